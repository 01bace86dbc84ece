/*
 * Guesses whether the device is a watch from the size of the default display, read through the
 * context stored by init, which must run first.
 */
package com.belvirex.bluechat.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class UIHelperOfSmartWatch {

    private static DisplayMetrics metrics;
    private static Context appContext;

    public static void init(Context context){
        appContext = context;
        metrics = context.getResources().getDisplayMetrics();
    }

    public static int getH(){
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }

    public static boolean isWatch(){
        // Both sides must be below 500 px: a 390 by 390 display counts as a watch, while 480 by
        // 800 does not because the height is 500 or more.
        return  (getW()<500 && getH()<500 && (getW()-getH()<50 || getH()-getW()<50))? true : false;
    }

    public static int getW(){
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }
}
