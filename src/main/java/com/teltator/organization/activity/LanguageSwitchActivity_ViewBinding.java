/*
 * Connects LanguageSwitchActivity's five annotated view fields to views found by ID, on top of
 * what the base binding connects, and clears them again on unbind.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class LanguageSwitchActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private LanguageSwitchActivity target;

  public LanguageSwitchActivity_ViewBinding(LanguageSwitchActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LanguageSwitchActivity_ViewBinding(LanguageSwitchActivity target, View source) {
    // The base binding runs first so the inherited views are set before this class's own lookups.
    // Each lookup fails if its ID is missing or the view has another type.
    super(target, source);

    this.target = target;

    target.rl_switch_zh = Utils.findRequiredViewAsType(source, R.id.rl_switch_zh, "field 'rl_switch_zh'", RelativeLayout.class);
    target.tv_switch_zh = Utils.findRequiredViewAsType(source, R.id.tv_switch_zh, "field 'tv_switch_zh'", TextView.class);
    target.rl_switch_en = Utils.findRequiredViewAsType(source, R.id.rl_switch_en, "field 'rl_switch_en'", RelativeLayout.class);
    target.tv_switch_en = Utils.findRequiredViewAsType(source, R.id.tv_switch_en, "field 'tv_switch_en'", TextView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  public void unbind() {
    LanguageSwitchActivity target = this.target;
    // A second unbind throws. The fields are nulled here before super.unbind() clears the
    // inherited ones.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_switch_zh = null;
    target.tv_switch_zh = null;
    target.rl_switch_en = null;
    target.tv_switch_en = null;
    target.tv_save = null;

    super.unbind();
  }
}
