/*
 * Feeds scanned Bluetooth device readings to a RecyclerView, one row per BluetoothDeviceInfoEvent.
 * The constructor reads four temperature thresholds from the "itPower" preferences once, so later
 * edits to them show only in a new adapter. Each bind sets the name, scan time and type. It hides
 * rows whose reading lies outside 20 to 50 and colors the rest by the threshold band that holds
 * the reading. setDataList only swaps the list reference and does not notify the RecyclerView.
 */
package com.teltator.organization.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltator.organization.R;
import com.teltator.organization.base.BaseViewHolder;
import com.teltator.organization.model.BluetoothDeviceInfoEvent;
import com.teltator.organization.utils.TimeUtils;

import java.util.List;

/**
 * Desc : 扫描蓝牙设备列表数据适配
 */
public class ScanDeviceListAdapter extends RecyclerView.Adapter<ScanDeviceListAdapter.ScanViewHolder> {
    private List<BluetoothDeviceInfoEvent> dataList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Bands include only their lower bound, except red, which also includes highest. With lowest
     * 30, normal 36, high 38 and highest 42, a reading of 37 gets tempBColor and 42 gets red.
     * Missing keys give 0, and with all four at 0 a reading of 25 matches only the last test and
     * shows gray.
     */
    private float high = 0, highest = 0, normal = 0, lowest = 0;

    public ScanDeviceListAdapter(List<BluetoothDeviceInfoEvent> dataList, Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        SharedPreferences sp = mContext.getSharedPreferences("itPower", 0);
        high = sp.getFloat("HIGH", 0.0f);
        highest = sp.getFloat("HIGHEST", 0.0f);
        normal = sp.getFloat("NORMAL", 0.0f);
        lowest = sp.getFloat("LOWEST", 0.0f);
    }

    public void setDataList(List<BluetoothDeviceInfoEvent> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ScanViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mLayoutInflater.inflate(R.layout.item_rv_scan_device_list, viewGroup, false);
        return new ScanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScanViewHolder scanViewHolder, int i) {
        BluetoothDeviceInfoEvent deviceInfo = dataList.get(i);
        if (deviceInfo == null) {
            return;
        }
        // A recycled row hidden for an out-of-range reading is shown again.
        scanViewHolder.itemView.setVisibility(View.VISIBLE);
        scanViewHolder.tv_device_name.setText(deviceInfo.getName());
        scanViewHolder.tv_scan_time.setText(TimeUtils.getTime(deviceInfo.getScanTime(), TimeUtils.DATE_HOUR_FORMAT_DATE));
        String temperature = deviceInfo.getTemperature();
        // "--" means no reading: it shows as it is, without the unit, beside the device type.
        if ("--".equals(temperature)) {
            scanViewHolder.tv_temperature.setText(temperature);
            scanViewHolder.tv_device_type.setText(deviceInfo.getDeviceNameByClass());
            return;
        }

        // Any text other than "--" must parse as a float here: null throws NullPointerException
        // and non-numeric text throws NumberFormatException.
        float cernTemperature = Float.parseFloat(temperature);
        // Both bounds stay visible: 20 and 50 are shown, while 19.9 or 50.1 hides the row, though
        // its texts are still set below.
        if (cernTemperature < 20 || cernTemperature > 50) {
            scanViewHolder.itemView.setVisibility(View.GONE);
        } else {
            //根据阈值设置颜色
            if (cernTemperature >= lowest && cernTemperature < normal) {
                scanViewHolder.tv_temperature.setTextColor(Color.GREEN);
            } else if (cernTemperature >= normal && cernTemperature < high) {
                scanViewHolder.tv_temperature.setTextColor(mContext.getResources().getColor(R.color.tempBColor));
            } else if (cernTemperature >= high && cernTemperature <= highest) {
                scanViewHolder.tv_temperature.setTextColor(Color.RED);
            } else if (cernTemperature > highest || cernTemperature < lowest) {
                scanViewHolder.tv_temperature.setTextColor(Color.GRAY);
            }
        }

        // Only numeric readings get this far, so the unit is appended just to real values.
        String temp = String.format("%s%s", temperature, mContext.getString(R.string.temperatureUnit));
        scanViewHolder.tv_temperature.setText(temp);
        String deviceClass = deviceInfo.getDeviceNameByClass();
        scanViewHolder.tv_device_type.setText(deviceClass);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The fields are package-private because ScanDeviceListAdapter$ScanViewHolder_ViewBinding
     * assigns them directly.
     */
    static class ScanViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_device_name)
        TextView tv_device_name;//型号名称
        @BindView(R.id.tv_device_type)
        TextView tv_device_type;//设备类型
        @BindView(R.id.tv_temperature)
        TextView tv_temperature;//设备温度
        @BindView(R.id.tv_scan_time)
        TextView tv_scan_time;//扫描时间

        ScanViewHolder(View itemView) {
            super(itemView);
        }
    }
}
