/*
 * Robolectric tests, run as a phone, for the rules the link to the watch keeps: length-prefixed
 * framing of a large message over the shadow RFCOMM socket; which posted notifications
 * NotificationService forwards; which adapter state the home status puts first; and reconnecting
 * when the adapter turns on. Connection setup, notification building and waiting come from the
 * static helpers of PhoneLinkTest. A notification counts as forwarded when the count of recorded
 * ACTION_NEW_NOTIFICATION broadcasts grows across one onNotificationPosted call. The
 * do-not-disturb checks move the local clock by replacing the default time zone, and restoreZone
 * puts the saved zone back after each test.
 */
package com.belvirex.bluechat;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.widget.TextView;

import com.belvirex.bluechat.activity.HomeActivity;
import com.belvirex.bluechat.database.entity.DisabledPackage;
import com.belvirex.bluechat.mainfragments.HomePageFragment;
import com.belvirex.bluechat.utils.MainService;
import com.belvirex.bluechat.utils.MessageUtils;
import com.belvirex.bluechat.utils.NotificationService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import static com.belvirex.bluechat.PhoneLinkTest.WATCH;
import static com.belvirex.bluechat.PhoneLinkTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rules the phone's link rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestHost.PHONE)
public class LinkRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so this captures the zone in force before that
     * test's first call to at().
     */
    private final TimeZone zone = TimeZone.getDefault();
    private NotificationService listener;
    /**
     * Counter behind the default notification text, so that each forwarded(pkg) call posts text no
     * earlier call has used.
     */
    private int note;

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Starts MainService with notification access, names the remote device "Watch" so the status
     * can show the name, then connects and waits until getHelperState reports 3, as PhoneLinkTest
     * also does after connecting.
     */
    private MainService connected() throws Exception {
        MainService service = PhoneLinkTest.startWithBluetooth(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(WATCH)).setName("Watch");
        service.connect(WATCH);
        waitFor(() -> service.getHelperState() == 3);
        return service;
    }

    @Test
    public void framingCarriesAMessageOfSeveralHundredKilobytesAcrossPartialReads() throws Exception {
        MainService service = connected();
        StringBuilder text = new StringBuilder(MessageUtils.DELIMITER);
        // Every 50th char is 'é', which takes two bytes in UTF-8: 6,000 of the 300,000 chars, so
        // the body is 306,000 bytes plus the delimiter's, and the 7,001-byte chunks below may end
        // inside a character.
        for (int i = 0; i < 300_000; i++) text.append(i % 50 == 0 ? 'é' : (char) ('a' + i % 26));
        String big = text.toString();
        byte[] body = big.getBytes(StandardCharsets.UTF_8);

        // The shadow gives every socket to the watch the same streams, so the feeder writes what
        // the service's connection reads.
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(WATCH)
                .createRfcommSocketToServiceRecord(UUID.randomUUID());
        OutputStream feed = shadowOf(socket).getInputStreamFeeder();
        // ByteBuffer is big-endian by default, which matches the DataInputStream.readInt in
        // readWatchEnd.
        byte[] length = ByteBuffer.allocate(4).putInt(body.length).array();
        // Only three of the four header bytes go first, and the 50 ms pause lets the reader meet a
        // partial length before the last byte arrives.
        feed.write(length, 0, 3);
        feed.flush();
        Thread.sleep(50);
        feed.write(length, 3, 1);
        // About 44 writes, each flushed, so the body reaches the reader in many partial reads, and
        // Math.min trims the final chunk to what is left.
        for (int at = 0; at < body.length; at += 7_001) {
            feed.write(body, at, Math.min(7_001, body.length - at));
            feed.flush();
        }
        waitFor(() -> service.getMessages().size() == 1);
        assertEquals(big, service.getMessages().get(0));

        // The same text goes back the other way and is read from the far end with the same
        // framing.
        service.writeMessage(big);
        assertEquals(big, PhoneLinkTest.readWatchEnd());
    }

    private boolean forwarded(String pkg) {
        return forwarded(pkg, "note " + ++note);
    }

    private boolean forwarded(String pkg, String text) {
        return forwarded(PhoneLinkTest.notification(pkg, "Title", text));
    }

    /**
     * The broadcasts are counted just before and just after the post, so the answer is true when
     * that one post sent any new ACTION_NEW_NOTIFICATION.
     */
    private boolean forwarded(StatusBarNotification notification) {
        long before = sent();
        listener.onNotificationPosted(notification);
        return sent() > before;
    }

    /**
     * Counts every matching broadcast recorded during the whole test, so only the difference
     * across a single post means anything.
     */
    private long sent() {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> NotificationService.ACTION_NEW_NOTIFICATION.equals(i.getAction())).count();
    }

    @Test
    public void forwardingDropsBlackListedSwitchedOffAndRepeatedNotifications() {
        listener = Robolectric.setupService(NotificationService.class);
        assertFalse(forwarded("com.android.vending"));
        App.getCurrentUser().setSuperBuy(true);
        App.getDatabase().disabledPackageDao().insert(new DisabledPackage("com.example.muted"));
        // Muting a package whose name extends com.example.chat must leave com.example.chat itself
        // forwarded, as the seeYou post shows.
        App.getDatabase().disabledPackageDao().insert(new DisabledPackage("com.example.chat.work"));
        assertFalse(forwarded("com.example.muted"));
        StatusBarNotification seeYou = PhoneLinkTest.notification("com.example.chat", "Title", "See you");
        assertTrue(forwarded(seeYou));
        // Same package and text while seeYou is still posted, so it counts as a repeat and is
        // dropped.
        assertFalse(forwarded("com.example.chat", "See you"));

        // A text is a repeat only of what is still posted, and only of its text.
        assertTrue(forwarded("com.example.chat", "chat"));
        assertTrue(forwarded("com.example.chat", " "));
        // Forwarded, because other texts were posted from the package after the earlier "See you".
        assertTrue(forwarded("com.example.chat", "See you"));
        listener.onNotificationRemoved(seeYou);
        // Once seeYou is removed, its text is no longer posted, so the same text goes through
        // again.
        assertTrue(forwarded("com.example.chat", "See you"));
    }

    /** Sets the default time zone so that the local time is now hour:minute. */
    private static void at(int hour, int minute) {
        long day = TimeUnit.DAYS.toMillis(1);
        // currentTimeMillis mod a day is the UTC time of day, so this is how far the target lies
        // ahead of it. Example: at 22:00 UTC with target 3:30, floorMod(3.5 h − 22 h, 24 h) = 5.5
        // h.
        long offset = Math.floorMod(TimeUnit.MINUTES.toMillis(hour * 60L + minute) - System.currentTimeMillis(), day);
        // Folds offsets of 12 h or more to negative, keeping the zone within ±12 h. Example:
        // target 20:30 at 02:00 UTC gives 18.5 h, which becomes −5.5 h.
        if (offset >= day / 2) offset -= day;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
    }

    /**
     * Switches do-not-disturb on and sets both ends of the window, each as an hour plus a minute.
     */
    private void window(int fromHour, int fromMin, int tillHour, int tillMin) {
        App.getCurrentUser().setDontDisturbed(true);
        App.getCurrentUser().setDontDisturberFromHour(fromHour);
        App.getCurrentUser().setDontDisturberFromMin(fromMin);
        App.getCurrentUser().setDontDisturberTillHour(tillHour);
        App.getCurrentUser().setDontDisturberTillMin(tillMin);
    }

    @Test
    public void doNotDisturbWindowDropsNotificationsInsideItPlainAndAcrossMidnight() {
        listener = Robolectric.setupService(NotificationService.class);
        window(9, 0, 17, 0);
        at(12, 30);
        assertFalse(forwarded("com.example.chat"));
        at(20, 30);
        assertTrue(forwarded("com.example.chat"));

        // A window whose start is later than its end runs across midnight, so both 23:30 and 3:30
        // are inside it.
        window(22, 0, 6, 0);
        at(23, 30);
        assertFalse(forwarded("com.example.chat"));
        at(3, 30);
        assertFalse(forwarded("com.example.chat"));
        at(12, 30);
        assertTrue(forwarded("com.example.chat"));

        window(12, 10, 12, 50);
        at(12, 30);
        assertFalse(forwarded("com.example.chat"));
        at(20, 30);
        assertTrue(forwarded("com.example.chat"));

        // With the start 20 minutes after the end, the window covers all but 14:20–14:40, so only
        // 14:30 is forwarded.
        window(14, 40, 14, 20);
        at(14, 50);
        assertFalse(forwarded("com.example.chat"));
        at(14, 10);
        assertFalse(forwarded("com.example.chat"));
        at(14, 30);
        assertTrue(forwarded("com.example.chat"));
    }

    @Test
    public void homeStatusPutsAdapterOffBeforeTheLinkAndTheLinkBeforeAdapterOn() throws Exception {
        MainService service = connected();
        App.getCurrentUser().setTutorialFinish(true);
        HomeActivity home = PhoneLinkTest.openHome();
        // The page is a private field of the activity, read by reflection so updateState can be
        // called on it directly.
        HomePageFragment page = ReflectionHelpers.getField(home, "homePageFragment");
        TextView status = home.findViewById(R.id.tvStatus);

        page.updateState(BluetoothAdapter.STATE_ON, service, true);
        assertEquals(home.getString(R.string.device_status,
                home.getString(R.string.device_status_connected_with_name, "Watch")), status.getText().toString());
        // The link is still connected, yet the turning-off adapter wins and the status reads off.
        page.updateState(BluetoothAdapter.STATE_TURNING_OFF, service, true);
        assertEquals(home.getString(R.string.device_status, home.getString(R.string.device_status_off)),
                status.getText().toString());
    }

    /**
     * The broadcast only queues the receivers, and idling the main looper runs them before the
     * assertions.
     */
    private void adapterTurnsOn() {
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void adapterTurningOnReconnectsToTheLastWatchOnlyWhenAutoReconnectIsOn() throws Exception {
        App.getCurrentUser().setLastConnectedDevice(WATCH);
        App.getCurrentUser().setAutoReconnect(false);
        MainService service = TestHost.startMainService();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        adapterTurnsOn();
        // With auto-reconnect off, the adapter turning on leaves the helper state at 1 and no
        // device connected.
        assertEquals(1, service.getHelperState());
        assertNull(service.getConnectedDeviceAddress());

        App.getCurrentUser().setAutoReconnect(true);
        adapterTurnsOn();
        waitFor(() -> service.getHelperState() == 3);
        assertEquals(WATCH, service.getConnectedDeviceAddress());
    }
}
