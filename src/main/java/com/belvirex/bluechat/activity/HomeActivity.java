/*
 * Runs the app's main screen: a three-page pager with apps, home and settings, where home sits in
 * the middle, plus billing history, offers, banners and the link to a bound MainService. onCreate
 * sets up billing, builds the service callbacks in initConnection, creates the page fragments and
 * wires the pager in init. Once the service binds, its state changes go through updateState to
 * homePageFragment. Home page clicks come back through the HomeFragmentListener methods, which act
 * on mainService. Whether the tutorial is finished decides swiping, banners, offers and which
 * notification prompts appear.
 */
package com.belvirex.bluechat.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.Purchase;
import com.belvirex.bluechat.App;
import com.belvirex.bluechat.R;
import com.belvirex.bluechat.billing.BillingHelper;
import com.belvirex.bluechat.billing.BillingHistory;
import com.belvirex.bluechat.database.entity.ApplicationTheme;
import com.belvirex.bluechat.databinding.ActivityHomeBinding;
import com.belvirex.bluechat.dialog.MainDialog;
import com.belvirex.bluechat.dialog.MainDialogController;
import com.belvirex.bluechat.dialog.ThemeDialog;
import com.belvirex.bluechat.dialog.TutorialDialog;
import com.belvirex.bluechat.mainfragments.AppsPageFragment;
import com.belvirex.bluechat.mainfragments.HomePageFragment;
import com.belvirex.bluechat.mainfragments.SettingsPageFragment;
import com.belvirex.bluechat.utils.AdHelper;
import com.belvirex.bluechat.utils.MainService;
import com.belvirex.bluechat.utils.MessageUtils;
import com.belvirex.bluechat.utils.UIHelperOfSmartWatch;
import com.belvirex.bluechat.utils.Utils;
import com.belvirex.bluechat.utils.ZoomOutPageTransformer;
import com.facebook.lib.ui.Widgets;
import com.facebook.lib.utils.PrefController;
import com.gen.rxbilling.client.RxBillingImpl;
import com.gen.rxbilling.connection.BillingClientFactory;
import com.gen.rxbilling.connection.RepeatConnectionTransformer;
import com.gen.rxbilling.lifecycle.BillingConnectionManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Set;

public class HomeActivity extends BaseMainActivity implements HomePageFragment.HomeFragmentListener, BillingHistory.BillingHistoryView {

    public static final int REQUEST_ENABLE_BT = 2;
    public static final int REQUEST_ENABLE_NOTIFICATIONS = 3;
    /**
     * Page count for the pager; positions 0, 1 and 2 map to apps, home and settings in both the
     * tab icons and createFragment.
     */
    private static final int NUM_PAGES = 3;
    /**
     * Request code for FindDeviceActivity, matched in onActivityResult to connect to the returned
     * device.
     */
    private static final int FIND_DEVICE_CODE = 100;
    private ActivityHomeBinding binding;
    private FragmentStateAdapter pagerAdapter;
    private TutorialDialog tutorialDialog;
    /**
     * Cached result of the last checkNotificationsEnabled run; stays false until the service binds
     * and a check has run.
     */
    private boolean notificationsEnabled;
    private SettingsPageFragment settingsPageFragment;
    private HomePageFragment homePageFragment;
    private AppsPageFragment appsPageFragment;
    /**
     * Set when a connect click first had to switch Bluetooth on; updateState clears it on STATE_ON
     * and opens the device list once.
     */
    private boolean isNeedFindDevice;
    // The device picked in the list while its connecting dialog shows.
    private String pickedDeviceAddress;

    private BillingHistory billingHistory;
    /**
     * Set when a connect click lacked permissions, so onRequestPermissionsResult retries the click
     * once after a grant.
     */
    private boolean isConnectPermissionRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_home, null, false);

        setContentView(binding.getRoot());

        // RepeatConnectionTransformer makes the billing client retry its connection; the lifecycle
        // observer added below ties that connection to this activity's lifecycle.
        RxBillingImpl rxBilling = new RxBillingImpl(new BillingClientFactory(getApplicationContext(), new RepeatConnectionTransformer()));
        billingHistory = new BillingHistory(this, rxBilling);
        getLifecycle().addObserver(new BillingConnectionManager<>(rxBilling));

        billingHistory.onCreate();
        // Results of the history query arrive in onGetHistorySubscribe and onGetHistoryPurchase
        // further down.
        billingHistory.getHistorySubscribe();

        // Only builds the service callbacks and starts the service; those callbacks use
        // homePageFragment, which is assigned a few lines below.
        initConnection();
        appsPageFragment = AppsPageFragment.newInstance();
        // After a recreation the pager gets its pages back from saved state, tagged "f" + position,
        // and asks createFragment for none of them: the restored home page is the one on screen.
        Fragment restoredHome = getSupportFragmentManager().findFragmentByTag("f1");
        homePageFragment = restoredHome instanceof HomePageFragment ? (HomePageFragment) restoredHome : HomePageFragment.newInstance(this);
        settingsPageFragment = SettingsPageFragment.newInstance();

        // init runs before the tutorial check because it locks pager swiping for users who have
        // not finished the tutorial.
        init();
        // New users get the tutorial, and on phones also a trial offer unless they already
        // subscribe.
        if (!App.getCurrentUser().isTutorialFinish()) {
            initTutorial();

            if (!BillingHelper.isSubscriber()) {
               if(!UIHelperOfSmartWatch.isWatch()) BillingHelper.openTrialOffer(this,0);
            }
        }
        initOffer();


        // Opens the store page for the find-watch app; any exception from startActivity, such as
        // no handler for the link, is swallowed.
        binding.ibFindwatch.setOnClickListener(view -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.bluetooth.finding.watch.phone.smart"));
                startActivity(intent);
            } catch (Exception ignored){

            }
        });

    }

    /**
     * The number of offers already shown picks which account age must have passed: 0 needs 24
     * hours, 1 needs 48, 2 needs 72, 3 needs 96, 4 needs 120, 5 needs 168, and from 6 on nothing
     * shows. Example: registered 50 hours ago with count 1 shows an offer and raises the count to
     * 2, so the next one waits for 72 hours. A user 200 hours old with count 0 matches only the
     * count-0 test, so a late user gets one offer per launch.
     */
    private void initOffer() {

        if(BillingHelper.isSubscriber()){
            return;
        }

        if (
                (App.getCurrentUser().registerMoreThenHoursAgo(24) && App.getCurrentUser().getOfferShowCount() == 0)
                        || (App.getCurrentUser().registerMoreThenHoursAgo(48) && App.getCurrentUser().getOfferShowCount() == 1)
                        || (App.getCurrentUser().registerMoreThenHoursAgo(72) && App.getCurrentUser().getOfferShowCount() == 2)
                        || (App.getCurrentUser().registerMoreThenHoursAgo(96) && App.getCurrentUser().getOfferShowCount() == 3)
                        || (App.getCurrentUser().registerMoreThenHoursAgo(120) && App.getCurrentUser().getOfferShowCount() == 4)
                        || (App.getCurrentUser().registerMoreThenHoursAgo(168) && App.getCurrentUser().getOfferShowCount() == 5)

        ) {
            // The count is raised and saved before the offer opens, so each onCreate shows at most
            // one offer.
            App.getCurrentUser().setOfferShowCount(App.getCurrentUser().getOfferShowCount() + 1);
            App.getCurrentUser().save();
            BillingHelper.openOffer(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume because the user may grant or revoke permissions in system
        // settings while away.
        isPermissionsGranted = permissionsGranted();

        // Notification access is re-checked only while it is off; during the tutorial no dialog is
        // shown. Before the service binds, the check returns at once, and onServiceConnected runs
        // it instead.
        if (!isNotificationsEnabled()) {
            if (!App.getCurrentUser().isTutorialFinish()) checkNotificationsEnabled(false);
            else checkNotificationsEnabled(true);
        }

        if (mainService != null) {
            if (tutorialLaunched) {
                if (!App.getCurrentUser().isTutorialFinish()) {
                    homePageFragment.focusConnectButton(isNotificationsEnabled(), mainService.isBluetoothEnabled());
                }
            }

        }

        // Rebuilds the menu so the pro and prize items follow the current subscription state.
        invalidateOptionsMenu();
        checkBanner();
    }


    /**
     * During the tutorial and for subscribers, all three banner views are hidden. Otherwise each
     * call picks one at random, with even odds: the pro banner, or an ad banner whose callback
     * falls back to the pro banner when the find-watch app is installed, or to the find-watch
     * button when it is not.
     */
    private void checkBanner() {
        if (!App.getCurrentUser().isTutorialFinish()) {
            binding.flBanner.setVisibility(View.GONE);
            binding.adView.setVisibility(View.GONE);
            binding.ibFindwatch.setVisibility(View.GONE);
            return;
        }

        if (BillingHelper.isSubscriber()) {
            binding.flBanner.setVisibility(View.GONE);
            binding.adView.setVisibility(View.GONE);
            binding.ibFindwatch.setVisibility(View.GONE);
        } else {
            if (App.getCurrentUser().isTutorialFinish()) {
                if (Math.random() > 0.5) {
                    AdHelper.loadProBanner(binding.flBanner);
                    binding.adView.setVisibility(View.GONE);
                    binding.ibFindwatch.setVisibility(View.GONE);
                } else {
                    AdHelper.loadAdmobBanner(binding.adView, this, binding.flBanner, () -> {
                        // Checks the same package that the find-watch button links to; if it is
                        // already installed, the button would be pointless.
                        if (Utils.isPackageInstalled("com.bluetooth.finding.watch.phone.smart", getPackageManager())) {
                            binding.flBanner.setVisibility(View.VISIBLE);
                            binding.adView.setVisibility(View.GONE);
                            binding.ibFindwatch.setVisibility(View.GONE);

                            AdHelper.loadProBanner(binding.flBanner);
                        } else {
                            binding.flBanner.setVisibility(View.GONE);
                            binding.adView.setVisibility(View.GONE);
                            binding.ibFindwatch.setVisibility(View.VISIBLE);
                        }

                    });
                }
            } else {
                binding.flBanner.setVisibility(View.GONE);
                binding.adView.setVisibility(View.GONE);
                binding.ibFindwatch.setVisibility(View.GONE);
            }
        }

    }

    private void init() {
        setSupportActionBar(binding.topAppBar);


        pagerAdapter = new ScreenSlidePagerAdapter(this);
        binding.vpRoot.setAdapter(pagerAdapter);
        binding.vpRoot.setPageTransformer(new ZoomOutPageTransformer());

        // Tabs take their icons from the page position, so the order here must match
        // createFragment.
        new TabLayoutMediator(binding.tabs, binding.vpRoot,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        switch (position) {
                            case 0:
                                tab.setIcon(R.drawable.sw_5_p_apps);
                                break;
                            case 1:
                                tab.setIcon(R.drawable.sw_5_p_home);
                                break;
                            case 2:
                                tab.setIcon(R.drawable.sw_5_p_settings);
                                break;

                        }

                    }
                }).attach();

        // Swiping stays off during the tutorial; finishTutorial turns it back on.
        if (!App.getCurrentUser().isTutorialFinish()) {
            binding.vpRoot.setUserInputEnabled(false);
        }
        // Starts on the home page; onBackPressed also uses page 1 as the page from which back
        // leaves the screen.
        binding.vpRoot.setCurrentItem(1);

        // Each page selection sets the app bar title and, for non-subscribers, runs the
        // interstitial logic. Switching pages in either direction can therefore trigger it.
        binding.vpRoot.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                switch (position) {
                    case 0:
                        getSupportActionBar().setTitle(R.string.apps);
                        if (!BillingHelper.isSubscriber()) {
                            AdHelper.interLogic(HomeActivity.this); // inter logic
                        }

                        break;
                    case 1:
                        getSupportActionBar().setTitle(R.string.home);
                        if (!BillingHelper.isSubscriber()) {
                            AdHelper.interLogic(HomeActivity.this); // inter logic
                        }

                        break;
                    case 2:
                        getSupportActionBar().setTitle(R.string.settings);
                        if (!BillingHelper.isSubscriber()) {
                            AdHelper.interLogic(HomeActivity.this); // inter logic
                        }
                        break;
                }
            }
        });


        // Registers finishReceiver, which onDestroy unregisters from the same
        // LocalBroadcastManager.
        initFinishReceiver();
    }

    /**
     * Does nothing on watches. Otherwise it starts the tutorial activity and hides the app bar and
     * tabs until finishTutorial restores them. tutorialLaunched tells onResume and
     * checkNotificationsEnabled to focus the connect button.
     */
    private void initTutorial() {
        if (UIHelperOfSmartWatch.isWatch()) return;
        startActivity(new Intent(this, TutorialActivity.class));
        tutorialLaunched = true;
        binding.appBar.setVisibility(View.GONE);
        binding.tabs.setVisibility(View.GONE);
    }



    /**
     * Asks the system whether this package is an enabled notification listener. The flag is set
     * before updateState, because updateState passes isNotificationsEnabled on to the home page.
     * When access is missing, any open TutorialDialog is cancelled first, so at most one shows. A
     * new dialog appears only when shouldDialog is true and the tutorial is finished or was
     * launched in this activity.
     */
    private void checkNotificationsEnabled(boolean shouldDialog) {
        if (mainService == null) return;

        Set<String> pkgNames = NotificationManagerCompat.getEnabledListenerPackages(this);
        if (pkgNames.contains(getPackageName())) {
            setNotificationsEnabled(true);
            if (tutorialDialog != null && tutorialDialog.isShowing()) {
                tutorialDialog.cancel();
            }

            updateState(mainService.getState());

            // With notification access in place, the flow moves on to the location and Bluetooth
            // permission request.
            requestLocationPermission();

            if (tutorialLaunched) {
                if (!App.getCurrentUser().isTutorialFinish()) {
                    homePageFragment.focusConnectButton(isNotificationsEnabled(), mainService.isBluetoothEnabled());
                }
            }


        } else {
            setNotificationsEnabled(false);
            updateState(mainService.getState());

            if (tutorialDialog != null && tutorialDialog.isShowing()) {
                tutorialDialog.cancel();
            }


            if (App.getCurrentUser().isTutorialFinish() || tutorialLaunched) {
                if (shouldDialog) {
                    tutorialDialog = new TutorialDialog(HomeActivity.this, this::enableNotificationPermission, HomeActivity.this);
                    tutorialDialog.show();
                }
            }
        }
    }

    private void enableNotificationPermission() {
        // Opens the notification listener settings only if some activity resolves the intent;
        // otherwise the call does nothing.
        Intent intent = Utils.getNotificationListenerSettingsIntent();

        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void findDevice() {
        startActivityForResult(new Intent(this, FindDeviceActivity.class), FIND_DEVICE_CODE);
    }

    /**
     * Returns when the service has no connected address, whether null or empty. Otherwise it
     * writes that address to the device as a message after a 1000 ms delay on the UI handler, and
     * the address is read again when the delayed task runs.
     */
    public void sendBtMacToWatch() {

        if (mainService.getConnectedDeviceAddress() == null
                || (mainService.getConnectedDeviceAddress() != null && mainService.getConnectedDeviceAddress().isEmpty())) {

            return;
        }

        App.getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainService.writeMessage(mainService.getConnectedDeviceAddress());
            }
        }, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QR_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String address = data.getStringExtra("SCAN_RESULT");


                // Accepts only a 17-character value containing colons, the length of a six-byte
                // Bluetooth address written as colon-separated hex pairs.
                if(address != null && address.length() == 17 && address.contains(":")){
                    mainService.connect(address);
                }
            }

        }
        if (data != null)
            if (resultCode == Activity.RESULT_OK && requestCode == FIND_DEVICE_CODE) {
                if (mainService != null) {
                    String address = data.getStringExtra("EXTRA_DEVICE_ADDRESS");
                    // Remembered so that updateState can turn the progress dialog into the success
                    // dialog when this exact device connects.
                    pickedDeviceAddress = address;
                    mainService.connect(address);
                    MainDialogController.getInstance().show(this, MainDialog.MODE_CONNECT_PROGRESS);

                    // Show the connection error dialog if the device is still not connected after the timeout
                    Runnable checkRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (mainService != null) {
                                // After 10 seconds the failure dialog shows unless the service is
                                // still connecting, the helper reports connected, or the activity
                                // is finishing. A success within the window has already been shown
                                // by updateState.
                                if (mainService.getLastState() != BluetoothAdapter.STATE_CONNECTING
                                        && !isFinishing()
                                        && mainService.getHelperState() != MainService.HELPER_CONNECTED) {
                                    MainDialogController.getInstance().show(HomeActivity.this, MainDialog.MODE_CONNECT_FAILED);
                                }
                            }
                        }
                    };

                    App.getUIHandler().postDelayed(checkRunnable, 10_000);
                }
            }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // PERMISSIONS_REQUEST_CODE and 123 (onConnectClick's own request, the one the system shows
        // when both are asked at once) are handled, and only the first grant result is checked. A
        // pending connect is retried once. The flag is cleared first, so a repeated result cannot
        // trigger it twice.
        if (requestCode == PERMISSIONS_REQUEST_CODE || requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isPermissionsGranted = true;
                if (isConnectPermissionRequested) {
                    isConnectPermissionRequested = false;
                    onConnectClick();

                }
            }
        }

    }

    /**
     * Pro and prize items are hidden for subscribers; invalidateOptionsMenu in onResume and after
     * the billing history update rebuilds this.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.top_app_bar, menu);

        menu.findItem(R.id.prizeItem).setVisible(!BillingHelper.isSubscriber());
        menu.findItem(R.id.proItem).setVisible(!BillingHelper.isSubscriber());

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.proItem) {
            BillingHelper.makePurchase(this);
        } else if (id == R.id.prizeItem) {
            Widgets.Prize.INSTANCE.show(this);
        } else if (id == R.id.themeItem) {
            new ThemeDialog(this).show();

            // Opening the theme dialog also counts toward the interstitial logic for
            // non-subscribers.
            if (!BillingHelper.isSubscriber()) {
                AdHelper.interLogic(HomeActivity.this); // inter logic
            }
        } else if (id == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    @Override
    protected void updateState(int state) {
        if (state == BluetoothAdapter.STATE_ON && isNeedFindDevice) {
            isNeedFindDevice = false;
            findDevice();
        }
        // Once the picked device is connected, its connecting dialog turns to the success one.
        if (state == BluetoothAdapter.STATE_CONNECTED && pickedDeviceAddress != null
                && pickedDeviceAddress.equals(mainService.getConnectedDeviceAddress())) {
            pickedDeviceAddress = null;
            MainDialogController.getInstance().show(this, MainDialog.MODE_CONNECT_SUCCESS);
        }

        homePageFragment.updateState(state, mainService, isNotificationsEnabled());
    }

    @Override
    protected void initConnection() {
        // Only state and discovery changes matter here; incoming messages are ignored. A
        // successful write clears the home page's test message field.
        mOnBlueServiceListener = new MainService.OnBlueServiceListener() {
            @Override
            public void onStateChanged(int state) {
                updateState(state);
            }

            @Override
            public void onNewMessage(String message) {

            }

            @Override
            public void onNewCustomMessage(String message) {

            }

            @Override
            public void onWriteMessageSuccess() {
                homePageFragment.updateTestMessage("");
            }

            @Override
            public void onDiscoverModeChanged(boolean isDiscovering) {
                homePageFragment.updateDiscovering(isDiscovering, isNotificationsEnabled());
            }


        };
        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // The order matters: store the service and hand it this activity, seed the home
                // page with the current discovery and Bluetooth states, subscribe to later
                // changes, then run a first notification check without a dialog, which also pushes
                // the current state.
                mainService = ((MainService.MyBinder) iBinder).getService();
                mainService.setActivity(HomeActivity.this);

                homePageFragment.updateDiscovering(mainService.isDiscovering(), isNotificationsEnabled());
                homePageFragment.updateBluetoothState(mainService.isBluetoothEnabled());

                mainService.addListener(mOnBlueServiceListener);


                checkNotificationsEnabled(false);


            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // After an unbinding, mainService is null; onResume, checkNotificationsEnabled and
                // the device-result path test for that before use.
                mainService = null;
            }

        };

        startService();
    }

    @Override
    public void onConnectClick() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT},
                    123);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    123);
        }

        // While connecting or connected, the click disconnects and clears the remembered device
        // instead of connecting.
        if (mainService.getHelperState() == MainService.HELPER_CONNECTED
                || mainService.getHelperState() == MainService.HELPER_CONNECTING) {
            mainService.disconnect();
            App.getCurrentUser().setLastConnectedDevice("");
            App.getCurrentUser().save();
        } else {
            // Without permissions, the click is remembered and retried from
            // onRequestPermissionsResult. With Bluetooth off, it is switched on and the device
            // list waits for STATE_ON in updateState. Otherwise the device list opens at once.
            if (!isPermissionsGranted) {
                isConnectPermissionRequested = true;
                requestLocationPermission();
            } else {
                if (!mainService.isBluetoothEnabled()) {
                    isNeedFindDevice = true;
                    mainService.setBluetoothState(true);
                } else {
                    findDevice();
                }
            }
        }
    }


    @Override
    public void onEnableBTClick() {
        if (!isNotificationsEnabled()) {
            Toast.makeText(this, getString(R.string.enable_permission), Toast.LENGTH_SHORT).show();
            return;
        }


        boolean bluetoothEnabled = mainService.isBluetoothEnabled();

        if (bluetoothEnabled) {
            if (!App.getCurrentUser().isTutorialFinish()) return;
        }

        mainService.setBluetoothState(!bluetoothEnabled);
    }

    /**
     * The lint suppression covers the discoverable request; the check below makes sure the
     * advertise permission is held on Android 12 and later before that request is started.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onDiscoverClick() {
        Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);

        // Android 12 (S) added the advertise permission. Without it there, the click asks for the
        // permissions and the next click opens the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE)
                != PackageManager.PERMISSION_GRANTED) {
            requestLocationPermission();
            return;
        }

        startActivity(discoverableIntent);
    }


    @Override
    public void onQrClick() {
        // Runs the notification check with a dialog but does not wait for it; scanning continues
        // below.
        checkNotificationsEnabled(true);

        // When the service is bound and Bluetooth is off, an indefinite snackbar asks for
        // Bluetooth and nothing is launched.
        if (mainService != null) {
            if (!mainService.isBluetoothEnabled()) {
                Snackbar.make(binding.getRoot(), getString(R.string.please_enable_bt), Snackbar.LENGTH_INDEFINITE).show();
                return;
            }
        }

        // Tries the three scanner apps in order, by installed package. The first one found gets a
        // scan intent that carries this package under OPENED_APP; if its action does not resolve,
        // its store page opens instead. With none installed, the last app's store page opens.
        if (Utils.isPackageInstalled("com.qr.scanner.reader.custom", getPackageManager())) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("OPENED_APP", getPackageName());
            intent.setAction("com.qr.scanner.reader.custom.scan");
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.qr.scanner.reader.custom"));
                startActivity(intent2);
            }

        } else if (Utils.isPackageInstalled("com.generate.barcode.scanner", getPackageManager())) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("OPENED_APP", getPackageName());
            intent.setAction("com.qr.scanner.reader.custom.scan");
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.generate.barcode.scanner"));
                startActivity(intent2);
            }
        } else if (Utils.isPackageInstalled("com.barcode.scanner.code.maker", getPackageManager())) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("OPENED_APP", getPackageName());
            intent.setAction("com.barcode.scanner.code.maker");
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.barcode.scanner.code.maker"));
                startActivity(intent2);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.barcode.scanner.code.maker"));
            startActivity(intent);
        }

    }

    @Override
    public void onEnableNotification() {
        checkNotificationsEnabled(true);
    }

    @Override
    public void onTutorialClick() {
        App.getCurrentUser().setTutorialFinish(false);
        App.getCurrentUser().save();

        initTutorial();
    }

    @Override
    public void onSendMessage(String text) {
        // Ignores null or empty text and does nothing while the service is unbound.
        if (text != null && !text.isEmpty() && mainService != null) {
            // The first theme record stored for this package wins; with none, the user's default
            // theme is used.
            List<ApplicationTheme> themes = App.getDatabase().applicationThemeDao().getByPackage(getPackageName());
            int theme = 0;
            if (themes.size() > 0) {
                theme = themes.get(0).getCurrentTheme();
            } else {
                theme = App.getCurrentUser().getDefaultTheme();
            }

            // The launcher icon is rendered to a bitmap and sent as Base64 PNG. PNG is lossless,
            // so the quality value 70 has no effect, and Base64.DEFAULT inserts line breaks into
            // the encoded text.
            Bitmap bmp = getBitmapFromDrawable(getResources().getDrawable(R.mipmap.ic_launcher));

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 70, stream);
            String encodedString = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

            mainService.writeMessage(MessageUtils.getEncodedString(
                    getString(R.string.app_name),
                    getString(R.string.messages_title_1),
                    text,
                    "",
                    "",
                    this.getPackageName(),
                    theme,
                    encodedString));
        }
    }


    @Override
    public void onAcknowledgeErrorBilling(Throwable error) {

    }

    @Override
    public void onAcknowledgeSuccess() {

    }

    @Override
    public void onGetHistorySubscribe(@NonNull List<Purchase> purchases) {

        for (Purchase p : purchases) {
            if (billingHistory != null) billingHistory.acknowledge(p.getPurchaseToken());
        }

        App.getCurrentUser().setStartBuy(BillingHelper.isActive("subscribe_week", purchases));
        App.getCurrentUser().setBasicBuy(BillingHelper.isActive("subscribe_month", purchases));
        App.getCurrentUser().setSuperBuy(BillingHelper.isActive("subscribe_year", purchases));
        App.getCurrentUser().setOfferBuy(BillingHelper.isActive("subscribe_offer", purchases));
        App.getCurrentUser().setSuperTrialBuy(BillingHelper.isActive("subscribe_year_trial", purchases));

        // The loop stops with true at the first active trial product and otherwise writes false on
        // each pass. The flag ends true exactly when any listed trial is active. An empty list
        // leaves it and the flags above unsaved here, since the only saves are inside this loop.
        for (String sku : BillingHelper.TRIAL_PURCHASES_LIST) {
            if (BillingHelper.isActive(sku, purchases)) {
                App.getCurrentUser().setListTrialBuy(true);
                App.getCurrentUser().save();
                break;
            } else {
                App.getCurrentUser().setListTrialBuy(false);
                App.getCurrentUser().save();
            }
        }

        // Stores the ad lock from the subscription state after the flags above have been updated,
        // then refreshes the menu.
        PrefController.INSTANCE.setLockAd(this, BillingHelper.isSubscriber());

        invalidateOptionsMenu();
    }

    @Override
    public void onGetHistoryPurchase(@NonNull List<Purchase> purchases) {
        for (Purchase p : purchases) {
            if (billingHistory != null) billingHistory.acknowledge(p.getPurchaseToken());
        }
    }

    @Override
    public void onErrorBilling(Throwable error) {

    }

    /**
     * Draws the drawable at its intrinsic size onto an ARGB_8888 bitmap. createBitmap rejects zero
     * or negative sizes, so the drawable must report positive intrinsic dimensions.
     */
    private Bitmap getBitmapFromDrawable(@NonNull Drawable drawable) {
        final Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bmp;
    }


    @Override
    public void onBackPressed() {
        // Back from the apps or settings page returns to home; only back from home leaves the
        // activity.
        if (binding.vpRoot.getCurrentItem() == 1) {
            super.onBackPressed();
        } else {
            binding.vpRoot.setCurrentItem(1);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the service and removes the finish receiver before the base class tears the
        // activity down.
        stopService();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }


    /**
     * Hands out the fragments created in onCreate instead of building new ones, and maps any
     * out-of-range position to the settings page.
     */
    private class ScreenSlidePagerAdapter extends FragmentStateAdapter {


        public ScreenSlidePagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        @Override
        public Fragment createFragment(int position) {

            switch (position) {
                case 0:
                    return appsPageFragment;
                case 1:
                    return homePageFragment;
                case 2:
                    return settingsPageFragment;
                default:
                    return settingsPageFragment;
            }
        }

        @Override
        public int getItemCount() {
            return NUM_PAGES;
        }
    }

    public boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    /**
     * Undoes what initTutorial and init did for the tutorial: it shows the app bar and tabs and
     * turns pager swiping back on. The user's tutorial flag is not changed here.
     */
    public void finishTutorial() {

        binding.appBar.setVisibility(View.VISIBLE);
        binding.tabs.setVisibility(View.VISIBLE);
        binding.vpRoot.setUserInputEnabled(true);


    }
}
