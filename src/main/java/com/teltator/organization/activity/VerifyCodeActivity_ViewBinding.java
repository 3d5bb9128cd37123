/*
 * Assigns VerifyCodeActivity's three view fields by resource id after the base binding has done
 * its own work, and clears those fields again in unbind.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class VerifyCodeActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private VerifyCodeActivity target;

  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    // This constructor uses the activity window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in its message.
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    target.tv_again_get_code = Utils.findRequiredViewAsType(source, R.id.tv_again_get_code, "field 'tv_again_get_code'", TextView.class);
    target.rr_verify_next = Utils.findRequiredViewAsType(source, R.id.rr_verify_next, "field 'rr_verify_next'", RoundRelativeLayout.class);
  }

  @Override
  public void unbind() {
    VerifyCodeActivity target = this.target;
    // A second unbind throws. This class clears its own fields before super.unbind handles those
    // of the base.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_verify_code = null;
    target.tv_again_get_code = null;
    target.rr_verify_next = null;

    super.unbind();
  }
}
