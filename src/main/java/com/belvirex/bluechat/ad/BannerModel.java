/*
 * Places an AdMob smart banner into a given frame and reports whether it loaded to a listener.
 * BannerModel only holds the frame and listener. Each call to showGoogleBanner hands them to a
 * fresh AdmobBannerAd, which builds the AdView, puts it into the frame and starts the load.
 */
package com.belvirex.bluechat.ad;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerModel {

    private OnBannerListener listener;
    private FrameLayout root;

    public BannerModel(FrameLayout root, OnBannerListener listener) {
        this.root = root;
        this.listener = listener;
    }

    public interface OnBannerListener {
        void onSuccess();

        void onError();
    }

    public void showGoogleBanner() {
        new AdmobBannerAd(root, listener).show();
    }

    private class AdmobBannerAd {

        private OnBannerListener listener;
        private FrameLayout root;

        private AdmobBannerAd(FrameLayout root, OnBannerListener listener) {
            this.root = root;
            this.listener = listener;
        }

        /**
         * Builds a full-width banner whose height wraps its content, then requests an ad with a
         * default request.
         */
        public void show() {
            AdView adView = new AdView(root.getContext());
            adView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            // Clears the frame first, so repeated calls leave only the newest banner in it.
            root.removeAllViews();
            root.addView(adView);
            // Each load result leads to exactly one listener call: onError on failure, onSuccess
            // once loaded.
            adView.setAdListener(new AdListener() {
                private int tries = 0;

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    listener.onError();
                }

                @Override
                public void onAdLoaded() {
                    listener.onSuccess();
                }
            });
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}
