// Stand-in for the AdMob SDK (com.google.android.gms.ads), not served by Maven Central: only the
// members this app calls.
package com.google.android.gms.ads;

/**
 * An empty request. ERROR_CODE_NO_FILL is the code AdView's load reports.
 */
public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
