package com.belvirex.bluechat.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belvirex.bluechat.App;
import com.belvirex.bluechat.activity.BaseMainActivity;
import com.belvirex.bluechat.activity.MessagesActivity;
import com.belvirex.bluechat.model.User;

import java.io.DataInputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Owns the Bluetooth link between the phone and the watch, and the messages the watch received.
 * It listens on one RFCOMM service record while Bluetooth is on (the watch waits for the phone)
 * and connects to it on request (the phone). Each message travels as a 4-byte length and its
 * UTF-8 bytes. Link fields are touched on the main thread only: the accept, connect, read and
 * write threads post their results back to it, and every listener callback runs there.
 */
@SuppressLint("MissingPermission")
public class MainService extends Service {

    /**
     * The Finish button of the foreground notification (NotificationHelper).
     */
    public static final String ACTION_STOP = "STOP_BLUE_SERVICE";

    // Link states reported by getHelperState.
    public static final int HELPER_NONE = 0;
    public static final int HELPER_LISTENING = 1;
    public static final int HELPER_CONNECTING = 2;
    public static final int HELPER_CONNECTED = 3;

    private static final UUID SERVICE_UUID = UUID.fromString("6a3c1f52-9b7e-4d2a-8f06-31c5e8d4b7a9");
    private static final String SERVICE_NAME = "WatchNotifications";
    private static final int FOREGROUND_ID = 99;

    private final IBinder binder = new MyBinder();
    private final List<OnBlueServiceListener> listeners = new CopyOnWriteArrayList<>();
    private final List<String> messages = new ArrayList<>();

    private BluetoothAdapter adapter;
    private WeakReference<Activity> activity;
    // MessagesActivity reads the list once bound and clears it when it closes; in between it is open.
    private boolean messagesShown;

    private int state;
    private int lastState = BluetoothAdapter.STATE_DISCONNECTED;
    private int helperState = HELPER_NONE;

    private BluetoothServerSocket serverSocket;
    private Thread acceptThread;
    private Link link;
    private String connectedDeviceName;
    private String connectedDeviceAddress;

    public interface OnBlueServiceListener {
        void onStateChanged(int state);

        void onNewMessage(String message);

        void onNewCustomMessage(String message);

        void onWriteMessageSuccess();

        void onDiscoverModeChanged(boolean isDiscovering);
    }

    public class MyBinder extends Binder {
        public MainService getService() {
            return MainService.this;
        }
    }

    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                onAdapterStateChanged(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
            } else if (BluetoothAdapter.ACTION_SCAN_MODE_CHANGED.equals(intent.getAction())) {
                boolean discovering = intent.getIntExtra(BluetoothAdapter.EXTRA_SCAN_MODE, BluetoothAdapter.ERROR)
                        == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE;
                post(() -> {
                    for (OnBlueServiceListener l : listeners) l.onDiscoverModeChanged(discovering);
                });
            }
        }
    };

    // NotificationService sends each encoded notification here; it is forwarded to the watch.
    private final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MessageUtils.canSendMessage(intent.getStringExtra(NotificationService.EXTRA_PACKAGE_NAME))) {
                writeMessage(intent.getStringExtra(NotificationService.EXTRA_TEXT));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        adapter = BluetoothAdapter.getDefaultAdapter();
        state = adapter.getState();

        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        registerReceiver(bluetoothReceiver, filter);
        ContextCompat.registerReceiver(this, notificationReceiver,
                new IntentFilter(NotificationService.ACTION_NEW_NOTIFICATION), ContextCompat.RECEIVER_NOT_EXPORTED);

        if (adapter.isEnabled()) {
            startListening();
            reconnect();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_STOP.equals(intent.getAction())) {
            // Finish: close the link, close the open screens (they unbind), and stop.
            closeAll();
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(BaseMainActivity.ACTION_FINISH));
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }
        // The notification channel is created in App.onCreate.
        startForeground(FOREGROUND_ID, NotificationHelper.getInstance().getForegroundNotification(this));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(bluetoothReceiver);
        unregisterReceiver(notificationReceiver);
        closeAll();
        listeners.clear();
        super.onDestroy();
    }

    public void addListener(OnBlueServiceListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(OnBlueServiceListener listener) {
        listeners.remove(listener);
    }

    /**
     * The screen MainService opens MessagesActivity from (on the watch).
     */
    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /**
     * The service's own list: MessageAdapter shows it and changes it in place.
     */
    public List<String> getMessages() {
        messagesShown = true;
        return messages;
    }

    public void clearMessages() {
        messages.clear();
        messagesShown = false;
    }

    /**
     * The last event: an adapter state (10 to 13) or a connection state (0 to 3).
     */
    public int getState() {
        return state;
    }

    /**
     * The last connection state (0 disconnected, 1 connecting, 2 connected, 3 disconnecting).
     */
    public int getLastState() {
        return lastState;
    }

    /**
     * 0 none, 1 listening, 2 connecting, 3 connected.
     */
    public int getHelperState() {
        return helperState;
    }

    public boolean isBluetoothEnabled() {
        return adapter.isEnabled();
    }

    public void setBluetoothState(boolean on) {
        if (on) adapter.enable();
        else adapter.disable();
    }

    public boolean isDiscovering() {
        return adapter.getScanMode() == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE;
    }

    public String getBluetoothName() {
        return adapter.getName();
    }

    /**
     * Android hides the adapter's own address from apps, so the address the phone sent after
     * connecting comes first.
     */
    public String getBluetoothAddress() {
        String address = App.getCurrentUser().getBtMacAddress();
        return TextUtils.isEmpty(address) ? adapter.getAddress() : address;
    }

    public String getConnectedDeviceName() {
        return connectedDeviceName;
    }

    public String getConnectedDeviceAddress() {
        return connectedDeviceAddress;
    }

    /**
     * Drops any current link and connects to the device; a failure reports STATE_DISCONNECTED.
     */
    public void connect(String address) {
        if (!BluetoothAdapter.checkBluetoothAddress(address)) return;
        if (link != null) drop(link);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        BluetoothSocket socket;
        try {
            socket = device.createRfcommSocketToServiceRecord(SERVICE_UUID);
        } catch (IOException | SecurityException e) {
            sendState(BluetoothAdapter.STATE_DISCONNECTED);
            return;
        }
        Link l = link = new Link(socket, device, true);
        helperState = HELPER_CONNECTING;
        sendState(BluetoothAdapter.STATE_CONNECTING);
        l.thread = new Thread(() -> {
            try {
                socket.connect();
                post(() -> {
                    if (l == link) connected(l);
                });
            } catch (IOException e) {
                post(() -> drop(l));
            }
        }, "MainService-connect");
        l.thread.start();
    }

    public void disconnect() {
        if (link == null) return;
        sendState(BluetoothAdapter.STATE_DISCONNECTING);
        drop(link);
    }

    /**
     * Sends one whole message while connected; onWriteMessageSuccess follows once it is written.
     */
    public void writeMessage(String message) {
        if (message != null && link != null && helperState == HELPER_CONNECTED) link.write(message);
    }

    // The link is dropped before the adapter's state is sent, so the screens end on the adapter's state.
    private void onAdapterStateChanged(int adapterState) {
        if (adapterState == BluetoothAdapter.STATE_TURNING_OFF || adapterState == BluetoothAdapter.STATE_OFF) {
            if (link != null) drop(link);
            stopListening();
        }
        sendState(adapterState);
        if (adapterState == BluetoothAdapter.STATE_ON) {
            startListening();
            reconnect();
        }
    }

    // With auto-reconnect on, connects again to the device the phone connected to last.
    private void reconnect() {
        User user = App.getCurrentUser();
        if (user.isAutoReconnect() && !TextUtils.isEmpty(user.getLastConnectedDevice()) && link == null) {
            connect(user.getLastConnectedDevice());
        }
    }

    private void startListening() {
        if (serverSocket != null || helperState == HELPER_CONNECTED || !adapter.isEnabled()) return;
        BluetoothServerSocket server;
        try {
            server = adapter.listenUsingRfcommWithServiceRecord(SERVICE_NAME, SERVICE_UUID);
        } catch (IOException | SecurityException e) {
            return;
        }
        serverSocket = server;
        if (helperState == HELPER_NONE) helperState = HELPER_LISTENING;
        acceptThread = new Thread(() -> {
            BluetoothSocket socket = null;
            try {
                socket = server.accept();
            } catch (IOException ignored) {
            }
            BluetoothSocket accepted = socket;
            post(() -> accepted(server, accepted));
        }, "MainService-accept");
        acceptThread.start();
    }

    private void stopListening() {
        if (serverSocket == null) return;
        close(serverSocket);
        // close() aborts accept on a device; the interrupt ends a blocking wait as well.
        acceptThread.interrupt();
        serverSocket = null;
        acceptThread = null;
        if (helperState == HELPER_LISTENING) helperState = HELPER_NONE;
    }

    // socket is null when accept failed.
    private void accepted(BluetoothServerSocket server, BluetoothSocket socket) {
        if (server != serverSocket) {
            // Listening was stopped meanwhile.
            if (socket != null) close(socket);
            return;
        }
        stopListening();
        if (socket == null) return;
        // An incoming connection wins over a connect still in progress.
        if (link != null) link.close();
        link = new Link(socket, socket.getRemoteDevice(), false);
        connected(link);
    }

    private void connected(Link l) {
        stopListening();
        try {
            l.start();
        } catch (IOException e) {
            drop(l);
            return;
        }
        connectedDeviceName = l.device.getName();
        connectedDeviceAddress = l.device.getAddress();
        helperState = HELPER_CONNECTED;
        if (l.outgoing) {
            App.getCurrentUser().setLastConnectedDevice(connectedDeviceAddress);
            App.getCurrentUser().save();
        }
        sendState(BluetoothAdapter.STATE_CONNECTED);
    }

    // Ends a connecting or connected link (lost, failed or closed) and listens again.
    private void drop(Link l) {
        if (l != link) return;
        link = null;
        l.close();
        connectedDeviceName = null;
        connectedDeviceAddress = null;
        helperState = serverSocket != null ? HELPER_LISTENING : HELPER_NONE;
        sendState(BluetoothAdapter.STATE_DISCONNECTED);
        startListening();
    }

    // Closes everything without events (service stop).
    private void closeAll() {
        if (link != null) link.close();
        link = null;
        connectedDeviceName = null;
        connectedDeviceAddress = null;
        stopListening();
        helperState = HELPER_NONE;
    }

    private void onMessageRead(String message) {
        if (message.startsWith(MessageUtils.DELIMITER)) {
            messages.add(message);
            if (UIHelperOfSmartWatch.isWatch() && !messagesShown) openMessages();
            for (OnBlueServiceListener l : listeners) l.onNewMessage(message);
        } else {
            // The phone sends the watch its own address after connecting (HomeActivity.sendBtMacToWatch).
            if (BluetoothAdapter.checkBluetoothAddress(message)) {
                App.getCurrentUser().setBtMacAddress(message);
                App.getCurrentUser().save();
            }
            for (OnBlueServiceListener l : listeners) l.onNewCustomMessage(message);
        }
    }

    private void openMessages() {
        Activity a = activity != null ? activity.get() : null;
        Context from = a != null && !a.isFinishing() ? a : this;
        // SINGLE_TOP: a second message before the list has bound does not open it twice.
        Intent intent = new Intent(from, MessagesActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (from == this) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
    }

    private void sendState(int newState) {
        state = newState;
        if (newState <= BluetoothAdapter.STATE_DISCONNECTING) lastState = newState;
        post(() -> {
            for (OnBlueServiceListener l : listeners) l.onStateChanged(newState);
        });
    }

    private void post(Runnable runnable) {
        App.getUIHandler().post(runnable);
    }

    private static void close(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * One socket to the other device: connect thread (outgoing), then a read thread and a write
     * thread.
     */
    private class Link {
        final BluetoothSocket socket;
        final BluetoothDevice device;
        final boolean outgoing;
        Thread thread;
        ExecutorService writer;
        DataOutputStream out;

        Link(BluetoothSocket socket, BluetoothDevice device, boolean outgoing) {
            this.socket = socket;
            this.device = device;
            this.outgoing = outgoing;
        }

        void start() throws IOException {
            out = new DataOutputStream(socket.getOutputStream());
            DataInputStream in = new DataInputStream(socket.getInputStream());
            writer = Executors.newSingleThreadExecutor();
            thread = new Thread(() -> read(in), "MainService-read");
            thread.start();
        }

        // readFully joins the partial reads of a long message (an icon travels in Base64).
        private void read(DataInputStream in) {
            try {
                while (true) {
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    String message = new String(data, StandardCharsets.UTF_8);
                    post(() -> onMessageRead(message));
                }
            } catch (IOException e) {
                post(() -> drop(this));
            }
        }

        void write(String message) {
            writer.execute(() -> {
                try {
                    byte[] data = message.getBytes(StandardCharsets.UTF_8);
                    out.writeInt(data.length);
                    out.write(data);
                    out.flush();
                    post(() -> {
                        for (OnBlueServiceListener l : listeners) l.onWriteMessageSuccess();
                    });
                } catch (IOException e) {
                    post(() -> drop(this));
                }
            });
        }

        void close() {
            MainService.close(socket);
            // close() ends blocking reads on a device; the interrupts end piped streams as well.
            if (thread != null) thread.interrupt();
            if (writer != null) writer.shutdownNow();
        }
    }
}
