package com.belvirex.bluechat.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.belvirex.bluechat.App;
import com.belvirex.bluechat.R;
import com.belvirex.bluechat.billing.BillingHelper;
import com.facebook.lib.ui.Widgets;
import com.facebook.lib.utils.PrefController;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Banners and interstitials. No ad is shown to a subscriber or while the library's ad lock is on.
 */
public class AdHelper {

    /**
     * interLogic shows an interstitial on every third counted click.
     */
    private static final int CLICKS_FOR_INTER = 3;

    private static boolean isAdFree(Context context) {
        return BillingHelper.isSubscriber() || PrefController.INSTANCE.isLockAd(context);
    }

    /**
     * Fills the frame with the app's own banner inviting to go Pro and shows it. A tap opens the
     * purchase screen.
     */
    public static void loadProBanner(FrameLayout flBanner) {
        flBanner.removeAllViews();
        View banner = LayoutInflater.from(flBanner.getContext()).inflate(R.layout.pro_banner, flBanner, false);
        banner.setOnClickListener(v -> BillingHelper.makePurchase(v.getContext()));
        flBanner.addView(banner);
        flBanner.setVisibility(View.VISIBLE);
    }

    /**
     * Shows adView in place of flBanner and loads an AdMob banner into it. When no ad loads,
     * onNoAd runs, unless the activity is finishing by then. Ad-free users get neither.
     */
    public static void loadAdmobBanner(AdView adView, Activity activity, FrameLayout flBanner, Runnable onNoAd) {
        if (isAdFree(activity)) {
            adView.setVisibility(View.GONE);
            flBanner.setVisibility(View.GONE);
            return;
        }
        flBanner.setVisibility(View.GONE);
        adView.setVisibility(View.VISIBLE);
        // The size and unit can be set only once per AdView.
        if (adView.getAdSize() == null) {
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (!activity.isFinishing()) onNoAd.run();
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Counts the click (stored at once by User) and shows an interstitial on every
     * CLICKS_FOR_INTER-th one. Ad-free users' clicks are not counted.
     */
    public static void interLogic(FragmentActivity activity) {
        if (isAdFree(activity)) return;
        App.getCurrentUser().incrementClicksForInter();
        if (App.getCurrentUser().getClicksForInter() % CLICKS_FOR_INTER == 0) {
            Widgets.Inter.INSTANCE.show(activity);
        }
    }

    /**
     * Shows an interstitial right away, leaving the click count as it is.
     */
    public static void interLogicNow(FragmentActivity activity) {
        if (isAdFree(activity)) return;
        Widgets.Inter.INSTANCE.show(activity);
    }
}
