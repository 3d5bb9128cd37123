/*
 * Binds the list and empty-state views of AreaCodeActivity from the window's decor view or from a
 * given root, and nulls them again in unbind. Shared base views come from the parent binding. That
 * binding is constructed first and unbound last.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class AreaCodeActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private AreaCodeActivity target;

  public AreaCodeActivity_ViewBinding(AreaCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AreaCodeActivity_ViewBinding(AreaCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_area_code = Utils.findRequiredViewAsType(source, R.id.rv_area_code, "field 'rv_area_code'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AreaCodeActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_area_code = null;
    target.ll_empty = null;

    super.unbind();
  }
}
