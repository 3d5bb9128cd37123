/*
 * Shows the GroupBean.RankBean entries of a group in a RecyclerView, each row with a name, a
 * delete icon, a sort handle and a clickable body. Touching the sort handle asks the
 * OnStartDragListener to start a drag; onMenuMove and onMenuDismiss then reorder or remove entries
 * directly in the shared list and notify the view. Delete clicks, each reorder step and row clicks
 * go out through optional listeners, and getDataList hands back the list in its current order.
 */
package com.teltator.organization.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltator.organization.R;
import com.teltator.organization.base.BaseViewHolder;
import com.teltator.organization.inter.MenuTouchHelperAdapter;
import com.teltator.organization.inter.MenuTouchHelperViewHolder;
import com.teltator.organization.inter.OnStartDragListener;
import com.teltator.organization.model.GroupBean;

import java.util.Collections;
import java.util.List;

public class GroupOperateListAdapter extends RecyclerView.Adapter<GroupOperateListAdapter.ChildViewHolder> implements MenuTouchHelperAdapter {

    /**
     * Kept by reference, so every swap and removal made here is also visible to whoever passed the
     * list in.
     */
    private List<GroupBean.RankBean> dataList;
    /**
     * Receives the holder when its sort handle is pressed so a drag can be started for it.
     */
    private OnStartDragListener mDragListener;
    private OnDeleteMenuListener onDeleteMenuListener;
    private OnMoveMenuListener onMoveMenuListener;
    private OnClickItemListener onClickItemListener;

    public GroupOperateListAdapter(List<GroupBean.RankBean> dataList, OnStartDragListener listener){
        this.dataList = dataList;
        mDragListener = listener;
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_operate_list, parent, false);
        return new ChildViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final ChildViewHolder holder, final int position) {
        // The delete listener receives the row's live position, which stays right after moves.
        final GroupBean.RankBean menuBean = dataList.get(position);
        holder.tv_rank_manager.setText(menuBean.getName());
        // Whether a delete handler is installed is decided when the row is bound, so setting the
        // listener later affects only rows bound afterwards.
        if (null != onDeleteMenuListener) {
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDeleteMenuListener.onDeleteClick(holder.getAdapterPosition(), menuBean);
                }
            });
        }

        holder.iv_sort.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A drag begins on the press itself; returning false does not consume the touch.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mDragListener.onStartDrag(holder);
                }
                return false;
            }
        });
       
        holder.rl_onclick_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position when the tap happens, so it reflects earlier moves.
                onClickItemListener.onItemClick(holder.getAdapterPosition(), menuBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Treats a null list as having no rows.
        return dataList==null?0:dataList.size();
    }

    @Override
    public void onMenuMove(int fromPosition, int toPosition) {
        // Exchanges only the two entries; e.g. with [A, B, C] and a move from 0 to 1, the list
        // becomes [B, A, C].
        Collections.swap(dataList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        if(null!=onMoveMenuListener){
            // Called after every step with the full reordered list.
            onMoveMenuListener.onSortClick(dataList);
        }
    }

    /**
     * Returns the same list the adapter changes, not a copy, so it reflects all moves and removals
     * so far.
     */
    public List<GroupBean.RankBean> getDataList(){
        return dataList;
    }
    @Override
    public void onMenuDismiss(int position) {
        // Positions past the end are ignored; e.g. position 5 on a list of 5 does nothing.
        if(dataList.size()<=position) return;
        dataList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Row holder; its view fields are assigned by
     * GroupOperateListAdapter$ChildViewHolder_ViewBinding.
     */
    static class ChildViewHolder extends BaseViewHolder implements MenuTouchHelperViewHolder {
        @BindView(R.id.iv_delete)
        ImageView iv_delete;
        @BindView(R.id.tv_rank_manager)
        TextView tv_rank_manager;
        @BindView(R.id.iv_sort)
        ImageView iv_sort;
        @BindView(R.id.rl_onclick_item)
        RelativeLayout rl_onclick_item;

        ChildViewHolder(View view) {
            super(view);
        }

        @Override
        public void onItemSelected() {
            // Lifts the row while it is dragged so it appears above the others; onItemClear
            // returns it to 0.
            itemView.setTranslationZ(10);
        }

        @Override
        public void onItemClear() {
            itemView.setTranslationZ(0);
        }
    }

    public interface OnMoveMenuListener{
        void onSortClick(List<GroupBean.RankBean> dataList);
    }

    public interface OnDeleteMenuListener{
        void onDeleteClick(int position, GroupBean.RankBean dataList);
    }

    public interface OnClickItemListener{
        void onItemClick(int position, GroupBean.RankBean resultBean);
    }



    public void setOnDeleteMenuListener(OnDeleteMenuListener onDeleteMenuListener) {
        this.onDeleteMenuListener = onDeleteMenuListener;
    }

    public void setOnMoveMenuListener(OnMoveMenuListener onMoveMenuListener) {
        this.onMoveMenuListener = onMoveMenuListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }
}
