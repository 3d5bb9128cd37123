/*
 * RecyclerView adapter that shows one row per MemberUserBean, with its patient name and
 * temperature, and passes row taps to an optional listener with the position and bean. The list is
 * held by reference: setDataList only swaps it, so the caller has to notify the adapter afterwards
 * for the rows to redraw.
 */
package com.teltator.organization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltator.organization.R;
import com.teltator.organization.model.MemberUserBean;

import java.util.List;

/**
 * The members of a class: name and last temperature a row; a tap opens the member.
 */
public class MemberUserListAdapter extends RecyclerView.Adapter<MemberUserListAdapter.UserViewHolder> {
    private final LayoutInflater inflater;
    private List<MemberUserBean> dataList;
    private OnItemClickListener onItemClickListener;

    public MemberUserListAdapter(Context context, List<MemberUserBean> dataList) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    public void setDataList(List<MemberUserBean> dataList) {
        this.dataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserViewHolder(inflater.inflate(R.layout.item_member_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        final MemberUserBean bean = dataList.get(position);
        holder.name.setText(bean.getPatientName());
        holder.temperature.setText(bean.getTemperature());
        // The listener field is read at tap time, so a listener set after binding still receives
        // the tap.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition is the row's current position, which can differ from the
                // bound one after moves and is -1 while the row is being removed; the bean is the
                // one captured when the row was bound.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition(), bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and dataList.get is never reached.
        return dataList == null ? 0 : dataList.size();
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView temperature;

        UserViewHolder(View itemView) {
            super(itemView);
            // The row layout reuses class-row ids: tv_className shows the member name and
            // tv_counts the temperature.
            name = itemView.findViewById(R.id.tv_className);
            temperature = itemView.findViewById(R.id.tv_counts);
        }
    }

    public interface OnItemClickListener {
        /**
         * positionListPos is the adapter position at the time of the tap.
         */
        void onItemClick(View view, int positionListPos, MemberUserBean bean);
    }
}
