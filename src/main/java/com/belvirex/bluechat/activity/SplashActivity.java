/*
 * Shows the splash layout and, after three seconds, either reveals the start button (when the user
 * has finished the tutorial) or enters the app at once. Entering opens the watch screen or the
 * home screen and replaces the whole task. The delayed runnable is posted on the shared app
 * handler, so onDestroy removes it to keep it from firing after the screen is gone.
 */
package com.belvirex.bluechat.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belvirex.bluechat.App;
import com.belvirex.bluechat.R;
import com.belvirex.bluechat.utils.UIHelperOfSmartWatch;

public class SplashActivity extends AppCompatActivity {

    /**
     * Runs once, 3000 ms after init. Users who have finished the tutorial must tap Start; everyone
     * else moves on automatically.
     */
    Runnable visibleRunnable = () -> {
        if (App.getCurrentUser().isTutorialFinish()) {
            findViewById(R.id.btnStart).setVisibility(View.VISIBLE);
        } else {
            startApp();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        init();
    }

    private void init() {

        // The app-wide handler is not tied to this activity, so the runnable would outlive it
        // unless onDestroy removes it.
        App.getUIHandler().postDelayed(visibleRunnable, 3000L);
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startApp();
            }
        });
    }

    private void startApp() {
        Intent intent;
        // Watch devices get their own main screen; every other device goes to HomeActivity.
        if (UIHelperOfSmartWatch.isWatch()) {
            intent = new Intent(SplashActivity.this, MainWatchActivity.class);
        } else {
            intent = new Intent(SplashActivity.this, HomeActivity.class);
        }

        // The flags clear the existing back stack (CLEAR_TASK acts only with NEW_TASK), and
        // finish() below drops the splash so Back cannot return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // hasCallbacks is only available from API 29; below that the callback is removed unconditionally
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || App.getUIHandler().hasCallbacks(visibleRunnable)) {
            App.getUIHandler().removeCallbacks(visibleRunnable);
        }
        super.onDestroy();
    }
}
