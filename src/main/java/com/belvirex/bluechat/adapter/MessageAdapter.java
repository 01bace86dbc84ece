/*
 * Shows received notifications as styled message rows below a fixed first row, each notification
 * stored as one encoded string. MessageUtils pulls the title, text, app name, package, theme id
 * and icon out of each string. A row's colors come from the theme whose id matches. A tap passes
 * the decoded icon, theme id, app name and shown text to the listener. setMessages puts an empty
 * placeholder at index 0, which getItemViewType always maps to the footer layout.
 */
package com.belvirex.bluechat.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.bluechat.App;
import com.belvirex.bluechat.R;
import com.belvirex.bluechat.database.entity.Theme;
import com.belvirex.bluechat.utils.MessageUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row 0 is always FOOTER and every other row is MESSAGE, whatever the list holds.
     */
    public static final int MESSAGE = 0;
    public static final int FOOTER = 1;
    private final OnMessageClickListener onMessageClickListener;
    private List<String> mMessages = new ArrayList<>();
    /**
     * The caller's theme list, searched on every bind; when no id matches, no colors are changed.
     */
    private List<Theme> themes;

    public MessageAdapter(List<Theme> themes, OnMessageClickListener onMessageClickListener) {
        this.themes = themes;
        this.onMessageClickListener = onMessageClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != FOOTER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_footer, parent, false);
            return new FooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder needs no binding.
        if (holder.getItemViewType() == MESSAGE) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The shown text is the title, a colon, then the body.
            String text = MessageUtils.getTitleByEncodedString(mMessages.get(position)) + ": " +
                    MessageUtils.getTextByEncodedString(mMessages.get(position));
            viewHolder.messageTextView.setText(text);
            String appName = MessageUtils.getAppNameByEncodedString(mMessages.get(position));
            viewHolder.tvAppName.setText(appName);

            String pkgName = MessageUtils.getPkgNameByEncodedString(mMessages.get(position));
            int theme = MessageUtils.getThemeByEncodedString(mMessages.get(position));
            Bitmap bitmap = null;
            String iconString = MessageUtils.getAppIconByEncodedString(mMessages.get(position));
            // Empty icon data, or a message from this app's own package, gets the launcher icon.
            if (iconString.isEmpty() || pkgName.equals(App.getContext().getPackageName()))
                viewHolder.ivIconTitle.setImageResource(R.mipmap.ic_launcher);
            else
                try {
                    // Drops everything up to the first comma, as in a "data:...;base64," prefix.
                    // With no comma, indexOf gives -1, so the whole string is decoded. Bad Base64,
                    // and image bytes that decode to a null bitmap, fall back to the launcher icon.
                    byte[] decodedString = Base64.decode(iconString.substring(iconString.indexOf(",") + 1), Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    if (bitmap != null)
                        viewHolder.ivIconTitle.setImageBitmap(bitmap);
                    else
                        viewHolder.ivIconTitle.setImageResource(R.mipmap.ic_launcher);
                } catch (Exception ex) {
                    viewHolder.ivIconTitle.setImageResource(R.mipmap.ic_launcher);
                }

            // Stays null whenever the launcher icon was used, so the listener may receive a null
            // icon.
            Bitmap finalBitmap = bitmap;
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMessageClickListener.onMessageClick(finalBitmap, theme, appName, text);
                }
            });

            for (Theme item : themes) {

                if (item.getId() == theme) {
                    viewHolder.tvAppName.setTextColor(Color.parseColor(item.getTextColor()));
                    viewHolder.messageTextView.setTextColor(Color.parseColor(item.getTextColor()));
                    // More than one background color gives a left-to-right gradient with square
                    // corners, and one color gives a flat fill. The list needs at least one entry,
                    // and every color must be a string Color.parseColor accepts, such as #RRGGBB,
                    // or it throws.
                    if (item.getBackgroundColors().size() > 1) {
                        int[] colors = new int[item.getBackgroundColors().size()];
                        for (int b = 0; b < item.getBackgroundColors().size(); b++) {
                            colors[b] = Color.parseColor(item.getBackgroundColors().get(b));
                        }
                        GradientDrawable orientationDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                        orientationDrawable.setCornerRadius(0f);
                        viewHolder.llBackground.setBackground(orientationDrawable);
                    } else
                        viewHolder.llBackground.setBackgroundColor(Color.parseColor(item.getBackgroundColors().get(0)));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    /**
     * Empties the previously held list, takes the given list as its own, then inserts an empty
     * entry at index 0 for the footer. The caller's list itself gains that entry, so it must be
     * mutable and is shared from then on. For example, three messages give four rows, with the
     * footer first.
     */
    public void setMessages(List<String> messages) {
        mMessages.clear();
        mMessages = messages;
        mMessages.add(0, "");
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return FOOTER;
        else return MESSAGE;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivIconTitle;
        private LinearLayout llBackground;
        private TextView messageTextView;
        private TextView tvAppName;

        ViewHolder(View itemView) {
            super(itemView);
            llBackground = itemView.findViewById(R.id.llBackground);
            ivIconTitle = itemView.findViewById(R.id.ivIconTitle);
            tvAppName = itemView.findViewById(R.id.tvAppName);
            messageTextView = itemView.findViewById(R.id.tvMessage);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the row's decoded icon (null when the launcher icon was used), its theme id, app
     * name and the shown title-and-text string.
     */
    public interface OnMessageClickListener {
        void onMessageClick(Bitmap icon, int theme, String appName, String text);
    }
}
