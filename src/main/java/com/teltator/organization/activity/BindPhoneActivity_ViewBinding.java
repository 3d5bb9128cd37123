/*
 * Binds the six input and button views of BindPhoneActivity, taken from the activity window's
 * decor view or from a given root, and nulls them in unbind. findRequiredViewAsType looks each id
 * up under source and casts it to the given class. The quoted field name is what its error names
 * when the view is missing or has another type. The parent binding runs first in the constructor
 * and last in unbind, so the shared base views outlive these fields.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class BindPhoneActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private BindPhoneActivity target;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_user_phone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'et_user_phone'", EditText.class);
    target.et_phone_code = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'et_phone_code'", EditText.class);
    target.tv_phone_icon = Utils.findRequiredViewAsType(source, R.id.tv_phone_icon, "field 'tv_phone_icon'", TextView.class);
    target.round_confirm = Utils.findRequiredViewAsType(source, R.id.round_confirm, "field 'round_confirm'", RoundRelativeLayout.class);
    target.tv_again_get_code = Utils.findRequiredViewAsType(source, R.id.tv_again_get_code, "field 'tv_again_get_code'", TextView.class);
    target.iv_clear_account = Utils.findRequiredViewAsType(source, R.id.iv_clear_account, "field 'iv_clear_account'", ImageView.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails at once with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_user_phone = null;
    target.et_phone_code = null;
    target.tv_phone_icon = null;
    target.round_confirm = null;
    target.tv_again_get_code = null;
    target.iv_clear_account = null;

    super.unbind();
  }
}
