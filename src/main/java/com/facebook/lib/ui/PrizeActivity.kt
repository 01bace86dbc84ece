package com.facebook.lib.ui

import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.facebook.ads.NativeAd
import com.facebook.lib.databinding.ActivityPrizeBinding

/**
 * The prize screen: loads one native ad and binds it to activity_prize. ybwTvClose closes it.
 */
class PrizeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPrizeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ActivityPrizeBinding.inflate(layoutInflater)
        // binding.root is the layout's view with id root; getRoot() is the whole layout.
        setContentView(binding.getRoot())

        binding.ybwTvClose.setOnClickListener { finish() }

        NativeAd(this, Widgets.PLACEMENT_ID).loadAd { ad ->
            // The texts are filled from the ad by the binding.
            binding.ad = ad
            binding.executePendingBindings()
        }
    }
}
