/*
 * Binds the confirm button, the phone label and the three password fields of
 * ChangePasswordActivity, taken from the window's decor view or a given root, and nulls them in
 * unbind. Each lookup fails, naming the quoted field, if the id is absent or the view has another
 * type. The parent binding is built first and torn down last.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class ChangePasswordActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private ChangePasswordActivity target;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.round_confirm = Utils.findRequiredViewAsType(source, R.id.round_confirm, "field 'round_confirm'", RoundRelativeLayout.class);
    target.tv_bind_number = Utils.findRequiredViewAsType(source, R.id.tv_bind_number, "field 'tv_bind_number'", TextView.class);
    target.et_old_ps = Utils.findRequiredViewAsType(source, R.id.et_old_ps, "field 'et_old_ps'", EditText.class);
    target.et_input_new_pas = Utils.findRequiredViewAsType(source, R.id.et_input_new_pas, "field 'et_input_new_pas'", EditText.class);
    target.et_confirm_pas = Utils.findRequiredViewAsType(source, R.id.et_confirm_pas, "field 'et_confirm_pas'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.round_confirm = null;
    target.tv_bind_number = null;
    target.et_old_ps = null;
    target.et_input_new_pas = null;
    target.et_confirm_pas = null;

    super.unbind();
  }
}
