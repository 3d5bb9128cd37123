/*
 * Butter Knife binding for SetPasswordActivity: the constructor lets the base binding fill its
 * fields, then looks up the password field, next button and eye icon in the given view and stores
 * them on the activity. unbind clears those fields before the base ones.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class SetPasswordActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private SetPasswordActivity target;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // With no view given, lookups run against the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.rr_login_next = Utils.findRequiredViewAsType(source, R.id.rr_login_next, "field 'rr_login_next'", RoundRelativeLayout.class);
    target.iv_pas_state = Utils.findRequiredViewAsType(source, R.id.iv_pas_state, "field 'iv_pas_state'", ImageView.class);
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;
    target.rr_login_next = null;
    target.iv_pas_state = null;

    super.unbind();
  }
}
