/*
 * Callback asking for a drag to start on a RecyclerView view holder.
 */
package com.teltator.organization.inter;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
