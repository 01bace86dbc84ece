/*
 * Runs the settings page: three check boxes mirror Bluetooth power, notification-listener access
 * and the stored auto-reconnect choice, and rows open help pages, the purchase, support and theme
 * screens, sharing, a messaging app and the store listing. init sets each box from the current
 * state before any listener is attached, so those first setChecked calls trigger nothing. Checking
 * Bluetooth or notification access opens a system screen for a result, and onActivityResult sets
 * the box again from the outcome. Most toggle changes are followed by an interstitial ad for
 * non-subscribers.
 */
package com.belvirex.bluechat.mainfragments;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.belvirex.bluechat.App;
import com.belvirex.bluechat.R;
import com.belvirex.bluechat.activity.ChooseThemeActivity;
import com.belvirex.bluechat.activity.HomeActivity;
import com.belvirex.bluechat.activity.SupportActivity;
import com.belvirex.bluechat.activity.purchase.PurchaseActivity;
import com.belvirex.bluechat.billing.BillingHelper;
import com.belvirex.bluechat.databinding.FragmentPageSettingsBinding;
import com.belvirex.bluechat.utils.AdHelper;
import com.belvirex.bluechat.utils.Utils;

public class SettingsPageFragment extends BasePageFragment {

    private FragmentPageSettingsBinding binding;

    public static SettingsPageFragment newInstance() {
        return new SettingsPageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_page_settings, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // With no Bluetooth adapter on the device the box starts unchecked.
        if (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            binding.cbBluetooth.setChecked(true);
        } else {
            binding.cbBluetooth.setChecked(false);
        }
        if (!hasNotificationAccess()) {
            binding.cbNotification.setChecked(false);
        } else {
            binding.cbNotification.setChecked(true);
        }
        binding.cbReconnect.setChecked(App.getCurrentUser().isAutoReconnect());
        // Subscribers do not see the become-pro row; the null check covers layouts where the row
        // is absent.
        if (BillingHelper.isSubscriber()) {
            if (binding.llBecomePro != null)
                binding.llBecomePro.setVisibility(View.GONE);
        }
        // Must run after the boxes are set above; attaching first would make those setChecked
        // calls open system screens and show ads.
        initListeners();
    }

    boolean hasNotificationAccess() {
        // The secure setting lists enabled notification-listener components; access is inferred
        // from the package name appearing in that text, and a null value counts as no access.
        String enabledListeners = Settings.Secure.getString(requireActivity().getContentResolver(), "enabled_notification_listeners");
        String packageName = requireActivity().getPackageName();
        return enabledListeners != null && enabledListeners.contains(packageName);
    }

    private void onHowToUseText() {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/Smart_Watch/#text"));
            // Any failure to open the page, such as no app handling the link, is ignored without
            // feedback; the other link rows below behave the same way.
            requireActivity().startActivity(browserIntent);
        } catch (Throwable throwable) {
        }
    }

    private void onHowToUseVideo() {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/Smart_Watch/#video"));
            requireActivity().startActivity(browserIntent);
        } catch (Throwable throwable) {
        }
    }

    private void onEmailSubscribeClicked() {
        final Intent intent = new Intent(Intent.ACTION_VIEW
                , Uri.parse("https://subscribe.example/form.php"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent is tied to one browser package; if it is not installed,
        // ActivityNotFoundException is caught and nothing opens.
        intent.setPackage("com.android.chrome");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
        }
    }

    private void onProClicked() {
        // Subscribers get no action, matching the row being hidden in init.
        if (!BillingHelper.isSubscriber()) {
            Intent intent = new Intent(requireActivity(), PurchaseActivity.class);
            startActivity(intent);
        }
    }

    private void onWriteToSupport() {
        Intent intent = new Intent(requireActivity(), SupportActivity.class);
        startActivity(intent);
    }

    private void onShare() {
        Utils.shareApp(requireActivity());
    }

    private void onMessengerClicked() {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_VIEW);
            // The intent is tied to one messaging app; if starting it fails, a toast asks the user
            // to install that app.
            sendIntent.setPackage("com.facebook.orca");
            sendIntent.setData(Uri.parse("https://m.me/YOUR_PAGE_ID"));
            startActivity(sendIntent);
        } catch (Throwable e) {
            Toast.makeText(requireActivity(), getString(R.string.install_messenger), Toast.LENGTH_LONG).show();
        }
    }

    private void onSiteClicked() {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/Smart_Watch"));
            requireActivity().startActivity(browserIntent);
        } catch (Throwable throwable) {
        }
    }

    private void onPPClicked() {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/Smart_Watch/PrivacyPolicy.php"));
            requireActivity().startActivity(browserIntent);
        } catch (Throwable throwable) {
        }
    }

    private void onTermsClicked() {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/Smart_Watch/terms.php"));
            requireActivity().startActivity(browserIntent);
        } catch (Throwable throwable) {
        }
    }

    private void onGPClicked() {
        // The store listing is addressed by this app's own package name, so it matches whatever
        // build is installed.
        String url = "https://play.google.com/store/apps/details?id=" + App.getContext().getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        try {
            startActivity(intent);
        } catch (Throwable throwable) {

        }


    }

    private void onDefaultThemesClicked() {
        Intent intent = new Intent(requireActivity(), ChooseThemeActivity.class);
        startActivity(intent);
    }

    private void initListeners() {
        binding.cbBluetooth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking asks the system to enable Bluetooth, and the box is set again from the
                // result; without an adapter it is unchecked again. Unchecking turns the adapter
                // off directly, without asking.
                if (isChecked) {
                    if (BluetoothAdapter.getDefaultAdapter() == null) {
                        binding.cbBluetooth.setChecked(false);
                        return;
                    }
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Started from the fragment so the result reaches this fragment's
                    // onActivityResult.
                    startActivityForResult(enableBtIntent, HomeActivity.REQUEST_ENABLE_BT);

                } else {
                    if (BluetoothAdapter.getDefaultAdapter() != null) {
                        // Without an adapter, unchecking does nothing further and the box simply
                        // stays unchecked.
                        BluetoothAdapter.getDefaultAdapter().disable();
                        binding.cbBluetooth.setChecked(false);
                    }
                }
                // setChecked fires this listener on programmatic changes too, so unchecks set from
                // a result also reach this ad call.
                if (!BillingHelper.isSubscriber()) {
                    AdHelper.interLogic(requireActivity());
                }
            }
        });
        // Only checking does anything; unchecking changes no setting, and notification access
        // stays as it was.
        binding.cbNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Below API 18 the access row is hidden instead of opening the settings screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    try {
                        Toast.makeText(requireActivity(), getString(R.string.add_notification_perm), Toast.LENGTH_LONG).show();
                        // The toast is shown before the settings screen opens; if no activity
                        // handles the action, the exception unchecks the box.
                        startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), HomeActivity.REQUEST_ENABLE_NOTIFICATIONS);
                    } catch (Exception e) {
                        binding.cbNotification.setChecked(false);
                    }
                } else {
                    binding.llAccessNotif.setVisibility(View.GONE);
                }
                if (!BillingHelper.isSubscriber()) {
                    AdHelper.interLogic(requireActivity());
                }
            }
        });
        binding.cbReconnect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved on every change, so the choice persists without any confirm step.
                App.getCurrentUser().setAutoReconnect(isChecked);
                App.getCurrentUser().save();
                if (!BillingHelper.isSubscriber()) {
                    AdHelper.interLogic(requireActivity());
                }
            }
        });
        binding.llHowToUseText.setOnClickListener(view -> onHowToUseText());
        binding.llHowToUseVideo.setOnClickListener(view -> onHowToUseVideo());
        binding.llEmailSubscribe.setOnClickListener(view -> onEmailSubscribeClicked());
        binding.llBecomePro.setOnClickListener(view -> onProClicked());
        binding.llWriteToSupport.setOnClickListener(view -> onWriteToSupport());
        binding.llShare.setOnClickListener(view -> onShare());
        binding.llWriteToMessenger.setOnClickListener(view -> onMessengerClicked());
        binding.llSite.setOnClickListener(view -> onSiteClicked());
        binding.llPP.setOnClickListener(view -> onPPClicked());
        binding.llTerms.setOnClickListener(view -> onTermsClicked());
        binding.llGP.setOnClickListener(view -> onGPClicked());
        binding.llDefaultTheme.setOnClickListener(view -> onDefaultThemesClicked());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case HomeActivity.REQUEST_ENABLE_BT:
                // Any result other than RESULT_OK unchecks. setChecked fires the listener when the
                // value changes, so a refusal reaches it as false and goes through the disable
                // branch.
                if (resultCode == Activity.RESULT_OK) {
                    binding.cbBluetooth.setChecked(true);
                } else {
                    binding.cbBluetooth.setChecked(false);
                }
                return;
            case HomeActivity.REQUEST_ENABLE_NOTIFICATIONS:
                // Decided from the setting itself rather than resultCode, so the box matches the
                // access actually granted.
                if (!hasNotificationAccess()) {
                    binding.cbNotification.setChecked(false);
                    return;
                } else {
                    binding.cbNotification.setChecked(true);
                    return;
                }
            default:
                // Other request codes are ignored.
                return;
        }
    }

    @Override
    public void onHide() {

    }
}
