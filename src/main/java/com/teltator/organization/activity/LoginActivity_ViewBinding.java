/*
 * Binds LoginActivity's two link texts, its pager and its tab layout to views found by ID, and
 * nulls them on unbind. It implements Unbinder directly, so unlike bindings with a base class it
 * has no inherited views to set or clear.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.teltator.organization.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The activity window's decor view is the lookup root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.tv_userAgree = Utils.findRequiredViewAsType(source, R.id.tv_user_protocol, "field 'tv_userAgree'", TextView.class);
    target.tv_privacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_userAgree = null;
    target.tv_privacy = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
