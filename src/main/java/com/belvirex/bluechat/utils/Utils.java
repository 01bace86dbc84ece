/*
 * Collects static helpers for looking up app labels, opening the notification-access settings
 * screen, sharing text through the system chooser, comparing calendar days, checking whether a
 * package is installed, and hiding the soft keyboard.
 */
package com.belvirex.bluechat.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.format.Time;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belvirex.bluechat.App;
import com.belvirex.bluechat.R;

public class Utils {

    /**
     * Returns "" instead of throwing when the package is not installed.
     */
    public static String getAppNameByPackage(Context context, String packageName){
        final PackageManager pm = context.getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo( packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            ai = null;
        }
        return ai != null ? pm.getApplicationLabel(ai).toString() : "";
    }

    public static Intent getNotificationListenerSettingsIntent() {
        // Opens the system screen where the user grants notification access, which a
        // NotificationListenerService needs before it receives anything.
        return new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
    }

    //Shares a Play Store link to this app through the system chooser
    public static void shareApp(Context context) {
        String shareText = context.getResources().getString(R.string.share_text);
        // The leading space separates the link from the share text.
        String link = " https://play.google.com/store/apps/details?id=" + App.getContext().getPackageName();
        String shareTextLast = context.getResources().getString(R.string.share_text_end);

        share(context, shareText + link + shareTextLast);
    }

    public static void share(Context context, String text) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/*");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);

        Intent chooser = Intent.createChooser(sharingIntent, App.getContext().getResources().getString(R.string.share_chooser_title));

        // Verify the original intent will resolve to at least one activity
        if (sharingIntent.resolveActivity(App.getContext().getPackageManager()) != null) {
            context.startActivity(chooser);
        }
    }

    public static boolean isSameDay(long time1, long time2) {
        // Time.set uses the local time zone, so 23:59 and 00:01 of the next local day give false.
        Time t1 = new Time();
        t1.set(time1);
        int y1 = t1.year;
        int m1 = t1.month;
        int d1 = t1.monthDay;

        Time t2 = new Time();
        t2.set(time2);
        int y2 = t2.year;
        int m2 = t2.month;
        int d2 = t2.monthDay;

        return (y1 == y2) && (m1 == m2) && (d1 == d2);
    }

    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            // Returns true only if the lookup succeeds; a NameNotFoundException means the package
            // is not installed.
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void hideKeyboard(View view) {
        // Focus is cleared first; if no input method service is available, the method returns
        // without hiding anything.
        view.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }

        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
