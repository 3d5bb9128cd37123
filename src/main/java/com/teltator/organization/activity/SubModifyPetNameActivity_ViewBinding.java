/*
 * Connects SubModifyPetNameActivity's two bound fields to the views in its layout and clears them
 * again on unbind, with the base binding doing its own part first.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class SubModifyPetNameActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private SubModifyPetNameActivity target;

  public SubModifyPetNameActivity_ViewBinding(SubModifyPetNameActivity target) {
    // Without an explicit root, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SubModifyPetNameActivity_ViewBinding(SubModifyPetNameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_modify_petName = Utils.findRequiredViewAsType(source, R.id.et_modify_petName, "field 'et_modify_petName'", EditText.class);
    target.rr_modify_petName = Utils.findRequiredViewAsType(source, R.id.rr_modify_petName, "field 'rr_modify_petName'", RoundRelativeLayout.class);
  }

  @Override
  public void unbind() {
    SubModifyPetNameActivity target = this.target;
    // A second unbind is treated as an error; the target reference is dropped before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_modify_petName = null;
    target.rr_modify_petName = null;

    super.unbind();
  }
}
