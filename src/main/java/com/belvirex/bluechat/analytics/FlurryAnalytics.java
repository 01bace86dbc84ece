package com.belvirex.bluechat.analytics;

import com.flurry.android.FlurryAgent;

/**
 * Sends events to Flurry. The event names are the AnalyticsEvent constants.
 */
public class FlurryAnalytics {

    public static void sendEvent(String eventName) {
        FlurryAgent.logEvent(eventName);
    }
}
