// Stand-in for the Audience Network SDK (com.facebook.ads), not served by Maven Central: only the
// members this app calls.
package com.facebook.ads;

/**
 * Told on the main thread when NativeAd.loadAd has an ad.
 */
public interface NativeAdListener {

    void onAdLoaded(NativeAd ad);
}
