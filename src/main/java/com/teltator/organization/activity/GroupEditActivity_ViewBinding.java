/*
 * Binds the recycler view with id rv_groupEdit into the editRecycler field, along with the save
 * text view of GroupEditActivity, via ButterKnife on top of the base binding. Unbind nulls both.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class GroupEditActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private GroupEditActivity target;

  public GroupEditActivity_ViewBinding(GroupEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupEditActivity_ViewBinding(GroupEditActivity target, View source) {
    super(target, source);

    this.target = target;

    // The field name differs from the layout id, and the message string names the field in the
    // error raised when the view is missing.
    target.editRecycler = Utils.findRequiredViewAsType(source, R.id.rv_groupEdit, "field 'editRecycler'", RecyclerView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editRecycler = null;
    target.tv_save = null;

    super.unbind();
  }
}
