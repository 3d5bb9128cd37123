/*
 * Binds UserModifyPhoneActivity's phone field, area-code label and submit layout from the window's
 * decor view, and releases them in unbind. findRequiredViewAsType fails, quoting the field name,
 * when a view is missing or of the wrong type. unbind works once and throws IllegalStateException
 * on any later call.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class UserModifyPhoneActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private UserModifyPhoneActivity target;

  public UserModifyPhoneActivity_ViewBinding(UserModifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserModifyPhoneActivity_ViewBinding(UserModifyPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_modify_phone = Utils.findRequiredViewAsType(source, R.id.et_modify_phone, "field 'et_modify_phone'", EditText.class);
    target.tv_phone_icon = Utils.findRequiredViewAsType(source, R.id.tv_phone_icon, "field 'tv_phone_icon'", TextView.class);
    target.rr_modify_phone = Utils.findRequiredViewAsType(source, R.id.rr_modify_phone, "field 'rr_modify_phone'", RoundRelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserModifyPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind throws at the check above.
    this.target = null;

    target.et_modify_phone = null;
    target.tv_phone_icon = null;
    target.rr_modify_phone = null;

    // The base class's views are released last.
    super.unbind();
  }
}
