/*
 * Butter Knife binding for SettingActivity: after the base binding runs, the constructor finds
 * each settings row, the back frame, and the version and language labels by id. It stores them on
 * the activity's fields; unbind nulls the same fields and then lets the base binding release its
 * own.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The search root defaults to the window's decor view, so the layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    // Base fields are bound first, so inherited views such as the title exist before this class's
    // lookups run.
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so the layout ids and field types must match these calls.
    target.round_exit_login = Utils.findRequiredViewAsType(source, R.id.round_exit_login, "field 'round_exit_login'", RoundRelativeLayout.class);
    target.rl_account_manager = Utils.findRequiredViewAsType(source, R.id.rl_account_manager, "field 'rl_account_manager'", RelativeLayout.class);
    target.rl_switch_language = Utils.findRequiredViewAsType(source, R.id.rl_switch_language, "field 'rl_switch_language'", RelativeLayout.class);
    target.rl_noCache = Utils.findRequiredViewAsType(source, R.id.rl_noCache, "field 'rl_noCache'", RelativeLayout.class);
    target.rl_check_version = Utils.findRequiredViewAsType(source, R.id.rl_check_version, "field 'rl_check_version'", RelativeLayout.class);
    target.rl_aboutUs = Utils.findRequiredViewAsType(source, R.id.rl_aboutUs, "field 'rl_aboutUs'", RelativeLayout.class);
    target.rl_user_service = Utils.findRequiredViewAsType(source, R.id.rl_user_service, "field 'rl_user_service'", RelativeLayout.class);
    target.rl_privacy_policy = Utils.findRequiredViewAsType(source, R.id.rl_privacy_policy, "field 'rl_privacy_policy'", RelativeLayout.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", FrameLayout.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.round_exit_login = null;
    target.rl_account_manager = null;
    target.rl_switch_language = null;
    target.rl_noCache = null;
    target.rl_check_version = null;
    target.rl_aboutUs = null;
    target.rl_user_service = null;
    target.rl_privacy_policy = null;
    target.btn_back = null;
    target.tv_version = null;
    target.tv_language = null;

    // Base fields are released last, the reverse of the binding order.
    super.unbind();
  }
}
