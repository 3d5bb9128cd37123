/*
 * Binds the three input fields and the next-step button of SubCreateActivity into its fields,
 * after the base binding has bound its own views. It clears them on unbind. A binding can be
 * unbound only once.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class SubCreateActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private SubCreateActivity target;

  @UiThread
  public SubCreateActivity_ViewBinding(SubCreateActivity target) {
    // The window's decor view serves as the search root when the caller gives none.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubCreateActivity_ViewBinding(SubCreateActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws when the id is absent or the view has a different type. The quoted text is
    // used only in that message.
    target.et_login_account = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'et_login_account'", EditText.class);
    target.et_sub_password = Utils.findRequiredViewAsType(source, R.id.et_sub_password, "field 'et_sub_password'", EditText.class);
    target.et_sub_name = Utils.findRequiredViewAsType(source, R.id.et_sub_name, "field 'et_sub_name'", EditText.class);
    target.rr_next_step = Utils.findRequiredViewAsType(source, R.id.rr_next_step, "field 'rr_next_step'", RoundRelativeLayout.class);
  }

  @Override
  public void unbind() {
    SubCreateActivity target = this.target;
    // A null target means the bindings were already cleared, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_login_account = null;
    target.et_sub_password = null;
    target.et_sub_name = null;
    target.rr_next_step = null;

    super.unbind();
  }
}
