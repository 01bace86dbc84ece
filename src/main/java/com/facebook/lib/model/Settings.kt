/*
 * Holds one settings record for kotlinx.serialization; every field except id has a default, so
 * input may omit those keys.
 */
package com.facebook.lib.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails when id is missing; absent rule objects stay null.
 */
@Serializable
data class Settings(
    val id: Int,

    val showInterstitialAds: Boolean = true,

    val timeNoAdsInterstitials: Long = 0,

    val sheduleAdTimeHaveInternet: Long = 0,

    val flurryKey: String = "",

    val fb_ad_space: String = "",

    val chromeUrl: String = "",

    val versionsInReview: String = "",

    val timeFetchUrl: String = "",

    val adRules: AdRules? = null,

    val fbRules: FbRules? = null
)
