/*
 * Main screen. Four square tiles toggle Bluetooth, ask the system to make the device discoverable,
 * show the adapter address as a QR code, and open the menu. The activity binds to MainService
 * through mServiceConnection. Once bound, it shows the service's current state and registers
 * mOnBlueServiceListener, which passes state changes to updateState and discover-mode changes to
 * updateDiscovering. updateState also sets canOpenQr, which decides whether the QR tile opens
 * BarcodeActivity or shows a dialog asking the user to enable Bluetooth.
 */
package com.belvirex.bluechat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belvirex.bluechat.App;
import com.belvirex.bluechat.R;
import com.belvirex.bluechat.databinding.ActivityMainWatchBinding;
import com.belvirex.bluechat.utils.MainService;

public class MainWatchActivity extends BaseMainActivity {

    /**
     * Request code that onActivityResult matches before connecting to the address returned in
     * FindDeviceActivity.EXTRA_DEVICE_ADDRESS.
     */
    private static final int CONNECT_REQUEST = 100;

    private ActivityMainWatchBinding binding;
    /**
     * Set by each updateState from whether the service reports Bluetooth as enabled. It is false
     * until the first state update after binding.
     */
    private boolean canOpenQr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait, so the shorter screen side measured in initViews stays
        // the width.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_watch);
        setContentView(binding.getRoot());
        // finishReceiver is set up here and unregistered through LocalBroadcastManager in
        // onDestroy.
        initFinishReceiver();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        initConnection();

        initViews();
    }

    private void initViews() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // The tile size comes from the shorter screen side, so all four tiles are equal squares
        // that fit two across.
        int minDim = Math.min(width, height);
        // Each tile is resized to 70% of half the shorter side. For example, on a 1080 x 2340
        // screen minDim is 1080, 1080 / 2.0 * 0.7 = 378.0, and the tile becomes 378 x 378 pixels.
        binding.llBluetoothState.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself first, so the sizing runs once, on the tile's first
                // layout.
                binding.llBluetoothState.removeOnLayoutChangeListener(this);
                double sideLength = minDim / 2.0f * 0.7;
                int sideLengthInt = (int) Math.round(sideLength);
                binding.llBluetoothState.getLayoutParams().width = sideLengthInt;
                binding.llBluetoothState.getLayoutParams().height = sideLengthInt;
            }
        });
        binding.llDiscoverState.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                binding.llDiscoverState.removeOnLayoutChangeListener(this);
                double sideLength = minDim / 2.0f * 0.7;
                int sideLengthInt = (int) Math.round(sideLength);
                binding.llDiscoverState.getLayoutParams().width = sideLengthInt;
                binding.llDiscoverState.getLayoutParams().height = sideLengthInt;
            }
        });
        binding.llQr.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                binding.llQr.removeOnLayoutChangeListener(this);
                double sideLength = minDim / 2.0f * 0.7;
                int sideLengthInt = (int) Math.round(sideLength);
                binding.llQr.getLayoutParams().width = sideLengthInt;
                binding.llQr.getLayoutParams().height = sideLengthInt;
            }
        });
        binding.llMenu.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                binding.llMenu.removeOnLayoutChangeListener(this);
                double sideLength = minDim / 2.0f * 0.7;
                int sideLengthInt = (int) Math.round(sideLength);
                binding.llMenu.getLayoutParams().width = sideLengthInt;
                binding.llMenu.getLayoutParams().height = sideLengthInt;
            }
        });

        initListeners();
    }

    private void initListeners() {
        binding.llDiscoverState.setOnClickListener((view -> onDiscoverClick()));
        binding.llBluetoothState.setOnClickListener((view -> onEnableBTClick()));
        binding.llMenu.setOnClickListener((view -> onMenuClick()));
        binding.llQr.setOnClickListener((view -> onQrClicked()));
    }

    @Override
    protected void initConnection() {
        // Only state changes and discover-mode changes affect this screen. The message callbacks
        // are left empty.
        mOnBlueServiceListener = new MainService.OnBlueServiceListener() {
            @Override
            public void onStateChanged(int event) {
                updateState(event);
            }

            @Override
            public void onNewMessage(String message) {

            }

            @Override
            public void onNewCustomMessage(String message) {

            }

            @Override
            public void onWriteMessageSuccess() {

            }

            @Override
            public void onDiscoverModeChanged(boolean isDiscovering) {
                updateDiscovering(isDiscovering);
            }
        };

        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // The binder is cast directly to MainService.MyBinder, so the service must run in
                // this app's process.
                mainService = ((MainService.MyBinder) iBinder).getService();
                mainService.setActivity(MainWatchActivity.this);

                // Brings the UI up to date with the service's current state, because changes that
                // happened before binding produced no callback here.
                updateDiscovering(mainService.isDiscovering());

                binding.tvBluetoothState.setText(mainService.isBluetoothEnabled() ? R.string.turn_on : R.string.turn_off);
                binding.ivBluetoothState.setImageResource(mainService.isBluetoothEnabled() ? R.drawable.bluetooth_is_on  : R.drawable.bluetooth_is_off);

                if(mainService.isBluetoothEnabled()){
                    binding.tvBlId.setText(mainService.getBluetoothName());
                    binding.tvBlId.setVisibility(View.VISIBLE);
                }else{
                    binding.tvBlId.setVisibility(View.GONE);
                }

                // The listener is added before the initial updateState, so changes from this point
                // on are delivered through onStateChanged.
                mainService.addListener(mOnBlueServiceListener);

                updateState(mainService.getState());
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // After a disconnect, updateState, its pending runnables and the Bluetooth tile do
                // nothing because mainService is null.
                mainService = null;
            }
        };
        // Both the listener and the connection are assigned before startService is called.
        startService();
    }

    @Override
    protected void updateState(int event) {
        // Events that arrive before binding or after a disconnect are ignored, since every branch
        // reads the service.
        if(mainService == null) return;
        // An event or helper state that matches no branch leaves the error status.
        String status = getString(R.string.device_status_error);
        int helperState = mainService.getHelperState();

        // helperState takes precedence over event. HELPER_CONNECTING always shows connecting, and
        // HELPER_CONNECTED shows connected. STATE_CONNECTED while HELPER_LISTENING shows waiting.
        if(event == BluetoothAdapter.STATE_CONNECTING || helperState == MainService.HELPER_CONNECTING){
            status=getString(R.string.device_status_connecting);
        } else if(event == BluetoothAdapter.STATE_CONNECTED || helperState == MainService.HELPER_CONNECTED){
            // For example, event STATE_CONNECTED with HELPER_LISTENING shows waiting.
            // HELPER_CONNECTED with event STATE_ON reaches this branch too and shows connected.
            if(event == BluetoothAdapter.STATE_CONNECTED && helperState == MainService.HELPER_LISTENING){
                status = getString(R.string.device_status_waiting);
            }else{
                // The device name is included only when the service has a non-empty one.
                if(TextUtils.isEmpty(mainService.getConnectedDeviceName())){
                    status = getString(R.string.device_status_connected);
                }
                else{
                    status = getString(R.string.device_status_connected_with_name, mainService.getConnectedDeviceName());
                }
            }
        } else if(event == BluetoothAdapter.STATE_TURNING_ON){
            status = getString(R.string.device_status_on);
            binding.tvBluetoothState.setText(R.string.turn_on);
            binding.ivBluetoothState.setImageResource(R.drawable.bluetooth_is_on);
            // One second later the adapter is checked again, and the local name is shown only if
            // Bluetooth is then reported enabled.
            App.getUIHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mainService == null) return;
                    if(mainService.isBluetoothEnabled()){
                        binding.tvBlId.setText(mainService.getBluetoothName());
                        binding.tvBlId.setVisibility(View.VISIBLE);
                    }else{
                        binding.tvBlId.setVisibility(View.GONE);
                    }
                }
            }, 1000);
        } else if(event == BluetoothAdapter.STATE_DISCONNECTED){
            status = getString(R.string.device_status_disconnected);
        } else if(event == BluetoothAdapter.STATE_DISCONNECTING){
            status = getString(R.string.device_status_disconnecting);
        } else if(event == BluetoothAdapter.STATE_OFF || event == BluetoothAdapter.STATE_TURNING_OFF){
            // STATE_OFF and STATE_TURNING_OFF both show the off status and icon.
            status = getString(R.string.device_status_off);
            binding.tvBluetoothState.setText(R.string.turn_off);
            binding.ivBluetoothState.setImageResource(R.drawable.bluetooth_is_off);
            App.getUIHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mainService == null) return;
                    if(mainService.isBluetoothEnabled()){
                        binding.tvBlId.setText(mainService.getBluetoothName());
                        binding.tvBlId.setVisibility(View.VISIBLE);
                    }else{
                        binding.tvBlId.setVisibility(View.GONE);
                    }
                }
            }, 1000);
        } else if(event == BluetoothAdapter.STATE_ON){
            status = getString(R.string.device_status_on);
            binding.tvBluetoothState.setText(R.string.turn_on);
            binding.ivBluetoothState.setImageResource(R.drawable.bluetooth_is_on);
        }

        // The discover label is greyed out while the service is discovering. The tile itself is
        // re-enabled on every state update.
        binding.tvDiscoverState.setEnabled(mainService.isDiscovering() ? false : true);
        binding.llDiscoverState.setEnabled(true);

        binding.tvStatus.setText(getString(R.string.device_status, status));

        // canOpenQr follows the adapter's enabled state, not the connection status.
        if(mainService.isBluetoothEnabled()) canOpenQr=true;
        else canOpenQr=false;
    }

    private void updateDiscovering(boolean isDiscovering){
        // While discovering, the tile is disabled so the request cannot be started again until the
        // service reports the mode off.
        if(isDiscovering){
            binding.tvDiscoverState.setText(R.string.button_discovering);
            binding.llDiscoverState.setEnabled(false);
        } else{
            binding.tvDiscoverState.setText(R.string.button_discover);
            binding.llDiscoverState.setEnabled(true);
        }
    }

    @SuppressLint("MissingPermission")
    private void onDiscoverClick(){
        // Discoverability is requested from the system, and no result is awaited. Any change in
        // mode comes back through onDiscoverModeChanged.
        Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        startActivity(discoverableIntent);
    }

    private void onEnableBTClick(){
        // Flips Bluetooth to the opposite of its current state, once the service is bound.
        if(mainService == null) return;
        boolean isOn = mainService.isBluetoothEnabled();
        // The service performs the switch. The tile's icon and text change later, when updateState
        // receives the resulting state events.
        mainService.setBluetoothState(!isOn);
    }

    private void onMenuClick(){
        Intent menuIntent = new Intent(this, MenuWatchActivity.class);
        startActivity(menuIntent);
    }

    private void onQrClicked(){
        // canOpenQr is false before the first update after binding, so an early tap shows this
        // dialog. The dialog can only be closed with its button.
        if(!canOpenQr){
            new AlertDialog.Builder(this)
                    .setTitle("Oops")
                    .setMessage(getString(R.string.please_enable_bt))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }else{
            // An address that is null or empty shows a toast instead of opening BarcodeActivity.
            if(mainService != null && mainService.getBluetoothAddress() != null && !mainService.getBluetoothAddress().isEmpty()){
                Intent qrIntent = new Intent(this, BarcodeActivity.class);
                qrIntent.putExtra(BarcodeActivity.BLUETOOTH_ID, mainService.getBluetoothAddress());
                startActivity(qrIntent);
            }else{
                Toast.makeText(this, getString(R.string.connect_first_via_list), Toast.LENGTH_LONG).show();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled. A connection is made only while the
        // service is bound.
        if(data != null && resultCode == Activity.RESULT_OK){
            if(requestCode == CONNECT_REQUEST){
                if(mainService != null){
                    String deviceAddress = data.getStringExtra(FindDeviceActivity.EXTRA_DEVICE_ADDRESS);
                    mainService.connect(deviceAddress);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the service started in initConnection and unregisters the finish receiver before
        // the base class cleans up.
        stopService();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
    
}
