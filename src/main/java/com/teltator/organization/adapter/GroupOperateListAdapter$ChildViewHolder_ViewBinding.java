/*
 * Connects a GroupOperateListAdapter.ChildViewHolder to its row's delete icon, name text, sort
 * handle and clickable body. It looks each view up by id in the source view and assigns it to the
 * holder, and unbind clears them again. A binding can be unbound only once; a repeated call throws
 * IllegalStateException.
 */
package com.teltator.organization.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.organization.R;

public class GroupOperateListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as already cleared.
   */
  private GroupOperateListAdapter.ChildViewHolder target;

  @UiThread
  public GroupOperateListAdapter$ChildViewHolder_ViewBinding(GroupOperateListAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // The field name in the message is what the error reports if the id is missing or the view is
    // not an ImageView.
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.tv_rank_manager = Utils.findRequiredViewAsType(source, R.id.tv_rank_manager, "field 'tv_rank_manager'", TextView.class);
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
    target.rl_onclick_item = Utils.findRequiredViewAsType(source, R.id.rl_onclick_item, "field 'rl_onclick_item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GroupOperateListAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_delete = null;
    target.tv_rank_manager = null;
    target.iv_sort = null;
    target.rl_onclick_item = null;
  }
}
