/*
 * Shows Bluetooth devices as rows of name and address and passes a tapped device to an optional
 * listener. The device list and the name map are the caller's own objects; the adapter reads them
 * at bind time and does not change them.
 */
package com.belvirex.bluechat.adapter;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.bluechat.R;

import java.util.List;
import java.util.Map;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {

    private List<BluetoothDevice> mDeviceList;
    /**
     * Fallback names keyed by device address, used when a device reports no name of its own.
     */
    private Map<String, String> mDevicesNameMap;
    private OnDeviceListener mOnDeviceListener;

    public DeviceAdapter(List<BluetoothDevice> mDeviceList, Map<String, String> mDevicesNameMap,
                         OnDeviceListener onDeviceListener) {
        this.mDeviceList = mDeviceList;
        this.mDevicesNameMap = mDevicesNameMap;
        this.mOnDeviceListener = onDeviceListener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_device, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BluetoothDevice device = mDeviceList.get(position);
        String deviceName = device.getName();
        // For example, a device with a null or empty name whose address is in the map shows the
        // mapped name. If that is also empty or absent, the row reads a dash, with the address on
        // the second line.
        if (TextUtils.isEmpty(deviceName)) deviceName = mDevicesNameMap.get(device.getAddress());
        if (TextUtils.isEmpty(deviceName)) deviceName = "-";
        holder.deviceName.setText(deviceName + "\n" + device.getAddress());

        // The listener is checked on each tap, so with a null listener the rows do nothing.
        holder.clickLayout.setOnClickListener(view -> {
            if (mOnDeviceListener != null)
                mOnDeviceListener.onDeviceClick(device);
        });
    }

    @Override
    public int getItemCount() {
        return mDeviceList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout clickLayout;
        private TextView deviceName;

        ViewHolder(View itemView) {
            super(itemView);
            clickLayout = itemView.findViewById(R.id.click);
            deviceName = itemView.findViewById(R.id.deviceName);
        }
    }

    public interface OnDeviceListener {
        void onDeviceClick(BluetoothDevice device);
    }
}
