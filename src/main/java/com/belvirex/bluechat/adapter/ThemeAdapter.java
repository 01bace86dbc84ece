/*
 * Shows a list of color-theme swatches, each half the display width wide, and reports a tapped
 * theme to a ChooseThemeListener. setItems replaces the backing list and setCurrentTheme moves the
 * selection; both redraw every row. Each bind paints the swatch from the theme's background
 * colors, as a gradient when there are two or more. It then shows a diamond badge, a selection
 * tick or no icon, depending on whether the theme is free, whether the user subscribes and which
 * position is selected.
 */
package com.belvirex.bluechat.adapter;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.bluechat.R;
import com.belvirex.bluechat.activity.ChooseThemeActivity;
import com.belvirex.bluechat.billing.BillingHelper;
import com.belvirex.bluechat.database.entity.Theme;
import com.belvirex.bluechat.utils.Constants;
import com.belvirex.bluechat.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeItemViewHolder> {

    /**
     * Owned copy of the themes; setItems refills it in place, so callers' lists are never held.
     */
    private ArrayList<Theme> list = new ArrayList<>();
    private final ChooseThemeActivity activity;
    private final ChooseThemeListener listener;
    /**
     * Holds an adapter position, not a theme id: bind compares it with getAdapterPosition() to
     * decide which row shows the tick.
     */
    private int currentTheme;

    /**
     * Swatch width in pixels, recomputed by calcItemSize each time a holder is created and passed
     * to every bind.
     */
    private double itemSize;

    public ThemeAdapter(int currentTheme, ChooseThemeActivity chooseThemeActivity, ChooseThemeListener
            chooseThemeListener) {
        this.activity = chooseThemeActivity;
        this.listener = chooseThemeListener;
        this.currentTheme = currentTheme;
    }

    /**
     * Recomputing itemSize here keeps the width in step with the current display size before the
     * first bind that uses it.
     */
    @Override
    public ThemeItemViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_item, parent,
                false);
        ThemeItemViewHolder holder = new ThemeItemViewHolder(view);
        calcItemSize();
        return holder;
    }

    /**
     * Reads the default display width and halves it with integer division, so a 1080 px display
     * gives 540.0 and a 1081 px display also gives 540.0.
     */
    private void calcItemSize() {

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // две колонки на ширину экрана
        itemSize = width / 2;
    }

    @Override
    public void onBindViewHolder(ThemeItemViewHolder holder, final int position) {

        final Theme theme = list.get(position);

        holder.bind(theme, itemSize, currentTheme);

        // The listener receives the theme at the position this row was bound with, looked up in
        // list when the click happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSuccessChoose(list.get(position));
            }
        });
    }

    /**
     * Clears first, so duplicates from the previous set never linger; an empty list leaves the
     * adapter with no rows.
     */
    public void setItems(List<Theme> items) {
        this.list.clear();
        this.list.addAll(items);
        notifyDataSetChanged();
    }

    public interface ChooseThemeListener {
        void onSuccessChoose(Theme theme);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Redraws every row, so the old selection loses its tick and the new one gains it.
     */
    public void setCurrentTheme(int currentTheme) {
        this.currentTheme = currentTheme;
        notifyDataSetChanged();
    }

    /**
     * Caches the four views once per inflated row so bind only changes their properties.
     */
    public class ThemeItemViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout flBackground;
        private FrameLayout flRoot;
        private ImageView ivDiamond;
        private TextView tvChoose;

        public ThemeItemViewHolder(View itemView) {
            super(itemView);

            flBackground = itemView.findViewById(R.id.flBackground);
            flRoot = itemView.findViewById(R.id.flRoot);
            ivDiamond = itemView.findViewById(R.id.ivDiamond);
            tvChoose = itemView.findViewById(R.id.tvChoose);
        }

        /**
         * Precondition: the theme has at least one background color, because the single-color
         * branch reads index 0, and every color string must be accepted by Color.parseColor.
         */
        public void bind(Theme theme, double itemSize, int themePosition) {

            // Forces the row width to the computed half-display width.
            itemView.getLayoutParams().width = (int) itemSize;
            itemView.invalidate();

            // Two or more colors give a left-to-right gradient with square corners; exactly one
            // gives a flat fill.
            if (theme.getBackgroundColors().size() > 1) {
                int[] colors = new int[theme.getBackgroundColors().size()];

                for (int i = 0; i < theme.getBackgroundColors().size(); i++) {
                    colors[i] = Color.parseColor(theme.getBackgroundColors().get(i));
                }

                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                //прямоугольник
                gradientDrawable.setCornerRadius(0f);
                flBackground.setBackground(gradientDrawable);
            } else {
                flBackground.setBackgroundColor(Color.parseColor(theme.getBackgroundColors().get(0)));
            }

            // Icon and visibility are reset on every bind because recycled holders keep the state
            // of the theme they last showed.
            ivDiamond.setImageResource(R.drawable.sw_4_p_starr);
            ivDiamond.setVisibility(View.VISIBLE);
            tvChoose.setTextColor(Color.parseColor(theme.getTextColor()));

            // Free themes, and every theme for a subscriber, drop the diamond.
            if (Constants.Theme.FREE_THEMES.contains(theme.getId()) || BillingHelper.isSubscriber()) {
                ivDiamond.setVisibility(View.GONE);
            }

            // On the selected row (API 21 and up) the tick replaces the diamond even for free
            // themes, and elevation 0 draws the swatch flat.
            if (getAdapterPosition() == themePosition) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    flBackground.setElevation(0);
                    ivDiamond.setVisibility(View.VISIBLE);
                    ivDiamond.setImageResource(R.drawable.selected_tick);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Unselected rows get the elevation UIHelper.getPixel(2) returns, so the selected
                // one stands out by being flat; below API 21 elevation is left untouched.
                flBackground.setElevation(UIHelper.getPixel(2));
            }
        }
    }
}
