// Stand-in for the AdMob SDK (com.google.android.gms.ads), not served by Maven Central: only the
// members this app calls (the pre-20.0 form with an int error code).
package com.google.android.gms.ads;

/**
 * Load callbacks of AdView, called on the main thread. Both do nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
