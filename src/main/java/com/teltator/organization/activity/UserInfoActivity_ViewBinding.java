/*
 * Links UserInfoActivity's annotated view fields to views in its layout and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, which fails when the id is absent or the view
 * has another type; the quoted field name is used in that failure message. The base class's views
 * are bound first and released last.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private UserInfoActivity target;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches the whole window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    // The base binding runs before this class's fields are assigned.
    super(target, source);

    this.target = target;

    target.rl_header_logo = Utils.findRequiredViewAsType(source, R.id.rl_header_logo, "field 'rl_header_logo'", RelativeLayout.class);
    target.rl_account = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rl_account'", RelativeLayout.class);
    target.rl_name = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    target.rl_qRCode = Utils.findRequiredViewAsType(source, R.id.rl_qRCode, "field 'rl_qRCode'", RelativeLayout.class);
    target.rl_contact = Utils.findRequiredViewAsType(source, R.id.rl_contact, "field 'rl_contact'", RelativeLayout.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_contract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tv_contract'", TextView.class);
    target.civ_logo = Utils.findRequiredViewAsType(source, R.id.civ_logo, "field 'civ_logo'", CircleImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local variable and nulls the field before clearing the views, so a
    // second unbind call reaches the null check and throws instead of running twice.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_header_logo = null;
    target.rl_account = null;
    target.rl_name = null;
    target.rl_qRCode = null;
    target.rl_contact = null;
    target.rl_address = null;
    target.tv_account = null;
    target.tv_name = null;
    target.tv_contract = null;
    target.civ_logo = null;
    target.tv_address = null;

    // Base bindings are released after this class's own, the reverse of the order in which they
    // were set.
    super.unbind();
  }
}
