/*
 * Binds four views of ForgetActivity's layout into its fields through ButterKnife, on top of the
 * views the base binding handles, and clears them again on unbind. The one-argument constructor
 * uses the activity window's decor view as the lookup root, and unbind may run only once.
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

public class ForgetActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private ForgetActivity target;

  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Looking up views in the decor view means the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(ForgetActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", EditText.class);
    target.rr_phone_next = Utils.findRequiredViewAsType(source, R.id.rr_phone_next, "field 'rr_phone_next'", RoundRelativeLayout.class);
    target.iv_clear_account = Utils.findRequiredViewAsType(source, R.id.iv_clear_account, "field 'iv_clear_account'", ImageView.class);
    target.iv_area_code = Utils.findRequiredViewAsType(source, R.id.iv_area_code, "field 'iv_area_code'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // A second unbind fails here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone_num = null;
    target.rr_phone_next = null;
    target.iv_clear_account = null;
    target.iv_area_code = null;

    super.unbind();
  }
}
