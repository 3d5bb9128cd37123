/*
 * Lists temperature readings with their time and source, colouring each reading by bands whose
 * limits are read once from the "itPower" SharedPreferences when the adapter is built. getView
 * reuses rows through a holder kept in the view tag. It shows "--" readings unchanged, hides
 * readings outside 20 to 50, and appends the unit to the rest. The limits are not reloaded later,
 * and setDataList does not notify the list.
 */
package com.teltator.organization.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltator.organization.R;
import com.teltator.organization.model.TemperatureBean;

import java.util.List;

public class MemberTemperatureAdapter extends BaseAdapter {

    private Context mContext;
    private List<TemperatureBean> dataList;
    private LayoutInflater inflater;
    private float high=0;//高温
    private float highest=0;//最高温
    private float normal=0;//中等温
    private float lowest=0;//低温

    public MemberTemperatureAdapter(Context mContext, List<TemperatureBean> dataList){
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.dataList = dataList;

        SharedPreferences sharedPreferences = this.mContext.getSharedPreferences("itPower", Context.MODE_PRIVATE);
        // Missing keys give 0. With nothing stored, every band is empty, so any shown reading
        // falls through to the gray case.
        high = sharedPreferences.getFloat("HIGH", 0);
        highest = sharedPreferences.getFloat("HIGHEST", 0);
        normal = sharedPreferences.getFloat("NORMAL", 0);
        lowest = sharedPreferences.getFloat("LOWEST", 0);
    }

    public void setDataList(List<TemperatureBean> dataList){
        this.dataList = dataList;
    }
    @Override
    public int getCount() {
        // dataList must not be null.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TemperatureViewHolder holder;
        if(null==convertView){
            convertView = inflater.inflate(R.layout.item_member_detail_list, parent, false);
            holder = new TemperatureViewHolder();
            holder.tv_temperature = convertView.findViewById(R.id.tv_temperature);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_source = convertView.findViewById(R.id.tv_source);
            convertView.setTag(holder);
        } else {
            holder = (TemperatureViewHolder) convertView.getTag();
        }
        // A recycled row hidden for an out-of-range reading is shown again.
        convertView.setVisibility(View.VISIBLE);
        TemperatureBean temperatureBean = dataList.get(position);
        if(null!=temperatureBean){
            String temp_ = temperatureBean.getTemperatureNum();
            // A null or empty reading skips the temperature text and goes straight to setting time
            // and source.
            if(!TextUtils.isEmpty(temp_)){
                // A "--" reading shows as it is, with its time and source.
                if("--".equals(temp_)){
                    holder.tv_temperature.setText(temp_);
                    holder.tv_time.setText(temperatureBean.getDateTime());
                    holder.tv_source.setText(temperatureBean.getSource());
                    return convertView;
                }
                // Any text other than "--" that is not a number makes parseFloat throw a
                // NumberFormatException.
                float temp = Float.parseFloat(temp_);

                // Rows outside 20 to 50 are hidden.
                if(temp<20||temp>50){
                    convertView.setVisibility(View.GONE);
                } else if(temp>=lowest&&temp<normal){
                    holder.tv_temperature.setTextColor(Color.GREEN);
                }else if(temp>=normal&&temp<high){
                    holder.tv_temperature.setTextColor(mContext.getResources().getColor(R.color.tempBColor));
                }else if(temp>=high&&temp<=highest){
                    holder.tv_temperature.setTextColor(Color.RED);
                }else if(temp>highest||temp<lowest){
                    holder.tv_temperature.setTextColor(Color.GRAY);
                }
                // The unit is appended after the colour is chosen, e.g. "36.5" becomes 36.5
                // followed by the unit text.
                temp_ = String.format("%s%s", temp_, mContext.getString(R.string.temperatureUnit));
                holder.tv_temperature.setText(temp_);
            }

            holder.tv_time.setText(temperatureBean.getDateTime());
            holder.tv_source.setText(temperatureBean.getSource());
        }
        return convertView;
    }

    /**
     * Plain holder filled through findViewById in getView and kept in the row's tag.
     */
    static class TemperatureViewHolder{
        TextView tv_temperature;
        TextView tv_time;
        TextView tv_source;
    }
}
