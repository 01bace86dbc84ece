/*
 * Runs the watch-side screens against a real MainService started and bound through TestHost, with
 * the default adapter turned on, named "Watch" and given a fixed address. connectPhone fakes a
 * phone connecting to the service's listening socket. send feeds length-prefixed UTF-8 frames into
 * that socket, which the service reads on its own thread. waitUntil polls until the results show
 * on the main looper. Started activities are popped from the application's queue, and start()
 * checks the target class before building each screen, so tests follow a message from the socket
 * to the list and then to the detail screen.
 */
package com.belvirex.bluechat;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.bluechat.activity.BarcodeActivity;
import com.belvirex.bluechat.activity.DetailMessageActivity;
import com.belvirex.bluechat.activity.FlashlightActivity;
import com.belvirex.bluechat.activity.MainWatchActivity;
import com.belvirex.bluechat.activity.MenuWatchActivity;
import com.belvirex.bluechat.activity.MessagesActivity;
import com.belvirex.bluechat.utils.MainService;
import com.belvirex.bluechat.utils.MessageUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The watch's main screen, its QR code, received messages and the flashlight. */
@RunWith(RobolectricTestRunner.class)
public class WatchTest {

    /**
     * The watch's own address is what the QR code carries until a phone has sent one.
     */
    private static final String WATCH_ADDRESS = "00:11:22:33:44:55";
    private static final String PHONE_ADDRESS = "AA:BB:CC:DD:EE:FF";

    /**
     * Set again before every test and shared with the helpers below.
     */
    private BluetoothAdapter adapter;
    private MainService service;

    @Before
    public void watchWithBluetoothOn() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        adapter.setName("Watch");
        shadowOf(adapter).setAddress(WATCH_ADDRESS);
        service = TestHost.startMainService();
    }

    /**
     * Up to 300 rounds of a 10 ms sleep, about three seconds in all, each followed by idling the
     * main looper so that callbacks posted from the service's thread run. The final assert fails
     * the test if the condition never held.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The phone connects to the watch's listening socket. */
    private BluetoothSocket connectPhone() throws Exception {
        // Reads the service's private field by the name serverSocket, so the test depends on that
        // field name.
        BluetoothServerSocket server = ReflectionHelpers.getField(service, "serverSocket");
        BluetoothDevice phone = adapter.getRemoteDevice(PHONE_ADDRESS);
        shadowOf(phone).setName("Phone");
        // Returns the socket that the server's accept hands to the service; bytes fed into its
        // input side are what the service reads.
        BluetoothSocket socket = shadowOf(server).deviceConnected(phone);
        // Waits until getHelperState() reports 3; the disconnect test waits for 1 in the same way.
        waitUntil(() -> service.getHelperState() == 3);
        return socket;
    }

    /** The phone writes one message: a 4-byte length and the UTF-8 bytes. */
    private static void send(BluetoothSocket socket, String message) throws Exception {
        DataOutputStream out = new DataOutputStream(shadowOf(socket).getInputStreamFeeder());
        byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
        // writeInt writes four big-endian bytes. For "hello" the frame is 00 00 00 05 followed by
        // the five UTF-8 bytes.
        out.writeInt(bytes.length);
        out.write(bytes);
        out.flush();
    }

    /**
     * Popping from the application's queue sees starts from activities and from the service alike,
     * and removes each intent it returns.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // The intent must target the expected class before the screen is built from it. Idling
        // afterwards lets posted set-up work finish.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenTilesFollowBluetoothAndTheLink() throws Exception {
        // After idling, the screen shows the adapter's state and its name.
        MainWatchActivity main = Robolectric.buildActivity(MainWatchActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Status: Bluetooth is on", text(main, R.id.tvStatus));
        assertEquals("Watch", text(main, R.id.tvBlId));

        // The Bluetooth tile turns the adapter off; the system's state event follows.
        main.findViewById(R.id.llBluetoothState).performClick();
        assertFalse(adapter.isEnabled());
        adapterEvent(BluetoothAdapter.STATE_OFF);
        // The status changes only when the state broadcast arrives, not when the tile is clicked.
        assertEquals("Status: Bluetooth is off", text(main, R.id.tvStatus));
        assertEquals(main.getString(R.string.turn_off), text(main, R.id.tvBluetoothState));
        main.findViewById(R.id.llQr).performClick();
        // With Bluetooth off, the QR tile starts nothing and shows a dialog instead.
        assertNull(nextStarted());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        main.findViewById(R.id.llBluetoothState).performClick();
        assertTrue(adapter.isEnabled());
        adapterEvent(BluetoothAdapter.STATE_ON);

        connectPhone();
        // Once a phone connects, the status shows the remote device's name.
        assertEquals("Status: Connected to Phone", text(main, R.id.tvStatus));
        main.findViewById(R.id.llDiscoverState).performClick();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, nextStarted().getAction());
        main.findViewById(R.id.llQr).performClick();
        Intent qr = nextStarted();
        assertEquals(BarcodeActivity.class.getName(), qr.getComponent().getClassName());
        // No phone address has been received yet, so the QR code carries the watch's own address.
        assertEquals(WATCH_ADDRESS, qr.getStringExtra(BarcodeActivity.BLUETOOTH_ID));
        main.findViewById(R.id.llMenu).performClick();
        assertEquals(MenuWatchActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Bluetooth going off while connected drops the link, and the status ends on the adapter's.
        shadowOf(adapter).setEnabled(false);
        adapterEvent(BluetoothAdapter.STATE_OFF);
        assertEquals("Status: Bluetooth is off", text(main, R.id.tvStatus));
    }

    @Test
    public void bluetoothTileWaitsForTheService() {
        // The service cannot be bound, so the screen never gets its binder, yet the tile still
        // turns the adapter on.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), MainService.class));
        MainWatchActivity main = Robolectric.buildActivity(MainWatchActivity.class).setup().get();
        main.findViewById(R.id.llBluetoothState).performClick();
        assertTrue(adapter.isEnabled());
    }

    /**
     * Broadcasts a state change to the app and idles, so registered receivers have run before the
     * caller asserts.
     */
    private static void adapterEvent(int state) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, state));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void qrShowsTheAddressThePhoneSentAndClosesWhenAPhoneConnects() throws Exception {
        // The phone sends an address, which the service keeps after the link is dropped.
        send(connectPhone(), "11:22:33:44:55:66");
        waitUntil(() -> "11:22:33:44:55:66".equals(service.getBluetoothAddress()));
        service.disconnect();
        // After disconnect the service is back in state 1 before the main screen is built.
        waitUntil(() -> service.getHelperState() == 1);

        MainWatchActivity main = Robolectric.buildActivity(MainWatchActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.llQr).performClick();
        Intent qr = nextStarted();
        // The QR now carries the address the phone sent instead of WATCH_ADDRESS.
        assertEquals("11:22:33:44:55:66", qr.getStringExtra(BarcodeActivity.BLUETOOTH_ID));
        BarcodeActivity barcode = start(BarcodeActivity.class, qr);
        Bitmap code = ((BitmapDrawable) ((ImageView) barcode.findViewById(R.id.ivBarCode)).getDrawable()).getBitmap();
        // getPixels fills ARGB ints row by row, the layout RGBLuminanceSource expects, so the
        // drawn code can be decoded back to its text.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertEquals("11:22:33:44:55:66", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());
        assertFalse(barcode.isFinishing());

        connectPhone();
        // A phone connecting while the QR screen is open finishes that screen.
        assertTrue(barcode.isFinishing());
    }

    @Test
    public void receivedMessageOpensTheListInItsThemeAndTheDetail() throws Exception {
        MainWatchActivity main = Robolectric.buildActivity(MainWatchActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        BluetoothSocket phone = connectPhone();
        // An 8x8 PNG sent as Base64 lets the test tell the decoded icon apart from any other image
        // by its width.
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 70, png);
        send(phone, MessageUtils.getEncodedString("Chat", "Ann", "See you", " ", " ", "org.chat", 3,
                Base64.encodeToString(png.toByteArray(), Base64.DEFAULT)));
        // peek leaves the intent queued, so the list screen can still be popped and built below.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        MessagesActivity list = start(MessagesActivity.class, nextStarted());
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        // The message row is read at adapter position 1. Title and text are shown joined as "Ann:
        // See you".
        View row = recycler.findViewHolderForAdapterPosition(1).itemView;
        TextView appName = row.findViewById(R.id.tvAppName);
        TextView message = row.findViewById(R.id.tvMessage);
        assertEquals("Chat", appName.getText().toString());
        assertEquals("Ann: See you", message.getText().toString());
        // These are the text and background colours asserted for theme value 3, which was encoded
        // with the message.
        assertEquals(Color.WHITE, message.getCurrentTextColor());
        assertEquals(Color.parseColor("#0F7B6F"),
                ((ColorDrawable) row.findViewById(R.id.llBackground).getBackground()).getColor());
        ImageView rowIcon = row.findViewById(R.id.ivIconTitle);
        assertEquals(8, ((BitmapDrawable) rowIcon.getDrawable()).getBitmap().getWidth());

        row.performClick();
        // Clicking the row opens the detail screen, with the app name in the TITLE extra. The
        // detail screen shows the same icon, text and theme colour.
        Intent open = nextStarted();
        assertEquals("Chat", open.getStringExtra(DetailMessageActivity.TITLE));
        DetailMessageActivity detail = start(DetailMessageActivity.class, open);
        ImageView detailIcon = detail.findViewById(R.id.ivIcon);
        assertEquals(8, ((BitmapDrawable) detailIcon.getDrawable()).getBitmap().getWidth());
        assertEquals("Chat", text(detail, R.id.tvTitle));
        assertEquals("Ann: See you", text(detail, R.id.tvMessage));
        assertEquals(Color.parseColor("#0F7B6F"),
                ((ColorDrawable) detail.findViewById(R.id.llToolbar).getBackground()).getColor());
    }

    @Test
    public void menuOpensTheFlashlight() {
        // The menu's flashlight entry has to start FlashlightActivity.
        MenuWatchActivity menu = Robolectric.buildActivity(MenuWatchActivity.class).setup().get();
        menu.findViewById(R.id.llFlashlight).performClick();
        start(FlashlightActivity.class, nextStarted());
    }

    @Test
    public void plainTextIsNoMessageAndOnlyAnAddressIsStored() throws Exception {
        BluetoothSocket phone = connectPhone();
        // The frames are read in order from one stream, so once the address frame is stored,
        // "hello" has already been handled.
        send(phone, "hello");
        send(phone, "11:22:33:44:55:66");
        waitUntil(() -> "11:22:33:44:55:66".equals(App.getCurrentUser().getBtMacAddress()));
        // The address is kept both on the current user and under BT_MAC_ADDRESS in the default
        // shared preferences.
        assertEquals("11:22:33:44:55:66", PreferenceManager.getDefaultSharedPreferences(
                RuntimeEnvironment.getApplication()).getString("BT_MAC_ADDRESS", ""));
        // Plain text and an address add no message and start no screen.
        assertTrue(service.getMessages().isEmpty());
        assertNull(nextStarted());
    }

    @Test
    public void decodingReadsTheFieldsTheWatchShows() {
        // Fields given as a single space decode to empty strings. The theme and an empty icon come
        // back as encoded.
        String blank = MessageUtils.getEncodedString("Chat", " ", " ", " ", " ", "org.chat", 7, "");
        assertEquals("", MessageUtils.getTitleByEncodedString(blank));
        assertEquals("", MessageUtils.getTextByEncodedString(blank));
        assertEquals(7, MessageUtils.getThemeByEncodedString(blank));
        assertEquals("", MessageUtils.getAppIconByEncodedString(blank));
        String full = MessageUtils.getEncodedString("Chat", "Ann", "Hi", "s", "m", "org.chat", 12, "QUJD\n");
        // The icon keeps its trailing newline, and a two-digit theme such as 12 decodes whole.
        assertEquals("QUJD\n", MessageUtils.getAppIconByEncodedString(full));
        assertEquals(12, MessageUtils.getThemeByEncodedString(full));
        // A string with no theme field between its delimiters decodes to theme 0.
        assertEquals(0, MessageUtils.getThemeByEncodedString(MessageUtils.DELIMITER + "Chat" + MessageUtils.DELIMITER));
    }
}
