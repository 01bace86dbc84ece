/*
 * Shows the Bluetooth identifier passed in the launching intent as a QR code as wide as the
 * screen, then closes itself once a scan broadcast or a service state change settles the outcome.
 * onCreate draws the code, registers a receiver for "ON_SCAN_BLUETOOTH" and builds the service
 * connection, in that order. The receiver and updateState both act through the mainService field,
 * which onServiceConnected fills in. A connected device name closes the screen at once. Bluetooth
 * that is off or has no name closes it after 1.5 seconds.
 */
package com.belvirex.bluechat.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.belvirex.bluechat.App;
import com.belvirex.bluechat.R;
import com.belvirex.bluechat.databinding.ActivityBarcodeBinding;
import com.belvirex.bluechat.utils.MainService;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class BarcodeActivity extends BaseMainActivity {

    /**
     * Intent extra key for the string encoded into the QR code; when it is absent no code is
     * drawn, but the receiver and service connection are still set up.
     */
    public static final String BLUETOOTH_ID = "BLUETOOTH_ID";
    private ActivityBarcodeBinding binding;
    private BroadcastReceiver qrReceiver;
    private String bluetoothId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_barcode);
        setContentView(binding.getRoot());
        // The QR size is read from the display width once in onCreate, so the orientation is fixed
        // before initBarcode runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        bluetoothId = getIntent().getStringExtra(BLUETOOTH_ID);
        if (bluetoothId != null) {
            initBarcode();
        }
        initQrReceiver();
        initConnection();
    }

    private void initQrReceiver() {
        // A scan broadcast carries the peer address in "bl_address" and optionally a package name
        // in "bl_app". A package that differs from this app's, compared ignoring case, only closes
        // the screen. A missing package counts as a match, so the service is asked to connect and
        // the screen closes.
        qrReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String address = intent.getStringExtra("bl_address");
                String packageName = intent.getStringExtra("bl_app");
                if (packageName != null) {
                    if (!packageName.equalsIgnoreCase(getPackageName())) {
                        finish();
                        return;
                    }
                }
                mainService.connect(address);
                finish();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("ON_SCAN_BLUETOOTH");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        ContextCompat.registerReceiver(this, qrReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void initBarcode() {
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // The requested QR side equals the display width in pixels, so a 1080-pixel-wide display
        // asks for a 1080x1080 matrix. A WriterException is only logged and the image view stays
        // empty.
        int size = point.x;
        try {
            binding.ivBarCode.setImageBitmap(encodeAsBitmap(bluetoothId, size));
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks zxing for a square QR BitMatrix with default hints, then paints set modules opaque
     * black and the rest opaque white into an ARGB_8888 bitmap. It returns null when the writer
     * rejects the input with IllegalArgumentException.
     */
    Bitmap encodeAsBitmap(String str, int biggestSize) throws WriterException {
        BitMatrix result;
        try {
            result = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE, biggestSize, biggestSize, null);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            return null;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Pixels are stored row by row at y*w + x; with w = 1080, module (5, 2) lands at index
            // 2165.
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? 0xff000000
                        : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, biggestSize, 0, 0, w, h);
        return bitmap;
    }


    @Override
    protected void updateState(int state) {
        if (mainService.getConnectedDeviceName() != null && !mainService.getConnectedDeviceName().isEmpty()) {
            Toast.makeText(mainService, getResources().getString(R.string.device_status_connected_with_name, mainService.getConnectedDeviceName()), Toast.LENGTH_LONG).show();
            finish();
        } else if (!mainService.isBluetoothEnabled() ||
                mainService.getBluetoothName() == null ||
                (mainService.getConnectedDeviceName() != null && !mainService.getConnectedDeviceName().isEmpty())) {
            Toast.makeText(mainService, "We can't use QR scan, please enable bluetooth", Toast.LENGTH_LONG).show();
            // The finish is posted 1500 ms later on the app's UI handler, so the toast appears
            // before the screen closes.
            App.getUIHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1500);

        }
    }

    @Override
    protected void initConnection() {
        // Only state changes are forwarded, to updateState; the discovery, message and write
        // callbacks do nothing here.
        mOnBlueServiceListener = new MainService.OnBlueServiceListener() {
            @Override
            public void onStateChanged(int state) {
                updateState(state);
            }

            @Override
            public void onDiscoverModeChanged(boolean isModeOn) {

            }


            @Override
            public void onNewMessage(String message) {

            }

            @Override
            public void onWriteMessageSuccess() {

            }

            @Override
            public void onNewCustomMessage(String message) {

            }
        };
        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                mainService = ((MainService.MyBinder) iBinder).getService();
                mainService.addListener(mOnBlueServiceListener);
                // The current state is checked as soon as the service is bound, so a device that
                // is already connected closes the screen without waiting for a change.
                updateState(mainService.getState());
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                mainService = null;
            }
        };
        startService();
    }

    @Override
    protected void onDestroy() {
        stopService();
        super.onDestroy();
        unregisterReceiver(qrReceiver);
    }
}
