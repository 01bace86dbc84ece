// Stand-in for the Audience Network SDK (com.facebook.ads), not served by Maven Central: only the
// members this app calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A native ad with no network behind it: a load answers on the main thread with this ad, whose
 * texts are plain placeholder words.
 */
public class NativeAd {

    /**
     * Neither argument is used: there is no network to ask for the placement.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void loadAd(NativeAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
    }

    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdBodyText() {
        return "Advertisement";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getAdCallToAction() {
        return "Learn more";
    }
}
