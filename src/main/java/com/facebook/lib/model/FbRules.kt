package com.facebook.lib.model

import kotlinx.serialization.Serializable

@Serializable
data class FbRules(
    val r_00: Int = 1,
    val r_10: Int = 1,
    val r_20: Int = 1,
    val r_30: Int = 1,
    val r_01: Int = 1,
    val r_11: Int = 1,
    val r_21: Int = 1,
    val r_31: Int = 1,
    val r_02: Int = 1,
    val r_12: Int = 1,
    val r_22: Int = 1,
    val r_32: Int = 1,
    val r_03: Int = 1,
    val r_13: Int = 1,
    val r_23: Int = 1,
    val r_33: Int = 1
)
