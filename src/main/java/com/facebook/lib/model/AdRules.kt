package com.facebook.lib.model

import kotlinx.serialization.Serializable

/**
 * Ad rules of Settings. No rule is read anywhere yet, so it holds no fields.
 */
@Serializable
class AdRules
