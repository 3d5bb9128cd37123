/*
 * Binds the two views of AccountManagerActivity and clears them again in unbind. The one-argument
 * constructor looks them up under the activity window's decor view; the other uses any given root.
 * The parent binding is built first and released last, so its fields are live whenever these are.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class AccountManagerActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private AccountManagerActivity target;

  public AccountManagerActivity_ViewBinding(AccountManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountManagerActivity_ViewBinding(AccountManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rl_change_ps = Utils.findRequiredViewAsType(source, R.id.rl_change_ps, "field 'rl_change_ps'", RelativeLayout.class);
    target.tv_log_username = Utils.findRequiredViewAsType(source, R.id.tv_log_username, "field 'tv_log_username'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountManagerActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of quietly clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_change_ps = null;
    target.tv_log_username = null;

    super.unbind();
  }
}
