/*
 * Keeps a set of purchase flags, display settings, Bluetooth connection details, do-not-disturb
 * times and timestamps in fields, and mirrors them to the default SharedPreferences file obtained
 * through App.getContext(). load copies the stored values into the fields, using a default
 * wherever a key is absent. Callers change fields through the setters and then call save, which
 * writes them back in one batch. The click counter differs: load reads it, but only
 * incrementClicksForInter writes it, storing each new value at once. registerMoreThenHoursAgo
 * turns the stored install time into an age check.
 */
package com.belvirex.bluechat.model;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belvirex.bluechat.App;

/**
 * Fields keep Java's defaults (false, 0, null) until load runs, so an instance should be loaded
 * before its getters are trusted or save is called; otherwise save would overwrite stored values
 * with those defaults.
 */
public class User {

    private boolean startBuy;
    private boolean basicBuy;
    private boolean superBuy;
    private boolean showProBanner;
    private boolean superTrialBuy;
    private boolean monthlyTrialBuy;
    private boolean nofreeTrialBuy;
    private boolean listTrialBuy;
    private boolean offerBuy;
    /**
     * Theme numbers are stored as plain ints and read back as 0 when no value has been saved yet.
     */
    private int currentTheme;
    private int defaultTheme;
    private boolean offerShow;
    private boolean showPush;
    private boolean tutorialFinish;
    private boolean privacyAccepted;
    private int offerShowCount;
    private boolean autoReconnect;
    private int clicksForInter;
    private boolean dontDisturbed;
    /**
     * The do-not-disturb window is kept as four separate hour and minute values; load defaults
     * them to a start of 23:00 and an end of 07:00.
     */
    private int dontDisturberFromHour;
    private int dontDisturberFromMin;
    private int dontDisturberTillHour;
    private int dontDisturberTillMin;
    private boolean alreadyRate;
    /**
     * load sets both strings to the empty string, not null, when nothing has been stored, so
     * callers can test for emptiness without a null check.
     */
    private String lastConnectedDevice;
    private String btMacAddress;
    /**
     * Compared against System.currentTimeMillis in registerMoreThenHoursAgo, so it is expected in
     * epoch milliseconds; 0 is read back when it has never been saved.
     */
    private long installTime;
    private int themeVersion;

    /**
     * When absent from storage, both timestamps are set to the moment load runs, so a fresh
     * install sees them as equal to the current time.
     */
    private long firstDiscountNotification;
    private long lastDiscountNotification;

    private boolean monthlyBasicPremium;
    private boolean pushMonthBuy;
    private boolean pushEndlessBuy;
    private boolean pushYearBuy;

    /**
     * These strings are the keys in the preference file, and load and save must use the same key
     * for each field; renaming one makes stored data unreadable under the new name, and the field
     * falls back to its default.
     */
    private static final String START_BUY = "START_BUY";
    private static final String BASIC_BUY = "BASIC_BUY";
    private static final String SUPER_BUY = "SUPER_BUY";
    private static final String SUPER_TRIAL_BUY = "SUPER_TRIAL_BUY";
    private static final String MONTHLY_TRIAL_BUY = "MONTHLY_TRIAL_BUY";
    private static final String NOFREE_TRIAL_BUY = "NOFREE_TRIAL_BUY";
    private static final String LIST_TRIAL_BUY = "LIST_TRIAL_BUY";
    private static final String CLICK_FOR_INTER = "CLICK_FOR_INTER";
    private static final String IS_OFFER_SHOW = "IS_OFFER_SHOW";
    private static final String SHOW_PUSH = "SHOW_PUSH";
    private static final String ALREADY_RATE = "ALREADY_RATE";
    private static final String TUTORIAL_FINISH = "TUTORIAL_FINISH";
    private static final String AUTO_RECONNECT = "AUTO_RECONNECT";
    private static final String LAST_CONNECTED_DEVICE = "LAST_CONNECTED_DEVICE";
    private static final String BT_MAC_ADDRESS = "BT_MAC_ADDRESS";
    private static final String DONT_DISTURBED = "DONT_DISTURBED";
    private static final String INSTALL_TIME = "INSTALL_TIME";
    private static final String SHOW_PRO_BANNER = "SHOW_PRO_BANNER";
    private static final String THEME_VERSION = "THEME_VERSION";
    private static final String DEFAULT_THEME = "DEFAULT_THEME";
    private static final String CURRENT_THEME = "CURRENT_THEME";
    private static final String OFFER_SHOW_COUNT = "OFFER_SHOW_COUNT";
    private static final String DONT_DISTURBED_FROM_HOUR = "DONT_DISTURBED_FROM_HOUR";
    private static final String DONT_DISTURBED_FROM_MIN = "DONT_DISTURBED_FROM_MIN";
    private static final String DONT_DISTURBED_TILL_HOUR = "DONT_DISTURBED_TILL_HOUR";
    private static final String DONT_DISTURBED_TILL_MIN = "DONT_DISTURBED_TILL_MIN";
    private static final String PRIVACY_ACCEPTED = "PRIVACY_ACCEPTED";
    private static final String LAST_DISCOUNT_NOTIFICATION = "LAST_DISCOUNT_NOTIFICATION";
    private static final String FIRST_DISCOUNT_NOTIFICATION = "FIRST_DISCOUNT_NOTIFICATION";

    /**
     * Unlike the other keys, this string does not match the constant's name, so the stored key is
     * OFFER_SUCCESS_BUY_1 and not OFFER_BUY.
     */
    private static final String OFFER_BUY = "OFFER_SUCCESS_BUY_1";

    public void load(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getContext());
        // Restores the counter that incrementClicksForInter keeps up to date, so later increments
        // continue from the stored total.
        clicksForInter = sp.getInt(CLICK_FOR_INTER,0);
        startBuy = sp.getBoolean(START_BUY, false);
        basicBuy = sp.getBoolean(BASIC_BUY, false);
        superBuy = sp.getBoolean(SUPER_BUY, false);
        // Auto-reconnect defaults to on, unlike most flags here, which default to false.
        autoReconnect = sp.getBoolean(AUTO_RECONNECT, true);
        superTrialBuy = sp.getBoolean(SUPER_TRIAL_BUY, false);
        monthlyTrialBuy = sp.getBoolean(MONTHLY_TRIAL_BUY, false);
        nofreeTrialBuy = sp.getBoolean(NOFREE_TRIAL_BUY, false);
        listTrialBuy = sp.getBoolean(LIST_TRIAL_BUY, false);
        offerBuy = sp.getBoolean(OFFER_BUY, false);
        offerShow = sp.getBoolean(IS_OFFER_SHOW, false);
        alreadyRate = sp.getBoolean(ALREADY_RATE, false);
        tutorialFinish = sp.getBoolean(TUTORIAL_FINISH, false);
        privacyAccepted = sp.getBoolean(PRIVACY_ACCEPTED, false);
        // Push display also defaults to on when no value has been stored.
        showPush = sp.getBoolean(SHOW_PUSH, true);
        showProBanner = sp.getBoolean(SHOW_PRO_BANNER, false);
        installTime = sp.getLong(INSTALL_TIME,0L);
        themeVersion = sp.getInt(THEME_VERSION,0);
        defaultTheme = sp.getInt(DEFAULT_THEME,0);
        offerShowCount = sp.getInt(OFFER_SHOW_COUNT,0);
        currentTheme = sp.getInt(CURRENT_THEME,0);
        // The default is evaluated on every call, so until save stores a value, each load yields a
        // new current time.
        lastDiscountNotification = sp.getLong(LAST_DISCOUNT_NOTIFICATION, System.currentTimeMillis());
        firstDiscountNotification = sp.getLong(FIRST_DISCOUNT_NOTIFICATION, System.currentTimeMillis());
        lastConnectedDevice = sp.getString(LAST_CONNECTED_DEVICE,"");
        btMacAddress = sp.getString(BT_MAC_ADDRESS,"");
        dontDisturbed = sp.getBoolean(DONT_DISTURBED,false);
        // Example: with nothing stored, the window runs from 23 h 0 min to 7 h 0 min, spanning
        // midnight.
        dontDisturberFromHour = sp.getInt(DONT_DISTURBED_FROM_HOUR,23);
        dontDisturberFromMin = sp.getInt(DONT_DISTURBED_FROM_MIN,0);
        dontDisturberTillHour = sp.getInt(DONT_DISTURBED_TILL_HOUR,7);
        dontDisturberTillMin = sp.getInt(DONT_DISTURBED_TILL_MIN,0);

    }

    /**
     * apply() writes in the background and returns at once, so a read of the file right after may
     * still see old values. The click counter is not written here; incrementClicksForInter stores
     * it itself.
     */
    public void save(){
        // All puts go into one editor and are committed together by the single apply at the end,
        // so readers never see half of this batch.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit();
        editor.putBoolean(START_BUY, startBuy);
        editor.putBoolean(BASIC_BUY, basicBuy);
        editor.putBoolean(SUPER_BUY, superBuy);
        editor.putBoolean(SUPER_TRIAL_BUY, superTrialBuy);
        editor.putBoolean(MONTHLY_TRIAL_BUY, monthlyTrialBuy);
        editor.putBoolean(NOFREE_TRIAL_BUY, nofreeTrialBuy);
        editor.putBoolean(LIST_TRIAL_BUY, listTrialBuy);
        editor.putBoolean(OFFER_BUY, offerBuy);
        editor.putBoolean(IS_OFFER_SHOW, offerShow);
        editor.putBoolean(ALREADY_RATE, alreadyRate);
        editor.putBoolean(TUTORIAL_FINISH, tutorialFinish);
        editor.putBoolean(PRIVACY_ACCEPTED, privacyAccepted);
        editor.putBoolean(SHOW_PUSH, showPush);
        editor.putBoolean(SHOW_PRO_BANNER, showProBanner);
        editor.putString(LAST_CONNECTED_DEVICE, lastConnectedDevice);
        editor.putString(BT_MAC_ADDRESS, btMacAddress);
        editor.putBoolean(AUTO_RECONNECT, autoReconnect);
        editor.putBoolean(DONT_DISTURBED, dontDisturbed);
        editor.putInt(THEME_VERSION, themeVersion);
        editor.putInt(DEFAULT_THEME, defaultTheme);
        editor.putInt(OFFER_SHOW_COUNT, offerShowCount);
        editor.putInt(CURRENT_THEME, currentTheme);
        editor.putInt(DONT_DISTURBED_TILL_MIN, dontDisturberTillMin);
        editor.putInt(DONT_DISTURBED_TILL_HOUR, dontDisturberTillHour);
        editor.putInt(DONT_DISTURBED_FROM_MIN, dontDisturberFromMin);
        editor.putInt(DONT_DISTURBED_FROM_HOUR, dontDisturberFromHour);
        editor.putLong(INSTALL_TIME, installTime);
        editor.putLong(LAST_DISCOUNT_NOTIFICATION, lastDiscountNotification);
        editor.putLong(FIRST_DISCOUNT_NOTIFICATION, firstDiscountNotification);
        editor.apply();
    }

    /**
     * True when the install time lies more than the given number of hours before now.
     */
    public boolean registerMoreThenHoursAgo(int hours){
        // The value is read from App.getCurrentUser(), not from this instance's field. The
        // multiplier is a long, so hours is widened first and a large count cannot overflow int.
        // Example: hours = 24 gives 86,400,000 ms; with installTime 0 (never saved) the check is
        // true for any positive hours.
        return App.getCurrentUser().getInstallTime() < (System.currentTimeMillis() - (hours * 3600000L));
    }

    public boolean isStartBuy() {
        return startBuy;
    }

    public void setStartBuy(boolean startBuy) {
        this.startBuy = startBuy;
    }

    public boolean isBasicBuy() {
        return basicBuy;
    }

    public void setBasicBuy(boolean basicBuy) {
        this.basicBuy = basicBuy;
    }

    public boolean isSuperBuy() {
        return superBuy;
    }

    public void setSuperBuy(boolean superBuy) {
        this.superBuy = superBuy;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public boolean isOfferBuy() {
        return offerBuy;
    }

    public void setOfferBuy(boolean offerBuy) {
        this.offerBuy = offerBuy;
    }

    public boolean isOfferShow() {
        return offerShow;
    }

    public void setOfferShow(boolean offerShow) {
        this.offerShow = offerShow;
    }

    public boolean isAlreadyRate() {
        return alreadyRate;
    }

    public void setAlreadyRate(boolean alreadyRate) {
        this.alreadyRate = alreadyRate;
    }

    public boolean isTutorialFinish() {
        return tutorialFinish;
    }

    public void setTutorialFinish(boolean tutorialFinish) {
        this.tutorialFinish = tutorialFinish;
    }

    public boolean isSuperTrialBuy() {
        return superTrialBuy;
    }

    public void setSuperTrialBuy(boolean superTrialBuy) {
        this.superTrialBuy = superTrialBuy;
    }

    public int getThemeVersion() {
        return themeVersion;
    }

    public void setThemeVersion(int themeVersion) {
        this.themeVersion = themeVersion;
    }

    public int getDefaultTheme() {
        return defaultTheme;
    }

    public void setDefaultTheme(int defaultTheme) {
        this.defaultTheme = defaultTheme;
    }

    /**
     * No setter exists in this class, so this flag changes only through load.
     */
    public boolean isMonthlyTrialBuy() {
        return monthlyTrialBuy;
    }

    /**
     * Also read-only here; only load assigns it.
     */
    public boolean isNofreeTrialBuy() {
        return nofreeTrialBuy;
    }

    public int getOfferShowCount() {
        return offerShowCount;
    }

    public void setOfferShowCount(int offerShowCount) {
        this.offerShowCount = offerShowCount;
    }

    public String getLastConnectedDevice() {
        return lastConnectedDevice;
    }

    public void setLastConnectedDevice(String lastConnectedDevice) {
        this.lastConnectedDevice = lastConnectedDevice;
    }

    public boolean isAutoReconnect() {
        return autoReconnect;
    }

    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    public String getBtMacAddress() {
        return btMacAddress;
    }

    public void setBtMacAddress(String btMacAddress) {
        this.btMacAddress = btMacAddress;
    }

    public boolean isDontDisturbed() {
        return dontDisturbed;
    }

    public void setDontDisturbed(boolean dontDisturbed) {
        this.dontDisturbed = dontDisturbed;
    }

    public int getDontDisturberFromHour() {
        return dontDisturberFromHour;
    }

    public void setDontDisturberFromHour(int dontDisturberFromHour) {
        this.dontDisturberFromHour = dontDisturberFromHour;
    }

    public int getDontDisturberFromMin() {
        return dontDisturberFromMin;
    }

    public void setDontDisturberFromMin(int dontDisturberFromMin) {
        this.dontDisturberFromMin = dontDisturberFromMin;
    }

    public int getDontDisturberTillHour() {
        return dontDisturberTillHour;
    }

    public void setDontDisturberTillHour(int dontDisturberTillHour) {
        this.dontDisturberTillHour = dontDisturberTillHour;
    }

    public int getDontDisturberTillMin() {
        return dontDisturberTillMin;
    }

    public void setDontDisturberTillMin(int dontDisturberTillMin) {
        this.dontDisturberTillMin = dontDisturberTillMin;
    }

    public boolean isListTrialBuy() {
        return listTrialBuy;
    }

    public void setListTrialBuy(boolean listTrialBuy) {
        this.listTrialBuy = listTrialBuy;
    }

    public boolean isMonthlyBasicPremium() {
        return monthlyBasicPremium;
    }

    public int getCurrentTheme() {
        return currentTheme;
    }

    public void setCurrentTheme(int currentTheme) {
        this.currentTheme = currentTheme;
    }

    /**
     * Writes straight to storage instead of waiting for save, which does not store this counter.
     */
    public void incrementClicksForInter() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit();
        // Pre-increment updates the field first, so the stored value equals the new in-memory
        // count. If load has not run, counting restarts from 0 and replaces the stored total.
        editor.putInt(CLICK_FOR_INTER, ++clicksForInter);
        editor.apply();
    }

    /**
     * Returns the in-memory count, which matches storage after load and after each increment.
     */
    public int getClicksForInter(){
        return clicksForInter;
    }
}
