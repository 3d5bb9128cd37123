/*
 * Connects a MemberListAdapter.ChildViewHolder to the class name and count text views of a child
 * row, and unbind clears those fields again. Unbinding twice throws IllegalStateException.
 */
package com.teltator.organization.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.organization.R;

public class MemberListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second call is rejected.
   */
  private MemberListAdapter.ChildViewHolder target;

  @UiThread
  public MemberListAdapter$ChildViewHolder_ViewBinding(MemberListAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Fails with a message naming the field if the id is missing or the view is not a TextView.
    target.tv_className = Utils.findRequiredViewAsType(source, R.id.tv_className, "field 'tv_className'", TextView.class);
    target.tv_counts = Utils.findRequiredViewAsType(source, R.id.tv_counts, "field 'tv_counts'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberListAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_className = null;
    target.tv_counts = null;
  }
}
