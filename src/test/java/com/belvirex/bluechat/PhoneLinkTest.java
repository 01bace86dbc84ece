/*
 * Robolectric tests, run as a phone, that drive HomeActivity and its home page,
 * FindDeviceActivity, the foreground notification and NotificationService against shadow Bluetooth
 * and a shadow package manager. They check status texts, dialog titles, started intents and the
 * bytes the phone writes to the watch. A test usually sets the tutorial flag, starts MainService
 * with the adapter on, builds the home activity, then clicks views or sends adapter broadcasts,
 * idling the main looper so that posted work runs before each check. Static members such as WATCH,
 * startWithBluetooth, openHome, waitFor, readWatchEnd and notification are shared with
 * LinkRulesTest.
 */
package com.belvirex.bluechat;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.bluechat.activity.FindDeviceActivity;
import com.belvirex.bluechat.activity.HomeActivity;
import com.belvirex.bluechat.utils.MainService;
import com.belvirex.bluechat.utils.MessageUtils;
import com.belvirex.bluechat.utils.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.DataInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import static android.Manifest.permission.BLUETOOTH_ADVERTISE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The phone side of the link, through HomeActivity and its home page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestHost.PHONE)
public class PhoneLinkTest {

    /**
     * The address of the remote device that plays the watch, in these tests and in LinkRulesTest.
     */
    static final String WATCH = "AA:BB:CC:DD:EE:01";

    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private MainService service;
    private HomeActivity home;

    /** MainService with Bluetooth on and, when asked, notification access. */
    static MainService startWithBluetooth(boolean access) {
        Application app = RuntimeEnvironment.getApplication();
        // The listener component is flattened into the secure setting's list when access is
        // wanted, and the list is cleared otherwise; this is written before the service starts.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                access ? new ComponentName(app, NotificationService.class).flattenToString() : "");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        return TestHost.startMainService();
    }

    static HomeActivity openHome() {
        // setup() takes the activity through create, start and resume, and the 100 ms idle runs
        // work the activity posted with a short delay.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return home;
    }

    private void openHome(boolean tutorialFinished, boolean access) {
        // The tutorial flag is set before the service and the activity exist, so the new home
        // reads it when created.
        App.getCurrentUser().setTutorialFinish(tutorialFinished);
        service = startWithBluetooth(access);
        home = openHome();
    }

    private void openConnectedHome() throws Exception {
        openHome(true, true);
        service.connect(WATCH);
        waitFor(() -> service.getHelperState() == 3);
    }

    /**
     * Polls up to 500 times, 10 ms apart, idling the main looper each round so work posted from
     * background threads runs; after about 5 s the final assertion fails if the condition still
     * does not hold.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The next started activity that matches, skipping others (interstitials, the tutorial). */
    private Intent started(Predicate<Intent> match) {
        return next(() -> shadowOf(app).getNextStartedActivity(), match);
    }

    private Intent startedFindDevice() {
        // Implicit intents have no component, and the null check skips them.
        return started(i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(FindDeviceActivity.class.getName()));
    }

    /**
     * Drains the queue until a match: non-matching intents are taken off and lost, and null comes
     * back when the queue runs dry.
     */
    private static Intent next(Supplier<Intent> queue, Predicate<Intent> match) {
        Intent next;
        while ((next = queue.get()) != null) {
            if (match.test(next)) return next;
        }
        return null;
    }

    /** What the phone wrote to the watch: the shadow's one socket, read from the far end. */
    static String readWatchEnd() throws Exception {
        BluetoothDevice watch = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(WATCH);
        DataInputStream in = new DataInputStream(
                shadowOf(watch.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink());
        // Reads the 4-byte big-endian length first, then exactly that many bytes, and decodes them
        // as UTF-8.
        byte[] data = new byte[in.readInt()];
        in.readFully(data);
        return new String(data, StandardCharsets.UTF_8);
    }

    static StatusBarNotification notification(String pkg, String title, String text) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "default")
                .setContentTitle(title).setContentText(text).build();
        // Each notification from here has id 1, a null tag, uid 0 and post time 0, so all posts
        // from one package share the same id and tag.
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, n, Process.myUserHandle(), 0);
    }

    private View view(int id) {
        return home.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String status(int statusRes, Object... args) {
        // Wraps the inner status string in the device_status format, as the status view shows it.
        return home.getString(R.string.device_status, home.getString(statusRes, args));
    }

    private String dialogTitle() {
        // Reads the title of the dialog shown most recently, so a check sees only the newest
        // dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString();
    }

    private void adapterEvent(String action, String extra, int value) {
        // Idling after the broadcast runs the receivers, so the status has caught up before the
        // test reads it.
        app.sendBroadcast(new Intent(action).putExtra(extra, value));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void bluetoothButtonSwitchesTheAdapterAndTheStatusFollowsItsEvents() {
        openHome(true, true);
        // The click turns the shadow adapter off at once, but no state broadcast follows, so the
        // test sends STATE_OFF itself.
        view(R.id.buttonEnableBT).performClick();
        assertFalse(adapter.isEnabled());
        adapterEvent(BluetoothAdapter.ACTION_STATE_CHANGED, BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
        assertEquals(status(R.string.device_status_off), text(R.id.tvStatus));
        assertEquals(home.getString(R.string.button_enable_bluetooth), text(R.id.tvEnableBT));

        view(R.id.buttonEnableBT).performClick();
        assertTrue(adapter.isEnabled());
        adapterEvent(BluetoothAdapter.ACTION_STATE_CHANGED, BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON);
        assertEquals(status(R.string.device_status_on), text(R.id.tvStatus));
        assertEquals(home.getString(R.string.button_disable_bluetooth), text(R.id.tvEnableBT));
    }

    @Test
    public void discoverAsksForDiscoverableModeAndShowsTheDiscoveringState() {
        openHome(true, true);
        Predicate<Intent> discoverable = i -> BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE.equals(i.getAction());
        // Kept so that a request made by the click can be told apart from an older one by
        // identity.
        ShadowActivity.PermissionsRequest before = shadowOf(home).getLastRequestedPermission();
        view(R.id.buttonDiscover).performClick();
        // No discoverable request starts while the advertise permission is missing.
        assertNull(started(discoverable));
        // Without the advertise permission the click asks for it.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertNotSame(before, asked);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(BLUETOOTH_ADVERTISE));
        shadowOf(app).grantPermissions(BLUETOOTH_ADVERTISE);
        view(R.id.buttonDiscover).performClick();
        assertNotNull(started(discoverable));

        adapterEvent(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED, BluetoothAdapter.EXTRA_SCAN_MODE,
                BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
        assertEquals(home.getString(R.string.button_discovering), text(R.id.tvDiscover));
        assertFalse(view(R.id.buttonDiscover).isEnabled());
    }

    @Test
    public void connectFindsAndConnectsTheWatchPressingAgainDisconnectsAndAFailureShowsAfterTenSeconds()
            throws Exception {
        openHome(true, true);
        view(R.id.buttonConnect).performClick();
        // Grants whatever the click asked for, then reports the result; a new int array holds only
        // zeros, which is PERMISSION_GRANTED.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]);
        Intent find = startedFindDevice();

        // One bonded device fills the paired list, and the watch turns up only through the
        // ACTION_FOUND broadcast below.
        BluetoothDevice paired = adapter.getRemoteDevice("AA:BB:CC:DD:EE:02");
        shadowOf(paired).setName("Paired watch");
        shadowOf(adapter).setBondedDevices(Collections.singleton(paired));
        BluetoothDevice watch = adapter.getRemoteDevice(WATCH);
        shadowOf(watch).setName("Watch");
        FindDeviceActivity finder = Robolectric.buildActivity(FindDeviceActivity.class, find).setup().get();
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, watch));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView pairedList = finder.findViewById(R.id.rvPaired);
        RecyclerView foundList = finder.findViewById(R.id.rvAvailable);
        // A list row shows the name and the address on two lines.
        assertEquals("Paired watch\nAA:BB:CC:DD:EE:02",
                ((TextView) pairedList.getChildAt(0).findViewById(R.id.deviceName)).getText().toString());
        foundList.getChildAt(0).findViewById(R.id.click).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(finder).getResultCode());

        // Hands the finder's result back to home, which starts connecting and shows the connecting
        // dialog.
        shadowOf(home).receiveResult(find, Activity.RESULT_OK, shadowOf(finder).getResultIntent());
        assertEquals(home.getString(R.string.connecting), dialogTitle());
        waitFor(() -> service.getHelperState() == 3);
        assertEquals(status(R.string.device_status_connected_with_name, "Watch"), text(R.id.tvStatus));
        assertEquals(home.getString(R.string.connected_succesfully), dialogTitle());

        // Pressing connect while connected disconnects and clears the last connected device.
        view(R.id.buttonConnect).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(status(R.string.device_status_disconnected), text(R.id.tvStatus));
        assertEquals("", App.getCurrentUser().getLastConnectedDevice());

        // The shadow's one socket is closed now, so the next connect fails.
        view(R.id.buttonConnect).performClick();
        find = startedFindDevice();
        shadowOf(home).receiveResult(find, Activity.RESULT_OK,
                new Intent().putExtra(FindDeviceActivity.EXTRA_DEVICE_ADDRESS, WATCH));
        waitFor(() -> service.getLastState() == BluetoothAdapter.STATE_DISCONNECTED);
        // Nine seconds after the failure the dialog still says connecting, and one more second
        // brings up the failure title, so it shows after ten seconds.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals(home.getString(R.string.connecting), dialogTitle());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(home.getString(R.string.failed_connection), dialogTitle());
    }

    @Test
    public void aGrantForTheConnectClicksOwnRequestGoesOnToTheDeviceList() {
        openHome(true, true);
        view(R.id.buttonConnect).performClick();
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        // Asked at once, the system shows the first request (code 123) and refuses the second.
        home.onRequestPermissionsResult(123, asked, new int[asked.length]);
        assertNotNull(startedFindDevice());
    }

    @Test
    public void deviceListOpensOnHardwareWithoutBluetooth() {
        // The shadow adapter then reports that the hardware has no Bluetooth, and the finder must
        // still open, with its paired list hidden.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        FindDeviceActivity finder = Robolectric.buildActivity(FindDeviceActivity.class).setup().get();
        assertEquals(View.GONE, finder.findViewById(R.id.rvPaired).getVisibility());
    }

    @Test
    public void aRecreatedHomeIsStillDrivenThroughItsRestoredPage() {
        App.getCurrentUser().setTutorialFinish(true);
        service = startWithBluetooth(true);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // After recreate the page is restored, not built new, and the clicks below must still
        // reach it.
        home = controller.recreate().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        view(R.id.buttonEnableBT).performClick();
        assertFalse(adapter.isEnabled());
        adapterEvent(BluetoothAdapter.ACTION_STATE_CHANGED, BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
        assertEquals(status(R.string.device_status_off), text(R.id.tvStatus));
    }

    /** Installs a package with an activity for the action. */
    private void install(String pkg, String action) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName activity = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(action);
        // An implicit startActivity only resolves to activities whose filter has CATEGORY_DEFAULT,
        // so the filter needs it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    @Test
    public void qrButtonOpensAnInstalledScannerOrItsStorePage() {
        openHome(true, true);
        // With no scanner installed, the click opens the scanner's store page through ACTION_VIEW.
        view(R.id.ibQrConnect).performClick();
        Intent store = started(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("https://play.google.com/store/apps/details?id=com.barcode.scanner.code.maker",
                store.getDataString());

        String scanner = "com.qr.scanner.reader.custom";
        // Installing an activity for the scanner action makes the same button open the scanner
        // instead.
        install(scanner, scanner + ".scan");
        view(R.id.ibQrConnect).performClick();
        Intent opened = started(i -> (scanner + ".scan").equals(i.getAction()));
        // The opened intent carries this app's package name as the OPENED_APP extra.
        assertEquals(app.getPackageName(), opened.getStringExtra("OPENED_APP"));
    }

    @Test
    public void enableNotificationsOpensTheAccessDialogWhoseOkOpensTheAccessSettings() {
        // Without notification access the status says so from the start.
        openHome(true, false);
        assertEquals(status(R.string.device_status_notifications_not_granted), text(R.id.tvStatus));
        // Gives the settings action an activity so that starting it is recorded.
        install("com.android.settings", "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        view(R.id.buttonEnableNotifications).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
        assertNotNull(started(i -> "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS".equals(i.getAction())));
    }

    @Test
    public void postedNotificationIsWrittenToTheConnectedWatch() throws Exception {
        openConnectedHome();
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.example.chat";
        // A label and a 48×48 icon give the encoded message an app name and a non-empty icon
        // field.
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = chat.packageName;
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(app.getPackageManager()).installPackage(chat);
        shadowOf(app.getPackageManager()).setApplicationIcon(chat.packageName,
                new BitmapDrawable(app.getResources(), Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        Robolectric.setupService(NotificationService.class)
                .onNotificationPosted(notification("com.example.chat", "Anna", "See you at six"));
        ShadowLooper.idleMainLooper();

        // The post is encoded into one message with title, text, package, app name and icon, and
        // written to the watch.
        String message = readWatchEnd();
        assertEquals("Anna", MessageUtils.getTitleByEncodedString(message));
        assertEquals("See you at six", MessageUtils.getTextByEncodedString(message));
        assertEquals("com.example.chat", MessageUtils.getPkgNameByEncodedString(message));
        assertEquals("Chat", MessageUtils.getAppNameByEncodedString(message));
        assertFalse(MessageUtils.getAppIconByEncodedString(message).isEmpty());
    }

    @Test
    public void testMessageGoesToTheWatchWithTheAppIconAndTheFieldClears() throws Exception {
        openConnectedHome();
        EditText field = (EditText) view(R.id.etMessage);
        field.setText("Hello watch");
        view(R.id.ivSend).performClick();

        String message = readWatchEnd();
        // A message typed on the home page is sent under this app's own name, package and icon.
        assertEquals(home.getString(R.string.app_name), MessageUtils.getAppNameByEncodedString(message));
        assertEquals("Hello watch", MessageUtils.getTextByEncodedString(message));
        assertEquals(app.getPackageName(), MessageUtils.getPkgNameByEncodedString(message));
        assertFalse(MessageUtils.getAppIconByEncodedString(message).isEmpty());
        // The field is cleared asynchronously, so the test waits for it.
        waitFor(() -> field.getText().length() == 0);
    }

    @Test
    public void serviceRunsInTheForegroundAndItsFinishButtonStopsItAndClosesHome() {
        openHome(true, true);
        // The first started service intent is the one that starts MainService, and onStartCommand
        // with it puts the service in the foreground.
        Intent start = next(() -> shadowOf(app).getNextStartedService(), i -> true);
        service.onStartCommand(start, 0, 1);
        Notification foreground = shadowOf(service).getLastForegroundNotification();

        // Inflates the notification's remote layout into a throwaway parent so its finish button
        // can be clicked.
        View buttons = foreground.contentView.apply(app, new FrameLayout(app));
        buttons.findViewById(R.id.buttonFinish).performClick();
        Intent finish = next(() -> shadowOf(app).getNextStartedService(),
                i -> MainService.ACTION_STOP.equals(i.getAction()));
        // The stop intent is handed to the service by hand; the service then stops itself and
        // closes home.
        service.onStartCommand(finish, 0, 2);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(home.isFinishing());
    }

    @Test
    public void firstRunHighlightsTheConnectStepUntilConnectIsPressed() {
        openHome(false, true);
        ViewGroup root = home.findViewById(R.id.flRoot);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // On a first run an overlay is added over the content in the root, and the app bar is
        // hidden.
        assertEquals(2, root.getChildCount());
        assertEquals(View.GONE, view(R.id.appBar).getVisibility());

        view(R.id.buttonConnect).performClick();
        // After connect is pressed and two seconds pass, the overlay is gone and the app bar and
        // tabs are back.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, root.getChildCount());
        assertEquals(View.VISIBLE, view(R.id.appBar).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tabs).getVisibility());
    }

    @Test
    public void tutorialStepsPendingWhenHomeClosesDoNotRunOnItsGoneViews() {
        App.getCurrentUser().setTutorialFinish(false);
        service = startWithBluetooth(true);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        controller.pause().resume();
        view(R.id.ibQrConnect).performClick();
        // The flag is set back to false after the QR click, so the connect click still runs the
        // tutorial steps.
        App.getCurrentUser().setTutorialFinish(false);
        view(R.id.buttonConnect).performClick();
        // Home is destroyed while tutorial steps are still pending; the idle then runs them, and
        // they must not act on the gone views.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(App.getCurrentUser().isTutorialFinish());
    }
}
