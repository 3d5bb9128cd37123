/*
 * Connects AccountPasswordFragment to its layout. The constructor looks up each of the six views
 * by id under the given root and assigns it to the matching fragment field, and unbind clears them
 * again. Every lookup requires the view to exist with the expected type. Unbind may be called only
 * once, and the fields are null after it.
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

public class AccountPasswordFragment_ViewBinding implements Unbinder {
  private AccountPasswordFragment target;

  public AccountPasswordFragment_ViewBinding(AccountPasswordFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or has
    // another type.
    target.iv_clear_account = Utils.findRequiredViewAsType(source, R.id.iv_clear_account, "field 'iv_clear_account'", ImageView.class);
    target.et_user_account = Utils.findRequiredViewAsType(source, R.id.et_user_account, "field 'et_user_account'", EditText.class);
    target.iv_pas_state = Utils.findRequiredViewAsType(source, R.id.iv_pas_state, "field 'iv_pas_state'", ImageView.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.round_login = Utils.findRequiredViewAsType(source, R.id.round_login, "field 'round_login'", RoundRelativeLayout.class);
    target.tv_forget_pas = Utils.findRequiredViewAsType(source, R.id.tv_forget_pas, "field 'tv_forget_pas'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountPasswordFragment target = this.target;
    // A second unbind finds target already null and throws here, which stops the fields from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_clear_account = null;
    target.et_user_account = null;
    target.iv_pas_state = null;
    target.et_password = null;
    target.round_login = null;
    target.tv_forget_pas = null;
  }
}
