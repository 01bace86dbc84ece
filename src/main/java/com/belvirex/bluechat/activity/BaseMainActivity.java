package com.belvirex.bluechat.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belvirex.bluechat.utils.MainService;

/**
 * Base of the screens that show the Bluetooth link. Subclasses build mOnBlueServiceListener and
 * mServiceConnection in initConnection and then call startService(), which starts MainService
 * and binds to it. stopService() only unbinds: the service keeps running in the foreground.
 */
public abstract class BaseMainActivity extends StyleActivity {

    /**
     * Sent through LocalBroadcastManager by MainService when its Finish button stops it.
     */
    public static final String ACTION_FINISH = "com.belvirex.bluechat.ACTION_FINISH";

    /**
     * Request code of a QR scan started for a result (the one ZXing's scanner integration uses).
     */
    protected static final int QR_REQUEST_CODE = 0x0000c0de;

    // HomeActivity.onRequestPermissionsResult handles this code and its own connect request, 123.
    protected static final int PERMISSIONS_REQUEST_CODE = 1000;

    // Fine location comes first, because HomeActivity reads only the first grant result. Android
    // 12 (S) added the Bluetooth scan, connect and advertise (Discover) permissions.
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] BLUETOOTH_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE};

    protected MainService mainService;
    protected MainService.OnBlueServiceListener mOnBlueServiceListener;
    protected ServiceConnection mServiceConnection;
    protected BroadcastReceiver finishReceiver;
    protected boolean isPermissionsGranted;
    protected boolean tutorialLaunched;

    private boolean serviceBound;

    /**
     * Builds mOnBlueServiceListener and mServiceConnection, then calls startService().
     */
    protected abstract void initConnection();

    /**
     * state is an adapter state (BluetoothAdapter.STATE_OFF 10 to STATE_TURNING_OFF 13) or a
     * connection state (0 disconnected, 1 connecting, 2 connected, 3 disconnecting).
     */
    protected abstract void updateState(int state);

    protected void startService() {
        Intent intent = new Intent(this, MainService.class);
        startService(intent);
        serviceBound = bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Detaches this screen's listener and unbinds. mainService stays set, so runnables still
     * pending after onDestroy can read it.
     */
    protected void stopService() {
        if (mainService != null) {
            mainService.removeListener(mOnBlueServiceListener);
        }
        if (serviceBound) {
            serviceBound = false;
            unbindService(mServiceConnection);
        }
    }

    /**
     * The receiver finishes this screen when MainService is stopped. Subclasses unregister it
     * through LocalBroadcastManager in onDestroy.
     */
    protected void initFinishReceiver() {
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH));
    }

    protected boolean permissionsGranted() {
        for (String permission : getPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected void requestLocationPermission() {
        ActivityCompat.requestPermissions(this, getPermissions(), PERMISSIONS_REQUEST_CODE);
    }

    private static String[] getPermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? BLUETOOTH_PERMISSIONS : LOCATION_PERMISSIONS;
    }
}
