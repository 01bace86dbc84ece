/*
 * Packs one captured notification into a single string and reads its fields back by position.
 * getEncodedString writes DELIMITER followed by eight fields, each with DELIMITER after it, and
 * every getter splits on DELIMITER and picks one index, so the field order and the getter indexes
 * must stay in step. No field may contain DELIMITER, or every later position shifts. The class
 * also decides whether a package's notifications are filtered and whether this device may send
 * messages.
 */
package com.belvirex.bluechat.utils;

import android.util.Log;

import com.belvirex.bluechat.App;
import com.belvirex.bluechat.billing.BillingHelper;
import com.belvirex.bluechat.database.entity.DisabledPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Packs a notification into one string with DELIMITER around every field, and reads fields back by
 * their position after splitting on DELIMITER.
 */
public class MessageUtils {

    public static final String MESSAGE_START_FIND_PHONE = "MESSAGE_START_FIND_PHONE";
    public static final String MESSAGE_STOP_FIND_PHONE = "MESSAGE_STOP_FIND_PHONE";

    /**
     * String.split reads this as a regular expression; it has no metacharacters, so it matches
     * literally.
     */
    public static final String DELIMITER = "19aaa91";

    /**
     * Filtered for every user, whatever the database holds.
     */
    private static final ArrayList<String> BLACK_LIST_PACKAGES = new ArrayList<>(Arrays.asList(
            "com.android.vending"
    ));

    /**
     * Layout is DELIMITER, then eight fields each followed by DELIMITER. After split, index 0 is
     * the empty leading piece and the fields sit at 1..8. A null argument is written as "null".
     */
    public static String getEncodedString(String appName, String title, String text, String subText, String summaryText,
                                          String packageName, int appThemeId, String iconBase64){
        // Either catch rebuilds the string with the icon slot left empty, so a failure to build
        // the full string still yields a string with every other field.
        try {
            try {
                return DELIMITER + appName + DELIMITER +
                        title + DELIMITER +
                        text + DELIMITER +
                        subText + DELIMITER +
                        summaryText + DELIMITER +
                        packageName + DELIMITER +
                        appThemeId + DELIMITER +
                        iconBase64 + DELIMITER;
            }
            catch (OutOfMemoryError e){
                // With the icon slot empty, split drops the trailing empty pieces, so the array
                // has 8 entries and the icon getter's length check returns "".
                return DELIMITER + appName + DELIMITER +
                        title + DELIMITER +
                        text + DELIMITER +
                        subText + DELIMITER +
                        summaryText + DELIMITER +
                        packageName + DELIMITER +
                        appThemeId + DELIMITER +
                        DELIMITER;
            }
        }
        catch (Exception e){
            return DELIMITER + appName + DELIMITER +
                    title + DELIMITER +
                    text + DELIMITER +
                    subText + DELIMITER +
                    summaryText + DELIMITER +
                    packageName + DELIMITER +
                    appThemeId + DELIMITER +
                    DELIMITER;
        }
    }

    public static String getAppNameByEncodedString(String encodedNotification){
        // No bounds check and no whitespace cleanup here: a string without DELIMITER splits into
        // one piece and index 1 throws ArrayIndexOutOfBoundsException.
        return encodedNotification.split(DELIMITER)[1];
    }

    public static String getTitleByEncodedString(String encodedNotification){
        String[] resultStr = encodedNotification.split(DELIMITER);
        // Whitespace-only pieces become "", so the " " that NotificationService writes for a
        // missing title comes back as an empty title.
        for (int i = 0; i < resultStr.length; i++)
            if (resultStr[i].trim().isEmpty())
                resultStr[i] = "";
        // Guards short input; with "", split gives one piece and the method returns "".
        return resultStr.length > 2 ? resultStr[2] : "";
    }

    public static String getTextByEncodedString(String encodedNotification){
        String[] resultStr = encodedNotification.split(DELIMITER);
        for (int i = 0; i < resultStr.length; i++)
            if (resultStr[i].trim().isEmpty())
                resultStr[i] = "";
        return resultStr.length > 3 ? resultStr[3] : "";
    }

    public static String getSubTextByEncodedString(String encodedNotification){
        String[] resultStr = encodedNotification.split(DELIMITER);
        for (int i = 0; i < resultStr.length; i++)
            if (resultStr[i].trim().isEmpty())
                resultStr[i] = "";
        return resultStr.length > 4 ? resultStr[4] : "";
    }

    public static String getSummaryTextByEncodedString(String encodedNotification){
        String[] resultStr = encodedNotification.split(DELIMITER);
        for (int i = 0; i < resultStr.length; i++)
            if (resultStr[i].trim().isEmpty())
                resultStr[i] = "";
        return resultStr.length > 5 ? resultStr[5] : "";
    }

    public static String getPkgNameByEncodedString(String encodedNotification){
        String[] resultStr = encodedNotification.split(DELIMITER);
        for (int i = 0; i < resultStr.length; i++)
            if (resultStr[i].trim().isEmpty())
                resultStr[i] = "";
        if (resultStr.length <=6)
            Log.d("d", "d");
        return resultStr.length > 6 ? resultStr[6] : "";
    }

    public static int getThemeByEncodedString(String encodedNotification){
        String[] resultStr = encodedNotification.split(DELIMITER);
        for (int i = 0; i < resultStr.length; i++)
            if (resultStr[i].trim().isEmpty())
                resultStr[i] = "";
        int res = 0;
        try {
            // A missing slot or a non-numeric value throws, is caught, and leaves the theme id at
            // 0.
            res = Integer.parseInt(resultStr[7]);
        }
        catch (Exception ignored){}
        return res;
    }

    //use Base64 encoded
    public static String getAppIconByEncodedString(String encodedNotification){
        String[] resultStr = encodedNotification.split(DELIMITER);
        for (int i = 0; i < resultStr.length; i++)
            if (resultStr[i].trim().isEmpty())
                resultStr[i] = "";
        if (resultStr.length <=8)
            Log.d("d", "d");
        // Returns "" when the icon was dropped, because split removed the trailing empty slot.
        return resultStr.length > 8 ? resultStr[8] : "";
    }

    /**
     * For subscribers, a disabled entry matches when its title is packageName. Every caller is
     * also checked against the built-in list.
     */
    public static boolean packageInBlackList(String packageName){
        // Subscribers also get their own disabled packages, read from the database on the calling
        // thread at every call.
        if (BillingHelper.isSubscriber()) {
            List<DisabledPackage> list = App.getDatabase().disabledPackageDao().getAll();
            for (DisabledPackage disabledPackage : list){
                if (disabledPackage.getTitle().equals(packageName))
                    return true;
            }
        }
        return BLACK_LIST_PACKAGES.contains(packageName);
    }

    /**
     * Returns false for a null package and on any display that isWatch treats as a watch.
     */
    public static boolean canSendMessage(String packageName){
        if (packageName == null)
            return false;

        if (UIHelperOfSmartWatch.isWatch())
            return false;

        return true;
    }

}
