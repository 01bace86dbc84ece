// Stand-in for the AdMob SDK (com.google.android.gms.ads), not served by Maven Central: only the
// members this app calls.
package com.google.android.gms.ads;

/**
 * Banner size. Only SMART_BANNER (full width, automatic height) is used.
 */
public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
