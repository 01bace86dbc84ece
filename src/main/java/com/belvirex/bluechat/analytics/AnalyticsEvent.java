/*
 * Holds the event-name strings the app passes to analytics, grouped by the trial-offer screen
 * actions (open, buy click, successful buy, close) and by subscription purchases.
 */
package com.belvirex.bluechat.analytics;

/**
 * Each constant's value is the exact event name callers pass, so changing a value changes which
 * name is recorded, while renaming a constant does not.
 */
public class AnalyticsEvent {

    /**
     * These four final names carry no variant number and cover the trial-offer screen shown after
     * the tutorial.
     */
    public static final String OPEN_TRIAL_OFFER_SCREEN_AFTER = "trial_offer_screen_open_after";
    public static final String CLICK_BUY_TRIAL_OFFER_SCREEN_AFTER = "trial_offer_screen_clickbuy_after";
    public static final String CLOSE_TRIAL_OFFER_SCREEN_AFTER = "trial_offer_screen_close_after";
    public static final String SUCCESS_BUY_TRIAL_OFFER_SCREEN_AFTER = "trial_offer_screen_success_buy_after";

    // Ивенты
    public static String TRIAL_OFFER_SCREEN_SUCCESSBUY_1_BEFORE = "trial_offer_screen_success_buy_1_before";
    public static String TRIAL_OFFER_SCREEN_SUCCESSBUY_1_AFTER = "trial_offer_screen_success_buy_1_after";

    public static String TRIAL_OFFER_SCREEN_CLICKBUY_1_BEFORE = "trial_offer_screen_clickbuy_1_before";
    public static String TRIAL_OFFER_SCREEN_CLICKBUY_1_AFTER = "trial_offer_screen_clickbuy_1_after";

    public static String TRIAL_OFFER_SCREEN_SUCCESSBUY_2_BEFORE = "trial_offer_screen_success_buy_2_before";
    public static String TRIAL_OFFER_SCREEN_SUCCESSBUY_2_AFTER = "trial_offer_screen_success_buy_2_after";

    public static String TRIAL_OFFER_SCREEN_CLICKBUY_2_BEFORE = "trial_offer_screen_clickbuy_2_before";
    public static String TRIAL_OFFER_SCREEN_CLICKBUY_2_AFTER = "trial_offer_screen_clickbuy_2_after";

    public static String TRIAL_OFFER_SCREEN_SUCCESSBUY_3_BEFORE = "trial_offer_screen_success_buy_3_before";
    public static String TRIAL_OFFER_SCREEN_SUCCESSBUY_3_AFTER = "trial_offer_screen_success_buy_3_after";

    public static String TRIAL_OFFER_SCREEN_CLICKBUY_3_BEFORE = "trial_offer_screen_clickbuy_3_before";
    public static String TRIAL_OFFER_SCREEN_CLICKBUY_3_AFTER = "trial_offer_screen_clickbuy_3_after";

    public static String TRIAL_OFFER_SCREEN_SUCCESSBUY_4_BEFORE = "trial_offer_screen_success_buy_4_before";
    public static String TRIAL_OFFER_SCREEN_SUCCESSBUY_4_AFTER = "trial_offer_screen_success_buy_4_after";

    public static String TRIAL_OFFER_SCREEN_CLICKBUY_4_BEFORE = "trial_offer_screen_clickbuy_4_before";
    public static String TRIAL_OFFER_SCREEN_CLICKBUY_4_AFTER = "trial_offer_screen_clickbuy_4_after";

    /**
     * Open events follow the same variant-and-timing pattern as the buy-click and success names
     * above, so one variant number and one timing pick exactly one name from each action group.
     */
    public static String TRIAL_OFFER_SCREEN_OPEN_1_BEFORE = "trial_offer_screen_open_1_before";
    public static String TRIAL_OFFER_SCREEN_OPEN_1_AFTER = "trial_offer_screen_open_1_after";

    public static String TRIAL_OFFER_SCREEN_OPEN_2_BEFORE = "trial_offer_screen_open_2_before";
    public static String TRIAL_OFFER_SCREEN_OPEN_2_AFTER = "trial_offer_screen_open_2_after";

    public static String TRIAL_OFFER_SCREEN_OPEN_3_BEFORE = "trial_offer_screen_open_3_before";
    public static String TRIAL_OFFER_SCREEN_OPEN_3_AFTER = "trial_offer_screen_open_3_after";

    public static String TRIAL_OFFER_SCREEN_OPEN_4_BEFORE = "trial_offer_screen_open_4_before";
    public static String TRIAL_OFFER_SCREEN_OPEN_4_AFTER = "trial_offer_screen_open_4_after";

    /**
     * Close events finish each variant's set of four actions: open, buy click, successful buy and
     * close.
     */
    public static String TRIAL_OFFER_SCREEN_CLOSE_1_BEFORE = "trial_offer_screen_close_1_before";
    public static String TRIAL_OFFER_SCREEN_CLOSE_1_AFTER = "trial_offer_screen_close_1_after";

    public static String TRIAL_OFFER_SCREEN_CLOSE_2_BEFORE = "trial_offer_screen_close_2_before";
    public static String TRIAL_OFFER_SCREEN_CLOSE_2_AFTER = "trial_offer_screen_close_2_after";

    public static String TRIAL_OFFER_SCREEN_CLOSE_3_BEFORE = "trial_offer_screen_close_3_before";
    public static String TRIAL_OFFER_SCREEN_CLOSE_3_AFTER = "trial_offer_screen_close_3_after";

    public static String TRIAL_OFFER_SCREEN_CLOSE_4_BEFORE = "trial_offer_screen_close_4_before";
    public static String TRIAL_OFFER_SCREEN_CLOSE_4_AFTER = "trial_offer_screen_close_4_after";

    // нажатие кнопки включить bluetooth на главном экране
    public static String MAIN_TURN_ON_BT = "main_turn_on_bt";

    ////////// EVENTS
    public static final String SUCCESS_BUY_TRIAL = "smart_switch_sub_success_buy_trial";
    /**
     * The purchase-success names share the smart_switch_sub_ prefix, so one prefix filter catches
     * every subscription outcome.
     */
    public static final String SUCCESS_BUY_BEFORE = "smart_switch_sub_success_buy_before";
    public static final String SUCCESS_BUY_AFTER = "smart_switch_sub_success_buy_after";
    public static final String SUCCESS_BUY_OFFER = "smart_switch_sub_success_buy_offer"; //покупка лучшего предложения
    public static final String SUCCESS_BUY_WEEK = "smart_switch_sub_success_buy_week";//недельный спбскрайб
    public static final String SUCCESS_BUY_MONTH = "smart_switch_sub_success_buy_month";//месячный спбскрайб
    public static final String SUCCESS_BUY_YEAR = "smart_switch_sub_success_buy_year";//годовой спбскрайб
    public static final String SUCCESS_BUY_ANYWAY = "smart_switch_sub_success_buy_anyway";
    /**
     * Ad revenue events use the same smart_switch_ prefix as the purchase events.
     */
    public static final String AD_REVENUE = "smart_switch_ad_revenue";
}
