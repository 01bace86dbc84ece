package com.facebook.lib.ui

import android.app.Activity
import android.content.Intent

/**
 * Entry points of the library's full-screen native ads. Java calls them through INSTANCE, e.g.
 * Widgets.Prize.INSTANCE.show(activity).
 */
object Widgets {

    // Placeholder placement of both screens: no ad network is asked here.
    internal const val PLACEMENT_ID = "XXXXXXXXXXXXXXX_XXXXXXXXXXXXXXX"

    /**
     * The prize screen: one native ad on activity_prize (PrizeActivity).
     */
    object Prize {
        fun show(activity: Activity) {
            activity.startActivity(Intent(activity, PrizeActivity::class.java))
        }
    }

    /**
     * The interstitial: one native ad on activity_fb (FbActivity).
     */
    object Inter {
        fun show(activity: Activity) {
            activity.startActivity(Intent(activity, FbActivity::class.java))
        }
    }
}
