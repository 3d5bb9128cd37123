/*
 * ItemTouchHelper callback that passes drag moves and swipes to a MenuTouchHelperAdapter by
 * adapter position. Drags may go up or down and swipes go right. Long-press drag and swipe are
 * both turned off, so a drag or swipe starts only when ItemTouchHelper.startDrag or startSwipe is
 * called elsewhere.
 */
package com.teltator.organization.helper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.teltator.organization.inter.MenuTouchHelperAdapter;

public class GroupMenuTouchHelperCallback extends ItemTouchHelper.Callback {
    private MenuTouchHelperAdapter menuTouchHelperAdapter;

    public GroupMenuTouchHelperCallback(MenuTouchHelperAdapter adapter) {
        this.menuTouchHelperAdapter = adapter;
    }

    /**
     * Callback去分析拖动哪个viewholder并调用callback的onMove方法。
     * 可以通过排除某些viewHolder类型控制拖动哪一个view。
     * 通过onSwiped方法可以到viewHolder侧滑删除
     * 通过isLongPressDragEnable()方法也可以完全禁用长按拖动。
     * 返回通过makeFlag和makeMovementFlags获得的拖动标志
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swiptFlag = ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlag, swiptFlag);
    }

    /**
     * 当用户在两个view直接拖动过程改变位置的时候会触发该方法，
     * ItemTouchHelper.Callback在此回调方法中，
     * 允许通过采用notifyItemMove直接更新数据变化
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder sourceViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        menuTouchHelperAdapter.onMenuMove(sourceViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was applied, so it keeps dragging from the
        // new position.
        return true;
    }

    /**
     * 当有某人viewHolder从左侧或者右侧侧滑(左滑右滑)，
     * 会擦除这个view，这个时候会调用这个方法，
     * 同时允许从数据源删除一个view
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // The direction argument is not used; any swipe dismisses the item at its current adapter
        // position.
        menuTouchHelperAdapter.onMenuDismiss(viewHolder.getAdapterPosition());
    }

    /**
     * 长按拖动
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
