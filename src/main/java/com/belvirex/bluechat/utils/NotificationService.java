/*
 * Listens to every posted notification, skips blocked packages and notifications arriving inside
 * the user's do-not-disturb window, and forwards the rest as one packed string. For each
 * notification it gathers the app label, title, text, sub and summary text, a theme id from the
 * database, and the app icon as Base64 PNG, packs them with MessageUtils.getEncodedString, and
 * sends the result as a broadcast limited to this app's package. mNotificationSet and mPostedByKey
 * are shared by onNotificationPosted and onNotificationRemoved: the set holds entries already
 * forwarded and the map ties each notification key to its entry, so updates and removals take old
 * entries out and duplicates are detected only against notifications still posted.
 */
package com.belvirex.bluechat.utils;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Base64;
import android.util.Log;

import com.belvirex.bluechat.App;
import com.belvirex.bluechat.R;
import com.belvirex.bluechat.database.entity.ApplicationTheme;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NotificationService extends NotificationListenerService {

    public static final String ACTION_NEW_NOTIFICATION = "com.belvirex.bluechat.ACTION_NEW_NOTIFICATION";
    public static final String EXTRA_PACKAGE_NAME = "EXTRA_PACKAGE_NAME";
    public static final String EXTRA_TEXT = "EXTRA_TEXT";

    private static final String TAG = "NotificationService";

    /**
     * Forwarded entries for notifications still posted; the repeat checks below read it.
     */
    private Set<String> mNotificationSet = new HashSet<>();
    // The entry forwarded for each notification key still posted.
    private Map<String, String> mPostedByKey = new HashMap<>();

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Bundle extras = sbn.getNotification().extras;
        String packageName = sbn.getPackageName();

        // The blacklist check may query the database, so it runs before any other work.
        if (MessageUtils.packageInBlackList(packageName))
            return;

        if (isLockByHours())
            return;

        // "App" survives only if the lookup throws; for an unknown package the lookup returns ""
        // instead.
        String appName = "App";
        try {
            appName = Utils.getAppNameByPackage(this, packageName);
        }
        catch (Exception ignored){}

        // A missing extra becomes " " rather than null, which concatenation would write as "null";
        // the getters turn " " back into "".
        String title   = extras.getCharSequence(Notification.EXTRA_TITLE) != null ? extras.getCharSequence(Notification.EXTRA_TITLE).toString() : " ";
        String text    = extras.getCharSequence(Notification.EXTRA_TEXT)  != null ? extras.getCharSequence(Notification.EXTRA_TEXT).toString() : " ";
        String subText= extras.getCharSequence(Notification.EXTRA_SUB_TEXT)  != null ? extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString() : " ";
        String summaryText= extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT)  != null ? extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString() : " ";

        List<ApplicationTheme> themes = App.getDatabase().applicationThemeDao().getByPackage(packageName);
        // The first stored theme for this package wins; otherwise the user's default theme is
        // used.
        int themeId = themes.size() > 0 ? themes.get(0).getCurrentTheme() : App.getCurrentUser().getDefaultTheme();

        String base64encoded = "";
        //App icon transferred to Bitmap, then convert bitmap to base64
        PackageManager packageManager = this.getPackageManager();
        Drawable applicationIcon = null;
        try {
            applicationIcon = packageManager.getApplicationIcon(packageName);
            Bitmap bitmap = getBitmapFromDrawable(applicationIcon);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, stream);
            byte[] byteArray = stream.toByteArray();

            // Only PNGs under 307200 bytes are encoded; larger icons leave the slot empty.
            // Base64.DEFAULT inserts line breaks into the output.
            if (byteArray.length < 300 * 1024) {
                base64encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
            }
            Log.d("d", "d");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError ignored){}

        String notificationData;
        try {
            // If packing fails with an exception or runs out of memory, packing is retried with an
            // empty icon.
            try {
                notificationData = MessageUtils.getEncodedString(appName, title, text, subText, summaryText, packageName, themeId, base64encoded);
            }
            catch (Exception e) {
                notificationData = MessageUtils.getEncodedString(appName, title, text, subText, summaryText, packageName, themeId, "");
            }
        }
        catch (OutOfMemoryError e){
            notificationData = MessageUtils.getEncodedString(appName, title, text, subText, summaryText, packageName, themeId, "");
        }

        if (notificationData.isEmpty())
            return;

        // Drops exact repeats of a notification still posted, and drops any notification whose
        // trimmed text appears in the text of such an entry. Blank text is not matched that way.
        if (mNotificationSet.contains(notificationData))
            return;

        if (mNotificationSet.contains(text.trim()))
            return;

        // Returns on the first stored entry whose text contains the text, and also on a null entry.
        for (String encodedText : mNotificationSet) {
            if (encodedText != null) {
                try {
                    if (text.trim().isEmpty() || !MessageUtils.getTextByEncodedString(encodedText).contains(text.trim()))
                        continue;
                }
                catch (Exception ignored){
                    continue;
                }
            }
            return;
        }

        // An entry leaves the set when its notification is updated or removed, so the set holds
        // no more entries than notifications are posted.
        mNotificationSet.remove(mPostedByKey.put(sbn.getKey(), notificationData));
        mNotificationSet.add(notificationData);

        Log.d(TAG, "New notification: " + notificationData);

        Intent intent = new Intent(ACTION_NEW_NOTIFICATION);
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        intent.putExtra(EXTRA_TEXT, notificationData);
        try {
            sendBroadcast(intent);
        } catch (Exception ignored){}
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // An unknown key gives null, and removing null from the HashSet changes nothing.
        mNotificationSet.remove(mPostedByKey.remove(sbn.getKey()));
    }

    /**
     * Returns true when the current time lies strictly inside the window from the from-time to the
     * till-time; both end minutes are excluded. Example for 22:30 to 06:15: hourFrom is greater
     * than hourTo, so the else branch runs; 23:10 and 22:45 are locked, while 22:30 and 06:20 are
     * not.
     */
    private boolean isLockByHours(){
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(System.currentTimeMillis());

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);

        int hourTo   = App.getCurrentUser().getDontDisturberTillHour();
        int hourFrom = App.getCurrentUser().getDontDisturberFromHour();

        int minFrom = App.getCurrentUser().getDontDisturberFromMin();
        int minTo   = App.getCurrentUser().getDontDisturberTillMin();

        if (!App.getCurrentUser().isDontDisturbed())
            return false;

        // A window inside one hour (from 12:10 till 12:50) is a plain one, not one across midnight.
        if (hourFrom < hourTo || (hourFrom == hourTo && minFrom < minTo)) {

            // Example window 09:00 to 17:30: 12:00 is locked because 12 lies between the hours,
            // and 17:10 is locked because the hour equals the till-hour and 10 < 30.
            if (hour < hourTo && hour > hourFrom)
                return true;
            else if (hour == hourFrom && hour == hourTo && min < minTo && min > minFrom)
                return true;
            else if (hour == hourFrom && hour < hourTo && min > minFrom)
                return true;
            else if (hour == hourTo && hour > hourFrom && min < minTo)
                return true;

        }
        else {

            // This branch handles windows that run past midnight: any hour after hourFrom or
            // before hourTo is locked, with the minutes checked only on the boundary hours.
            if (hour > hourFrom || hour < hourTo)
                return true;
            else if (hour == hourFrom && hour == hourTo && (min < minTo || min > minFrom))
                return true;
            else if (hour == hourFrom && hour > hourTo && min > minFrom)
                return true;
            else if (hour == hourTo && hour < hourFrom && min < minTo)
                return true;

        }
        return false;
    }

    /**
     * Icons without an intrinsic size report -1, so createBitmap throws IllegalArgumentException
     * and the launcher icon is used instead.
     */
    private  Bitmap getBitmapFromDrawable(Drawable drawable){
        try {
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();

            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        catch (Exception e){
            // The cast needs the launcher mipmap to load as a BitmapDrawable.
            Drawable drawableIconDefault = getResources().getDrawable(R.mipmap.ic_launcher);
            return ((BitmapDrawable)drawableIconDefault).getBitmap();
        }

    }

}
