/*
 * Picks the store product id and the analytics event names for one variant of a yearly-trial offer
 * screen, chosen by two integers fixed at construction: openType (0 for the "before" set, 1 for
 * the "after" set) and a zero-based variant index. The constructor stores both and immediately
 * derives sku, so getSku is ready as soon as the object exists. Each send...Event method reports
 * one screen step (open, close, buy click, successful purchase) through FlurryAnalytics and
 * returns the name it sent. getDiscount depends only on openType.
 */
package com.belvirex.bluechat.billing;

import com.belvirex.bluechat.analytics.AnalyticsEvent;
import com.belvirex.bluechat.analytics.FlurryAnalytics;

public class TrialABController {
    /**
     * Zero-based variant number. Values 0 to 3 map to the numbered products and events, with the
     * number in the name one higher (index 0 gives "_1_"). It is final, so it never changes after
     * construction.
     */
    protected final int index;
    /**
     * Selects the offer set: 0 gives "_before" names and a 75 discount, and 1 gives "_after"
     * names. Any other value is stored but matches no case in the switches.
     */
    protected final int openType;
    /**
     * Not final because initSku assigns it after the constructor has set the other fields. It
     * stays null when openType matches neither case.
     */
    protected String sku;

    /**
     * Both fields must be assigned before initSku runs, since that method reads them. If the call
     * came first, it would see the default 0 for both and resolve to
     * "subscribe_year_trial_1_before" whatever was passed in.
     */
    public TrialABController(int openType, int index) {
        this.index = index;
        this.openType = openType;
        initSku();

    }

    /**
     * Builds the product id from the two fields with a nested switch, for example openType 1 with
     * index 2 gives "subscribe_year_trial_3_after". It is public, but both inputs are final, so
     * calling it again only recomputes the same value.
     */
    public void initSku() {
        // 0 - "before" offers
        // 1 - "after" offers
        switch (openType) {
            case 0:
                switch (index) {
                    case 0:
                        sku = "subscribe_year_trial_1_before";
                        break;
                    case 1:
                        sku = "subscribe_year_trial_2_before";
                        break;
                    case 2:
                        sku = "subscribe_year_trial_3_before";
                        break;
                    case 3:
                        sku = "subscribe_year_trial_4_before";
                        break;
                    // Any index outside 0 to 3, negatives included, falls back to the unnumbered
                    // "before" product. The sku is still set even though the event methods send
                    // nothing for such an index.
                    default:
                        sku = "subscribe_year_trial_before";
                }
                break;
            case 1:
                switch (index) {
                    case 0:
                        sku = "subscribe_year_trial_1_after";
                        break;
                    case 1:
                        sku = "subscribe_year_trial_2_after";
                        break;
                    case 2:
                        sku = "subscribe_year_trial_3_after";
                        break;
                    case 3:
                        sku = "subscribe_year_trial_4_after";
                        break;
                    // Same fallback for the "after" set: an index of 4 or -1 gives
                    // "subscribe_year_trial_after".
                    default:
                        sku = "subscribe_year_trial_after";
                }
                // An openType other than 0 or 1 reaches no case and leaves sku untouched.
                break;
        }
    }

    /**
     * Sends the screen-open event for the current variant and returns the name sent. Unlike
     * initSku, there is no default branch. For an index outside 0 to 3, or an openType other than
     * 0 or 1, nothing is sent and null is returned, so callers have to handle null.
     */
    public String sendOpenEvent() {
        // Stays null unless a case both sends and assigns. Each case sends and then stores the
        // same constant, so a non-null result always matches the event just reported.
        String eventName = null;
        switch (openType) {
            case 0:
                switch (index) {
                    case 0:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_OPEN_1_BEFORE);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_OPEN_1_BEFORE;
                        break;
                    case 1:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_OPEN_2_BEFORE);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_OPEN_2_BEFORE;
                        break;
                    case 2:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_OPEN_3_BEFORE);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_OPEN_3_BEFORE;
                        break;
                    case 3:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_OPEN_4_BEFORE);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_OPEN_4_BEFORE;
                        break;
                }
                break;
            case 1:
                switch (index) {
                    case 0:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_OPEN_1_AFTER);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_OPEN_1_AFTER;
                        break;
                    case 1:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_OPEN_2_AFTER);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_OPEN_2_AFTER;
                        break;
                    case 2:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_OPEN_3_AFTER);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_OPEN_3_AFTER;
                        break;
                    case 3:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_OPEN_4_AFTER);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_OPEN_4_AFTER;
                        break;
                }
                break;
        }
        return eventName;
    }

    /**
     * Uses the same selection as sendOpenEvent for the close event and gives the same null result
     * when no case matches, for example openType 0 with index 4.
     */
    public String sendCloseEvent() {
        String eventName = null;
        switch (openType) {
            case 0:
                switch (index) {
                    case 0:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLOSE_1_BEFORE);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_CLOSE_1_BEFORE;
                        break;
                    case 1:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLOSE_2_BEFORE);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_CLOSE_2_BEFORE;
                        break;
                    case 2:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLOSE_3_BEFORE);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_CLOSE_3_BEFORE;
                        break;
                    case 3:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLOSE_4_BEFORE);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_CLOSE_4_BEFORE;
                        break;
                }
                break;
            case 1:
                switch (index) {
                    case 0:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLOSE_1_AFTER);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_CLOSE_1_AFTER;
                        break;
                    case 1:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLOSE_2_AFTER);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_CLOSE_2_AFTER;
                        break;
                    case 2:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLOSE_3_AFTER);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_CLOSE_3_AFTER;
                        break;
                    case 3:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLOSE_4_AFTER);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_CLOSE_4_AFTER;
                        break;
                }
                break;
        }
        return eventName;
    }

    /**
     * Uses the same mapping for the buy click; for example openType 1 with index 0 sends and
     * returns TRIAL_OFFER_SCREEN_CLICKBUY_1_AFTER.
     */
    public String sendClickBuyEvent() {
        String eventName = null;
        switch (openType) {
            case 0:
                switch (index) {
                    case 0:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLICKBUY_1_BEFORE);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_CLICKBUY_1_BEFORE;
                        break;
                    case 1:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLICKBUY_2_BEFORE);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_CLICKBUY_2_BEFORE;
                        break;
                    case 2:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLICKBUY_3_BEFORE);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_CLICKBUY_3_BEFORE;
                        break;
                    case 3:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLICKBUY_4_BEFORE);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_CLICKBUY_4_BEFORE;
                        break;
                }
                break;
            case 1:
                switch (index) {
                    case 0:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLICKBUY_1_AFTER);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_CLICKBUY_1_AFTER;
                        break;
                    case 1:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLICKBUY_2_AFTER);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_CLICKBUY_2_AFTER;
                        break;
                    case 2:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLICKBUY_3_AFTER);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_CLICKBUY_3_AFTER;
                        break;
                    case 3:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_CLICKBUY_4_AFTER);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_CLICKBUY_4_AFTER;
                        break;
                }
                break;
        }
        return eventName;
    }

    /**
     * Uses the same mapping for a completed purchase. The event name lines up with getSku only for
     * indexes 0 to 3. For other indexes the sku takes the unnumbered fallback, but no event is
     * sent and null comes back.
     */
    public String sendSuccessBuyEvent() {
        String eventName = null;
        switch (openType) {
            case 0:
                switch (index) {
                    case 0:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_SUCCESSBUY_1_BEFORE);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_SUCCESSBUY_1_BEFORE;
                        break;
                    case 1:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_SUCCESSBUY_2_BEFORE);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_SUCCESSBUY_2_BEFORE;
                        break;
                    case 2:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_SUCCESSBUY_3_BEFORE);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_SUCCESSBUY_3_BEFORE;
                        break;
                    case 3:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_SUCCESSBUY_4_BEFORE);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_SUCCESSBUY_4_BEFORE;
                        break;
                }
                break;
            case 1:
                switch (index) {
                    case 0:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_SUCCESSBUY_1_AFTER);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_SUCCESSBUY_1_AFTER;
                        break;
                    case 1:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_SUCCESSBUY_2_AFTER);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_SUCCESSBUY_2_AFTER;
                        break;
                    case 2:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_SUCCESSBUY_3_AFTER);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_SUCCESSBUY_3_AFTER;
                        break;
                    case 3:
                        FlurryAnalytics.sendEvent(AnalyticsEvent.TRIAL_OFFER_SCREEN_SUCCESSBUY_4_AFTER);
                        eventName = AnalyticsEvent.TRIAL_OFFER_SCREEN_SUCCESSBUY_4_AFTER;
                        break;
                }
                break;
        }
        return eventName;
    }

    /**
     * Returns the value set by initSku during construction, or null when openType was neither 0
     * nor 1.
     */
    public String getSku() {
        return sku;
    }

    /**
     * Only openType decides the result and the index plays no part, so all four "before" variants
     * share 75.
     */
    public int getDiscount() {
        if (openType == 0) {
            return 75;
        }
        // Every openType other than 0 lands here, including 1 and any unmatched value such as 2.
        return 70;
    }
}
