/*
 * Shows one message with its title, text and icon taken from intent extras, and colors the toolbar
 * with the theme whose id matches THEME_ID. onCreate reads the extras: the theme id defaults to 0,
 * and icon bytes are decoded into a bitmap. init then applies the styling and fills the views.
 */
package com.belvirex.bluechat.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.belvirex.bluechat.App;
import com.belvirex.bluechat.R;
import com.belvirex.bluechat.database.entity.Theme;
import com.belvirex.bluechat.databinding.ActivityDetailMessageBinding;

import java.util.List;

public class DetailMessageActivity extends AppCompatActivity {

    public static final String MESSAGE = "MESSAGE";
    public static final String TITLE = "TITLE";
    public static final String THEME_ID = "THEME_ID";
    public static final String ICON = "ICON";

    private ActivityDetailMessageBinding binding;
    private String messageText, titleText;
    private Bitmap bitmapIcon;
    private int themeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_message);
        setContentView(binding.getRoot());

        themeId = getIntent().getIntExtra(THEME_ID, 0);
        titleText = getIntent().getStringExtra(TITLE);
        messageText = getIntent().getStringExtra(MESSAGE);
        // BitmapFactory returns null for bytes it cannot decode, which leads to the launcher icon
        // in init, the same as when no icon is sent.
        byte[] bytes = getIntent().getByteArrayExtra(ICON);
        if (bytes != null) {
            bitmapIcon = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        init();
    }

    private void init() {
        List<Theme> themes = App.getDatabase().themeDao().getAll();

        // The loop has no break, so every theme with a matching id is applied. With no match, the
        // toolbar and title keep their layout styling.
        for (Theme theme : themes) {
            if (theme.getId() == themeId) {
                binding.tvTitle.setTextColor(Color.parseColor(theme.getTextColor()));
                // Several background colors become a left-to-right gradient with square corners; a
                // single color is applied directly.
                if (theme.getBackgroundColors().size() > 1) {
                    int[] colors = new int[theme.getBackgroundColors().size()];
                    for (int j = 0; j < theme.getBackgroundColors().size(); j++) {
                        colors[j] = Color.parseColor(theme.getBackgroundColors().get(j));
                    }
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                    gradientDrawable.setCornerRadius(0f);
                    binding.llToolbar.setBackground(gradientDrawable);
                } else {
                    binding.llToolbar.setBackgroundColor(Color.parseColor(theme.getBackgroundColors().get(0)));
                }
            }
        }
        if (bitmapIcon != null) {
            binding.ivIcon.setImageBitmap(bitmapIcon);
        } else {
            binding.ivIcon.setImageResource(R.mipmap.ic_launcher);
        }
        // A missing title or message leaves the layout's text in place instead of clearing it.
        if (messageText != null) {
            binding.tvMessage.setText(messageText);
        }
        if (titleText != null) {
            binding.tvTitle.setText(titleText);
        }
        binding.llBack.setOnClickListener(v -> onBackPressed());
    }
}
