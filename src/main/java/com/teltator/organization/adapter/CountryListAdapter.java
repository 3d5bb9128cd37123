/*
 * Shows one row per CountryCodeBean with its country name, and reports a tapped row to the
 * OnItemClickListener by its adapter position. The list is held by reference and can be replaced
 * with setDataList.
 */
package com.teltator.organization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltator.organization.R;
import com.teltator.organization.base.BaseViewHolder;
import com.teltator.organization.model.CountryCodeBean;

import java.util.List;

public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.CountryViewHolder> {

    private List<CountryCodeBean> dataList;
    private Context context;
    private OnItemClickListener onItemClickListener;


    public CountryListAdapter(Context context, List<CountryCodeBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    /**
     * Only swaps the reference; the caller must call a notify method for rows to change.
     */
    public void setDataList(List<CountryCodeBean> dataList) {
        this.dataList = dataList;
    }


    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View rootView = LayoutInflater.from(context).inflate(R.layout.item_county_code, viewGroup, false);
        return new CountryViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder viewHolder, final int position) {

        final CountryCodeBean bean = dataList.get(position);
        // A null entry binds nothing, so a recycled row keeps the previous text and click
        // listener.
        if (bean != null) {
            viewHolder.tv_country_name.setText(bean.getCountryName());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time. setOnItemClickListener must have
                    // been called before any row is tapped.
                    onItemClickListener.onClickItem(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // dataList must be non-null, both here and in onBindViewHolder.
        return dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * The binding class CountryListAdapter$CountryViewHolder_ViewBinding assigns tv_country_name.
     */
    static class CountryViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_country_name)
        TextView tv_country_name;

        CountryViewHolder(View rootView) {
            super(rootView);
        }

    }

    public interface OnItemClickListener {
        void onClickItem(int index);
    }
}
