/*
 * Shows a list of GroupBean rows in a RecyclerView, each with a name, a delete icon, a sort handle
 * and a clickable body, and lets rows be reordered or removed in place. Pressing the sort handle
 * asks the OnStartDragListener to begin a drag for that holder, and moves and dismissals then come
 * back through onMenuMove and onMenuDismiss. Those two methods change the shared list and notify
 * the RecyclerView in the same step. Delete clicks, each reorder step and row clicks are passed
 * out through three listeners set after construction.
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

public class GroupEditListAdapter extends RecyclerView.Adapter<GroupEditListAdapter.ChildViewHolder> implements MenuTouchHelperAdapter {

    /**
     * Held by reference, not copied, so swaps and removals here also change the caller's list.
     */
    private List<GroupBean> dataList;
    /**
     * Called when the sort handle is pressed so a drag can begin for that row's holder.
     */
    private OnStartDragListener mDragListener;
    private OnDeleteMenuListener onDeleteMenuListener;
    private OnMoveMenuListener onMoveMenuListener;
    private OnClickItemListener onClickItemListener;

    public GroupEditListAdapter(List<GroupBean> dataList, OnStartDragListener listener){
        this.dataList = dataList;
        mDragListener = listener;
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_edit_list, parent, false);
        return new ChildViewHolder(view);
    }

    /**
     * Swaps the backing list without any notify call, so the RecyclerView shows the change only
     * after the caller notifies it.
     */
    public void setDataList(List<GroupBean> dataList){
        this.dataList = dataList;
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final ChildViewHolder holder, final int position) {
        // The delete listener gets the row's live position, which stays right after a move or
        // removal.
        final GroupBean menuBean = dataList.get(position);
        holder.tv_rank_manager.setText(menuBean.getName());
        // The check happens at bind time, so a delete listener set later only reaches rows bound
        // after that.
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
                // Only the press starts a drag, so reordering begins as soon as the handle is
                // touched, with no long press. Returning false leaves the event unconsumed for the
                // view's other handling.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mDragListener.onStartDrag(holder);
                }
                return false;
            }
        });
       
        holder.rl_onclick_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so after a move it gives the row's
                // current slot.
                onClickItemListener.onItemClick(holder.getAdapterPosition(), menuBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty one.
        return dataList==null?0:dataList.size();
    }

    @Override
    public void onMenuMove(int fromPosition, int toPosition) {
        // Two entries trade places and the rest stay put; e.g. moving from 2 to 3 in [A, B, C, D]
        // gives [A, B, D, C].
        Collections.swap(dataList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        if(null!=onMoveMenuListener){
            // The listener gets the whole list in its new order after every single step, not only
            // when the drag ends.
            onMoveMenuListener.onSortClick(dataList);
        }
    }

    @Override
    public void onMenuDismiss(int position) {
        // A position at or beyond the end is ignored; e.g. position 3 on a three-item list returns
        // with nothing removed.
        if(dataList.size()<=position) return;
        dataList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Row holder whose four view fields are assigned by
     * GroupEditListAdapter$ChildViewHolder_ViewBinding.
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
            // The row is raised while it is picked up so it draws above its neighbours;
            // onItemClear lowers it back to 0.
            itemView.setTranslationZ(10);
        }

        @Override
        public void onItemClear() {
            itemView.setTranslationZ(0);
        }
    }

    public interface OnMoveMenuListener{
        /**
         * Receives the adapter's own list, the same object later moves keep changing.
         */
        void onSortClick(List<GroupBean> dataList);
    }

    public interface OnDeleteMenuListener{
        void onDeleteClick(int position, GroupBean dataList);
    }

    public interface OnClickItemListener{
        void onItemClick(int position, GroupBean resultBean);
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
