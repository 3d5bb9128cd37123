/*
 * Binds the address field and the submit layout of UserModifyAddressActivity, searching the
 * window's decor view by default, and clears them in unbind. A missing or wrongly typed view makes
 * findRequiredViewAsType fail; a second unbind throws IllegalStateException.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class UserModifyAddressActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private UserModifyAddressActivity target;

  public UserModifyAddressActivity_ViewBinding(UserModifyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserModifyAddressActivity_ViewBinding(UserModifyAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_modify_address = Utils.findRequiredViewAsType(source, R.id.et_modify_address, "field 'et_modify_address'", EditText.class);
    target.rr_modify_address = Utils.findRequiredViewAsType(source, R.id.rr_modify_address, "field 'rr_modify_address'", RoundRelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserModifyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind is caught by the null check.
    this.target = null;

    target.et_modify_address = null;
    target.rr_modify_address = null;

    super.unbind();
  }
}
