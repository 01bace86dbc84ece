/*
 * Lets the user pick one of three colour themes with radio buttons, where 0 is orange, 1 is blue
 * and 2 is violet. When the dialog opens, the saved theme's button is checked with no side
 * effects. Checking another button calls checkTheme with a restart requested. For subscribers the
 * choice is saved and the app restarts through SplashActivity; other users are put back on their
 * saved theme and sent to the purchase flow.
 */
package com.belvirex.bluechat.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.belvirex.bluechat.App;
import com.belvirex.bluechat.R;
import com.belvirex.bluechat.activity.SplashActivity;
import com.belvirex.bluechat.billing.BillingHelper;
import com.belvirex.bluechat.databinding.ThemeDialogBinding;

public class ThemeDialog extends Dialog {

    private ThemeDialogBinding binding;
    /**
     * Kept so the calling screen can be finished once a theme change has started a new
     * SplashActivity.
     */
    private FragmentActivity activity;

    public ThemeDialog(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding= DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.theme_dialog, null, false);
        setContentView(binding.getRoot());

         binding.ibClose.setOnClickListener(v -> this.dismiss());

        // Runs before any listener is attached, so checking the saved theme's button here triggers
        // no restart.
        checkTheme(App.getCurrentUser().getCurrentTheme(), false);

        binding.rbViolet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    // Only a newly checked button acts; buttons that checkTheme unchecks report
                    // false and are ignored.
                    checkTheme(2, true);
                }
            }
        });

        binding.rbBlue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    checkTheme(1, true);
                }
            }
        });

        binding.rbOrange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    checkTheme(0, true);
                }
            }
        });

        // INVISIBLE rather than GONE keeps the labels' space, so the layout does not shift for
        // subscribers.
        binding.tvPro1.setVisibility(BillingHelper.isSubscriber() ? View.INVISIBLE : View.VISIBLE);
        binding.tvPro2.setVisibility(BillingHelper.isSubscriber() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Checks exactly one button for themes 0 to 2, and any other value leaves the buttons as they
     * are. Because setChecked fires a listener only when the state changes, a switch made here can
     * call back into this method through the newly checked button's listener.
     */
    private void checkTheme(int theme, boolean needReStart) {
        switch(theme) {
            case 1:
                binding.rbOrange.setChecked(false);
                binding.rbBlue.setChecked(true);
                binding.rbViolet.setChecked(false);
                break;
            case 0:
                binding.rbOrange.setChecked(true);
                binding.rbBlue.setChecked(false);
                binding.rbViolet.setChecked(false);
                break;
            case 2:
                binding.rbOrange.setChecked(false);
                binding.rbBlue.setChecked(false);
                binding.rbViolet.setChecked(true);
                break;
        }

        if (needReStart) {
            if (BillingHelper.isSubscriber()) {
                App.getCurrentUser().setCurrentTheme(theme);
                App.getCurrentUser().save();

                // The theme is saved before the new screen starts, and the old activity is
                // finished so it does not remain behind it.
                Intent intent = new Intent(getContext(), SplashActivity.class);
                getContext().startActivity(intent);
                activity.finish();
                dismiss();
            } else {
                // Non-subscribers keep their current theme and are offered the purchase
                checkTheme(App.getCurrentUser().getCurrentTheme(), false);
                // Example: with 0 saved, tapping violet calls this with 2. The revert checks
                // orange, whose listener calls back here with 0; in that nested call the themes
                // match, so no toast appears. Back in the outer call 2 differs from 0, so the
                // toast and the purchase happen once.
                if (theme != App.getCurrentUser().getCurrentTheme()) {
                    Toast.makeText(getContext(), R.string.only_pro, Toast.LENGTH_SHORT).show();
                    BillingHelper.makePurchase(getContext());
                }
            }
        }
    }
}
