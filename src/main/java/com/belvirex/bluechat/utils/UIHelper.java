/*
 * Caches display metrics so getPixel can convert dp to pixels and init can set keyboardHeight to
 * 215 dp; init must run before either is used.
 */
package com.belvirex.bluechat.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class UIHelper {

    private static DisplayMetrics metrics;
    private static Context appContext;
    public static int keyboardHeight;

    public static void init(Context context){
        appContext = context;
        metrics = context.getResources().getDisplayMetrics();
        keyboardHeight = getPixel(215);
    }

    public static int getPixel(float  dp){
        // Truncates: at density 2.75, 215 dp gives 591.25, stored as 591.
        return (int)(metrics.density * dp);
    }

}
