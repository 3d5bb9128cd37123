/*
 * Binds SubModifyPasswordActivity's password field, visibility icon and save button into its
 * fields, on top of the base binding's views. It clears them on unbind. A second unbind throws.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class SubModifyPasswordActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private SubModifyPasswordActivity target;

  @UiThread
  public SubModifyPasswordActivity_ViewBinding(SubModifyPasswordActivity target) {
    // The decor view of the activity's window is used as the root when none is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubModifyPasswordActivity_ViewBinding(SubModifyPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws when the id is missing or the view does not match the stated type. The
    // quoted name serves only that error.
    target.et_modify_password = Utils.findRequiredViewAsType(source, R.id.et_modify_password, "field 'et_modify_password'", EditText.class);
    target.iv_pas_state = Utils.findRequiredViewAsType(source, R.id.iv_pas_state, "field 'iv_pas_state'", ImageView.class);
    target.rr_modify_password = Utils.findRequiredViewAsType(source, R.id.rr_modify_password, "field 'rr_modify_password'", RoundRelativeLayout.class);
  }

  @Override
  public void unbind() {
    SubModifyPasswordActivity target = this.target;
    // A null target means unbind already ran, so the call fails rather than repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_modify_password = null;
    target.iv_pas_state = null;
    target.rr_modify_password = null;

    super.unbind();
  }
}
