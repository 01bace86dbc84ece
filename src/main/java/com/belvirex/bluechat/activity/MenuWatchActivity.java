/*
 * Menu screen, locked to portrait. Tapping the flashlight item opens FlashlightActivity, and
 * tapping either the toolbar area or the close button finishes this activity.
 */
package com.belvirex.bluechat.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.belvirex.bluechat.R;
import com.belvirex.bluechat.databinding.ActivityMenuWatchBinding;

public class MenuWatchActivity extends AppCompatActivity {

    private ActivityMenuWatchBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_menu_watch);
        setContentView(binding.getRoot());

        init();
    }

    private void init(){
        // The close icon is tinted white with a color filter.
        binding.ibClose.setColorFilter(Color.WHITE);
        initListeners();
    }

    private void initListeners() {
        binding.llFlashlight.setOnClickListener((view -> onFlashlightClick()));
        // The toolbar container and the close button both call onClose, so tapping anywhere on the
        // toolbar closes the menu.
        binding.flToolbar.setOnClickListener((view -> onClose()));
        binding.ibClose.setOnClickListener((view -> onClose()));
    }

    private void onFlashlightClick() {
        startActivity(new Intent(this, FlashlightActivity.class));
    }

    private void onClose(){
        finish();
    }
}
