package com.facebook.lib.ui

import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.facebook.ads.NativeAd
import com.facebook.lib.databinding.ActivityFbBinding

/**
 * The interstitial: loads one native ad and shows it full screen on activity_fb. ybwTvClose
 * closes it.
 */
class FbActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFbBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ActivityFbBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ybwTvClose.setOnClickListener { finish() }

        NativeAd(this, Widgets.PLACEMENT_ID).loadAd { ad ->
            // activity_fb declares no variable, so its texts are set here.
            binding.ybwTvTitleAd.text = ad.advertiserName
            binding.ybwTvDescriptionAd.text = ad.adBodyText
        }
    }
}
