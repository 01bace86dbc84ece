/*
 * Lets the user pick a Bluetooth device and returns its address to the caller. The screen shows
 * two lists: bonded devices from the adapter, and devices found by discovery. A broadcast receiver
 * adds each discovered device to mAvailableDevices, stores names that arrive later in
 * mDevicesNames, and hides the progress view when the scan ends. Both list adapters share
 * mDevicesNames. Tapping a device sets RESULT_OK with EXTRA_DEVICE_ADDRESS and closes the screen.
 * The GPS check can send the user to location settings, and coming back from there starts
 * discovery again. The scan button opens an external scanner app or a store page.
 */
package com.belvirex.bluechat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvirex.bluechat.R;
import com.belvirex.bluechat.adapter.DeviceAdapter;
import com.belvirex.bluechat.databinding.ActivityFindDeviceBinding;
import com.belvirex.bluechat.utils.AdHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FindDeviceActivity extends StyleActivity {
    /**
     * Request code for the location-settings screen. onActivityResult restarts discovery when it
     * sees this code.
     */
    private static final int MY_REQUEST_CODE = 111;
    /**
     * Key of the result extra that holds the chosen device's address. MainWatchActivity reads this
     * key in its onActivityResult.
     */
    public static final String EXTRA_DEVICE_ADDRESS = "EXTRA_DEVICE_ADDRESS";

    private ActivityFindDeviceBinding binding;

    private BluetoothAdapter mBluetoothAdapter;
    private DeviceAdapter mAvailableDeviceAdapter;

    /**
     * Discovered devices in the order they arrived. The available-devices adapter shows this same
     * list object, so every change to it must be followed by a matching notify call on that
     * adapter.
     */
    private List<BluetoothDevice> mAvailableDevices = new ArrayList<>();
    /**
     * Map from device address to name. It is filled on ACTION_NAME_CHANGED and given to both
     * adapters, so a name that arrives after a device is already listed can still be shown.
     */
    private Map<String, String> mDevicesNames = new HashMap<>();
    private BroadcastReceiver mBroadcastReceiver;

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On hardware without Bluetooth this is null: discovery is then skipped and the paired
        // section stays hidden.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_find_device);
        setContentView(binding.getRoot());
        // The default result is set before anything else. Leaving by back, or by any path other
        // than selectDevice, then reports RESULT_CANCELED to the caller.
        this.setResult(Activity.RESULT_CANCELED);


        discover();
        // The receiver is registered without a handler, so onReceive runs on the main thread and
        // can touch the views and adapters directly.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                switch (action) {
                    case BluetoothDevice.ACTION_FOUND:
                        BluetoothDevice foundDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        if (foundDevice == null) {
                            return;
                        }
                        // List.contains uses BluetoothDevice.equals, which compares addresses. A
                        // device reported more than once during one scan is therefore listed once.
                        if (mAvailableDevices.contains(foundDevice)) {
                            return;
                        }
                        mAvailableDevices.add(foundDevice);
                        // Only the new row is announced. For example, when a third device arrives
                        // the size becomes 3 and row 2 is inserted.
                        mAvailableDeviceAdapter.notifyItemInserted(mAvailableDevices.size() - 1);
                        break;

                    case BluetoothDevice.ACTION_NAME_CHANGED:
                        BluetoothDevice namedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        if (namedDevice == null) {
                            return;
                        }
                        // A blank name never replaces a stored one. Only the available list is
                        // refreshed here.
                        if (!TextUtils.isEmpty(namedDevice.getName())) {
                            mDevicesNames.put(namedDevice.getAddress(), namedDevice.getName());
                            mAvailableDeviceAdapter.notifyDataSetChanged();
                        }
                        break;

                    case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                        binding.progress.setVisibility(View.GONE);
                        // The "no device" text appears only when the scan ends with an empty list.
                        // The paired list does not count.
                        if (mAvailableDevices.isEmpty()) {
                            binding.tvNoDevice.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_NAME_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registered in onCreate and unregistered in onDestroy, so the two calls stay paired over
        // the activity's life.
        registerReceiver(mBroadcastReceiver, filter);

        initPairedDevices();
        initAvailableDevices();
        initListeners();
    }

    private void initListeners() {
        binding.llScan.setOnClickListener(view -> onScanClicked());
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onDestroy() {
        // The receiver is dropped first so that no broadcast reaches views that are being torn
        // down.
        unregisterReceiver(mBroadcastReceiver);

        // Discovery belongs to the adapter, not to this activity, so it would continue after the
        // screen closes unless it is cancelled here.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }

        super.onDestroy();
    }

    @SuppressLint("MissingPermission")
    private void initPairedDevices() {
        // A missing adapter is treated as having no bonded devices, so the paired section is
        // hidden.
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter == null ? Collections.emptySet() : mBluetoothAdapter.getBondedDevices();
        if (pairedDevices.isEmpty()) {
            binding.tvPaired.setVisibility(View.GONE);
            binding.rvPaired.setVisibility(View.GONE);
        } else {
            // The bonded set is copied into a list because DeviceAdapter takes a List. This list
            // is never changed afterwards.
            List<BluetoothDevice> devices = new ArrayList<>(pairedDevices);
            DeviceAdapter deviceAdapter = new DeviceAdapter(devices, mDevicesNames, device -> this.selectDevice(device));
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // Rows are laid out from the bottom of the view.
            layoutManager.setStackFromEnd(true);
            binding.rvPaired.setLayoutManager(layoutManager);
            binding.rvPaired.setAdapter(deviceAdapter);
        }
    }

    private void initAvailableDevices() {
        // The adapter holds mAvailableDevices and mDevicesNames themselves, which is why the
        // receiver's add and notify calls update the screen.
        mAvailableDeviceAdapter = new DeviceAdapter(mAvailableDevices, mDevicesNames, device -> this.selectDevice(device));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvAvailable.setLayoutManager(layoutManager);
        binding.rvAvailable.setAdapter(mAvailableDeviceAdapter);
    }

    @SuppressLint("MissingPermission")
    private void discover() {

        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Checking GPS is enabled
        boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // The dialog has only an Enable button. Discovery below starts whether or not GPS is on.
        if (!enabled) {
            AlertDialog alertDialog = new AlertDialog.Builder(FindDeviceActivity.this)
                    .setTitle(R.string.gps_req)
                    .setMessage(R.string.turn_on_gps)
                    .setIcon(R.drawable.ic_download_smartwatchsync)
                    .setPositiveButton(getString(R.string.enable), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Opened for a result so that returning from settings reaches
                            // onActivityResult with MY_REQUEST_CODE and restarts discovery.
                            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), MY_REQUEST_CODE);
                            dialog.dismiss();
                        }
                    })
                    .create();

            alertDialog.show();
        }
        // With no adapter, nothing is scanned. The progress view then never receives
        // ACTION_DISCOVERY_FINISHED.
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.startDiscovery();
        }

    }

    private void selectDevice(BluetoothDevice device) {
        // AdHelper.interLogic(this) runs before the result is set and the activity finishes.
        AdHelper.interLogic(this);

        Intent data = new Intent();
        // Only the address is returned. The caller connects to the device by that string.
        data.putExtra(EXTRA_DEVICE_ADDRESS, device.getAddress());
        this.setResult(Activity.RESULT_OK, data);
        this.finish();
    }

    protected void onScanClicked() {
        // Three scanner packages are checked in a fixed order, and the first installed one wins.
        // Each launch carries OPENED_APP with this app's package name.
        if (isPackageInstalled("com.qr.scanner.reader.custom", getPackageManager())) {
            Intent scanIntent = new Intent();
            // NEW_TASK starts the scanner in its own task instead of on top of this one.
            scanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            scanIntent.setAction("com.qr.scanner.reader.custom.scan");
            scanIntent.putExtra("OPENED_APP", getPackageName());
            // If no activity handles the scan action, the store page for that package opens
            // instead.
            if (scanIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(scanIntent);
            } else {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.qr.scanner.reader.custom"));
                startActivity(viewIntent);
            }

        } else if (isPackageInstalled("com.generate.barcode.scanner", getPackageManager())) {
            Intent scanIntent = new Intent();
            scanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            scanIntent.setAction("com.qr.scanner.reader.custom.scan");
            scanIntent.putExtra("OPENED_APP", getPackageName());
            if (scanIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(scanIntent);
            } else {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.generate.barcode.scanner"));
                startActivity(viewIntent);
            }
        } else if (isPackageInstalled("com.barcode.scanner.code.maker", getPackageManager())) {
            // This package is reached through its own action string, which is set after the extra.
            Intent launchIntent = new Intent();
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.putExtra("OPENED_APP", getPackageName());
            launchIntent.setAction("com.barcode.scanner.code.maker");
            if (launchIntent.resolveActivity(getPackageManager()) != null) {

                startActivity(launchIntent);
            } else {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.barcode.scanner.code.maker"));
                startActivity(viewIntent);
            }
        } else {
            // When none of the three packages is installed, the store page for the last one is
            // shown.
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.barcode.scanner.code.maker"));
            startActivity(viewIntent);
        }
    }

    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            // Flag 0 requests no extra details, because only whether the lookup succeeds matters.
            // A missing package throws NameNotFoundException, which becomes false.
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Returning from the settings screen in any way starts
        // discovery again when an adapter exists.
        if (requestCode == MY_REQUEST_CODE && mBluetoothAdapter != null) {
            mBluetoothAdapter.startDiscovery();
        }
    }
}
