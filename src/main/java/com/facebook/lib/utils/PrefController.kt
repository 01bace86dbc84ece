package com.facebook.lib.utils

import android.content.Context

/**
 * The library's own preferences. The ad lock is on while the user owns a subscription; the app
 * sets it after each subscription sync and checks it before showing an ad.
 */
object PrefController {

    private const val PREFS_NAME = "fb_lib_prefs"
    private const val LOCK_AD = "LOCK_AD"

    fun setLockAd(context: Context, lock: Boolean) {
        prefs(context).edit().putBoolean(LOCK_AD, lock).apply()
    }

    /**
     * False until setLockAd has stored a value.
     */
    fun isLockAd(context: Context): Boolean = prefs(context).getBoolean(LOCK_AD, false)

    private fun prefs(context: Context) =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
