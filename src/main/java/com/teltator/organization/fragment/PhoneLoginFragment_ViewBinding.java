/*
 * ButterKnife binder that fills the fragment's six @BindView fields from a root view and sets them
 * back to null on unbind.
 */
package com.teltator.organization.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;

public class PhoneLoginFragment_ViewBinding implements Unbinder {
  private PhoneLoginFragment target;

  public PhoneLoginFragment_ViewBinding(PhoneLoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.round_login = Utils.findRequiredViewAsType(source, R.id.round_login, "field 'round_login'", RoundRelativeLayout.class);
    target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", EditText.class);
    target.et_phone_code = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'et_phone_code'", EditText.class);
    target.tv_again_get_code = Utils.findRequiredViewAsType(source, R.id.tv_again_get_code, "field 'tv_again_get_code'", TextView.class);
    target.tv_phone_icon = Utils.findRequiredViewAsType(source, R.id.tv_phone_icon, "field 'tv_phone_icon'", TextView.class);
    target.iv_clear_account = Utils.findRequiredViewAsType(source, R.id.iv_clear_account, "field 'iv_clear_account'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhoneLoginFragment target = this.target;
    // unbind works only once; a second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.round_login = null;
    target.et_phone_num = null;
    target.et_phone_code = null;
    target.tv_again_get_code = null;
    target.tv_phone_icon = null;
    target.iv_clear_account = null;
  }
}
