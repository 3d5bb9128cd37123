/*
 * Binds the list, pull-to-refresh container, create button and empty-state layout of
 * SubAccountActivity into its fields, after the base binding has bound its own views. It clears
 * them again on unbind. Unbinding may happen only once per binding.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class SubAccountActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private SubAccountActivity target;

  @UiThread
  public SubAccountActivity_ViewBinding(SubAccountActivity target) {
    // With no explicit root, the activity window's decor view is searched, so every id must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubAccountActivity_ViewBinding(SubAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used only in that error message.
    target.rv_sub_account = Utils.findRequiredViewAsType(source, R.id.rv_sub_account, "field 'rv_sub_account'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rr_create_sub = Utils.findRequiredViewAsType(source, R.id.rr_create_sub, "field 'rr_create_sub'", RoundRelativeLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubAccountActivity target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_sub_account = null;
    target.swipeRefresh = null;
    target.rr_create_sub = null;
    target.ll_empty = null;

    // Subclass fields are cleared before the base class releases its own bindings.
    super.unbind();
  }
}
