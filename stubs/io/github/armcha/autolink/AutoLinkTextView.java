// Stand-in for the AutoLinkTextViewV2 library (io.github.armcha.autolink), not served by Maven
// Central: only the members this app calls.
package io.github.armcha.autolink;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A TextView that finds http/https links in the text given to setText once URL mode is added.
 * Each link is shown as the URL processor's label (the link itself without a processor), gets the
 * spans added for URL mode and the URL colour, and reports a click with the link as written.
 * Modes, processor, spans and colour must be set before setText; the click callback may come after.
 */
public class AutoLinkTextView extends TextView {

    /**
     * A link runs to the next whitespace, minus trailing punctuation. A single space right after it
     * belongs to the link as written (group 2): the callers' terms URLs keep one, and their
     * processors compare against it. The space stays after the label in the shown text.
     */
    private static final Pattern URL_PATTERN =
            Pattern.compile("(https?://\\S*[^\\s.,;:!?'\")\\]])( ?)");

    // Java field initialisers run after TextView's constructor, which already calls setText.
    private List<Mode> modes;
    private Map<Mode, List<CharacterStyle>> modeSpans;
    private Function1<String, String> urlProcessor;
    private Function1<AutoLinkItem, Unit> clickListener;
    private int urlModeColor = Color.BLUE;

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAutoLinkMode(Mode... modes) {
        if (this.modes == null) this.modes = new ArrayList<>();
        this.modes.addAll(Arrays.asList(modes));
    }

    public void attachUrlProcessor(Function1<String, String> processor) {
        this.urlProcessor = processor;
    }

    public void addSpan(Mode mode, CharacterStyle... spans) {
        if (modeSpans == null) modeSpans = new HashMap<>();
        if (!modeSpans.containsKey(mode)) modeSpans.put(mode, new ArrayList<>());
        modeSpans.get(mode).addAll(Arrays.asList(spans));
    }

    public void setUrlModeColor(int color) {
        this.urlModeColor = color;
    }

    public void onAutoLinkClick(Function1<AutoLinkItem, Unit> listener) {
        this.clickListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || modes == null || !modes.contains(MODE_URL.INSTANCE)) {
            super.setText(text, type);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Matcher matcher = URL_PATTERN.matcher(text);
        int last = 0;
        while (matcher.find()) {
            builder.append(text.subSequence(last, matcher.start()));
            String original = matcher.group();
            String label = urlProcessor != null ? urlProcessor.invoke(original) : matcher.group(1);
            int start = builder.length();
            builder.append(label);
            int end = builder.length();
            builder.append(matcher.group(2));

            final AutoLinkItem item = new AutoLinkItem(original);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (clickListener != null) clickListener.invoke(item);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Only the colour: any underline comes from the added spans.
                    ds.setColor(urlModeColor);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (modeSpans != null && modeSpans.containsKey(MODE_URL.INSTANCE)) {
                for (CharacterStyle span : modeSpans.get(MODE_URL.INSTANCE)) {
                    // A span object marks one range only, so each link gets its own copy.
                    builder.setSpan(CharacterStyle.wrap(span), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            last = matcher.end();
        }
        builder.append(text.subSequence(last, text.length()));
        super.setText(builder, BufferType.SPANNABLE);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
