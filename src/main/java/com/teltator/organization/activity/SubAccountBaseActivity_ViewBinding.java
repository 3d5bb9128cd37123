/*
 * Binds the switch, three text labels and three clickable rows of SubAccountBaseActivity into its
 * fields, on top of the views bound by the base binding. It clears the same fields on unbind. The
 * fields must be bound before initView reads them. Unbinding a second time throws.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class SubAccountBaseActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private SubAccountBaseActivity target;

  @UiThread
  public SubAccountBaseActivity_ViewBinding(SubAccountBaseActivity target) {
    // With no explicit root, the lookup starts at the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubAccountBaseActivity_ViewBinding(SubAccountBaseActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated type. The quoted
    // field name appears only in that error.
    target.switch_checked = Utils.findRequiredViewAsType(source, R.id.switch_checked, "field 'switch_checked'", Switch.class);
    target.tv_login_account = Utils.findRequiredViewAsType(source, R.id.tv_login_account, "field 'tv_login_account'", TextView.class);
    target.tv_pet_name = Utils.findRequiredViewAsType(source, R.id.tv_pet_name, "field 'tv_pet_name'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.rl_changePassword = Utils.findRequiredViewAsType(source, R.id.rl_changePassword, "field 'rl_changePassword'", RelativeLayout.class);
    target.rl_permission_set = Utils.findRequiredViewAsType(source, R.id.rl_permission_set, "field 'rl_permission_set'", RelativeLayout.class);
    target.rl_pet_name = Utils.findRequiredViewAsType(source, R.id.rl_pet_name, "field 'rl_pet_name'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SubAccountBaseActivity target = this.target;
    // A null target shows unbind already ran, so a repeat call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switch_checked = null;
    target.tv_login_account = null;
    target.tv_pet_name = null;
    target.tv_phone_number = null;
    target.rl_changePassword = null;
    target.rl_permission_set = null;
    target.rl_pet_name = null;

    // Subclass fields are nulled first, then the base binding releases the views it owns.
    super.unbind();
  }
}
