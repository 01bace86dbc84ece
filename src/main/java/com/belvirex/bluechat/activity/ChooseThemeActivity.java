/*
 * Lets the user pick a color theme either for one package, named by the "PACKAGE" extra, or for
 * the app-wide default, marked "DEFAULT". init loads every theme from the database and takes the
 * current theme from the package's first stored ApplicationTheme row, or else from the user's
 * default. It then builds the recommended-theme card and a two-column grid. A tap on a grid item
 * or on the recommended card passes through canBuyByPro and then saves the choice. Saving
 * refreshes the adapter's selection and redraws the card, so the tick follows the current theme.
 */
package com.belvirex.bluechat.activity;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.belvirex.bluechat.App;
import com.belvirex.bluechat.R;
import com.belvirex.bluechat.adapter.ThemeAdapter;
import com.belvirex.bluechat.billing.BillingHelper;
import com.belvirex.bluechat.database.entity.ApplicationTheme;
import com.belvirex.bluechat.database.entity.Theme;
import com.belvirex.bluechat.databinding.ActivityChooseThemeBinding;
import com.belvirex.bluechat.dialog.MainDialogController;
import com.belvirex.bluechat.utils.AdHelper;
import com.belvirex.bluechat.utils.Constants;

import java.util.List;

public class ChooseThemeActivity extends StyleActivity {

    private ActivityChooseThemeBinding binding;
    private List<Theme> themesList;
    /**
     * Id of the selected theme, shared by the adapter, checkRecommend and both save paths.
     */
    private int currentTheme;
    private ThemeAdapter themeAdapter;
    private String appPackage;
    /**
     * Stays -1 when the package has no recommended theme; onRecommendedClicked returns early on
     * that value.
     */
    private int recommendThemeID = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_theme);
        setContentView(binding.getRoot());
        appPackage = getIntent().getStringExtra("PACKAGE");
        // A missing extra becomes "DEFAULT", which later makes saves go to the user's default
        // theme instead of a per-package row.
        if (appPackage == null) {
            appPackage = "DEFAULT";
        }
        init();
    }

    private void init() {
        themesList = App.getDatabase().themeDao().getAll();
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // The recommended card is set to half the display width, so a 1080-pixel display gives a
        // 540-pixel card.
        int halfSize = point.x / 2;
        binding.flRootRecommend.getLayoutParams().width = halfSize;
        List<ApplicationTheme> applicationThemes = App.getDatabase().applicationThemeDao().getByPackage(appPackage);
        if (applicationThemes.size() > 0) {
            currentTheme = applicationThemes.get(0).getCurrentTheme();
        } else {
            currentTheme = App.getCurrentUser().getDefaultTheme();
        }
        checkRecommend();
        initRecyclerView();
        initListeners();
    }

    private void initListeners() {
        binding.ibBack.setOnClickListener(view -> onBackPressed());
        binding.flRootRecommend.setOnClickListener(view -> onRecommendedClicked());
    }

    private void checkRecommend() {
        // Packages without an entry in RECOMMENDED_THEME get no recommendation block.
        if (!Constants.Theme.RECOMMENDED_THEME.containsKey(appPackage)) {
            binding.llRecommend.setVisibility(View.GONE);
            return;
        }

        // The image is reset to the diamond on every call, so a tick from an earlier selection
        // reverts when another theme is chosen.
        binding.ivDiamond.setImageResource(R.drawable.diamond);
        recommendThemeID = Constants.Theme.RECOMMENDED_THEME.get(appPackage);
        // The mapped value is used as a position in themesList, not looked up by theme id.
        Theme recommendedTheme = themesList.get(recommendThemeID);
        // Several colors become a left-to-right gradient; for example, two entries give a two-int
        // array running from the first color to the second. A single entry is used as a plain
        // color.
        if (recommendedTheme.getBackgroundColors().size() > 1) {
            int[] colors = new int[recommendedTheme.getBackgroundColors().size()];
            for (int i = 0; i < recommendedTheme.getBackgroundColors().size(); i++) {
                colors[i] = Color.parseColor(recommendedTheme.getBackgroundColors().get(i));
            }
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            gradientDrawable.setCornerRadius(0f);
            binding.flBackground.setBackground(gradientDrawable);
        } else {
            binding.flBackground.setBackgroundColor(Color.parseColor(recommendedTheme.getBackgroundColors().get(0)));
        }

        if (BillingHelper.isSubscriber()) {
            binding.ivDiamond.setVisibility(View.GONE);
        }
        if (Constants.Theme.FREE_THEMES.contains(recommendThemeID)) {
            binding.ivDiamond.setVisibility(View.GONE);
        }

        // This check runs last, so the tick for the current theme overrides the subscriber and
        // free-theme hiding above.
        if (this.currentTheme == recommendThemeID) {
            binding.ivDiamond.setVisibility(View.VISIBLE);
            binding.ivDiamond.setImageResource(R.drawable.selected_tick);
        }
    }

    private void initRecyclerView() {
        binding.rvItems.setLayoutManager(
                new GridLayoutManager(this, 2));
        themeAdapter = new ThemeAdapter(currentTheme, this,
                new ThemeAdapter.ChooseThemeListener() {
                    @Override
                    public void onSuccessChoose(Theme theme) {
                        // The ad logic runs before the purchase check, so it runs on every tap,
                        // including rejected ones.
                        AdHelper.interLogic(ChooseThemeActivity.this);
                        if (!canBuyByPro(theme.getId())) return;

                        currentTheme = theme.getId();
                        if (appPackage.equalsIgnoreCase("DEFAULT")) {
                            App.getCurrentUser().setDefaultTheme(currentTheme);
                            App.getCurrentUser().save();
                        } else {
                            List<ApplicationTheme> packageThemes = App.getDatabase().applicationThemeDao().getByPackage(appPackage);
                            // Every existing row for the package is deleted before the insert, so
                            // the package is left with one row for the new theme.
                            if (packageThemes.size() > 0) {
                                App.getDatabase().applicationThemeDao().delete(packageThemes.toArray(new ApplicationTheme[packageThemes.size()]));
                            }
                            try {
                                App.getDatabase().applicationThemeDao().insert(
                                        new ApplicationTheme(currentTheme, appPackage));
                            } catch (Exception ignore) {
                            }
                        }
                        themeAdapter.setCurrentTheme(currentTheme);
                        checkRecommend();
                    }
                });
        themeAdapter.setItems(themesList);
        binding.rvItems.setAdapter(themeAdapter);
    }

    /**
     * Follows the same save path as a grid choice, using the recommended theme's id.
     */
    private void onRecommendedClicked() {
        AdHelper.interLogic(this);
        if (recommendThemeID == -1) return;
        if (!canBuyByPro(recommendThemeID)) return;
        currentTheme = recommendThemeID;
        if (appPackage.equalsIgnoreCase("DEFAULT")) {
            App.getCurrentUser().setDefaultTheme(currentTheme);
            App.getCurrentUser().save();
        } else {
            List<ApplicationTheme> packageThemes = App.getDatabase().applicationThemeDao().getByPackage(appPackage);
            if (packageThemes.size() > 0) {
                App.getDatabase().applicationThemeDao().delete(packageThemes.toArray(new ApplicationTheme[packageThemes.size()]));
            }
            try {
                App.getDatabase().applicationThemeDao().insert(
                        new ApplicationTheme(currentTheme, appPackage));
            } catch (Exception ignore) {
            }
        }
        themeAdapter.setCurrentTheme(currentTheme);
        checkRecommend();
    }

    /**
     * A theme is allowed for subscribers or when its id is in FREE_THEMES. Otherwise dialog 0 is
     * shown and false stops the caller from saving. The parameter shadows the field of the same
     * name.
     */
    private boolean canBuyByPro(int currentTheme) {
        if (!BillingHelper.isSubscriber() && !Constants.Theme.FREE_THEMES.contains(currentTheme)) {
            MainDialogController.getInstance().show(this, 0);
            return false;
        }
        return true;

    }
}
