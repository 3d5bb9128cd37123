/*
 * Connects a GroupEditListAdapter.ChildViewHolder to the views of its row. The constructor finds
 * each required view by id inside the source view and stores it in the holder's fields, and unbind
 * sets those fields back to null. Unbind works once per binding; calling it again throws.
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

public class GroupEditListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null, and a null here is how a second unbind is
   * detected.
   */
  private GroupEditListAdapter.ChildViewHolder target;

  @UiThread
  public GroupEditListAdapter$ChildViewHolder_ViewBinding(GroupEditListAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is absent or the
    // view has another type.
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.tv_rank_manager = Utils.findRequiredViewAsType(source, R.id.tv_rank_manager, "field 'tv_rank_manager'", TextView.class);
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
    target.rl_onclick_item = Utils.findRequiredViewAsType(source, R.id.rl_onclick_item, "field 'rl_onclick_item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GroupEditListAdapter.ChildViewHolder target = this.target;
    // The field is cleared before the views, so a repeated call stops here rather than touching
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_delete = null;
    target.tv_rank_manager = null;
    target.iv_sort = null;
    target.rl_onclick_item = null;
  }
}
