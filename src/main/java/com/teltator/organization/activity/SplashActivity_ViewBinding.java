/*
 * Butter Knife binding for SplashActivity with no base binding: it looks up the English and
 * Chinese logo images by id in the given view, defaulting to the decor view. unbind nulls both
 * fields and throws if it is called twice.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.organization.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.iv_splash_en = Utils.findRequiredViewAsType(source, R.id.iv_splash_en, "field 'iv_splash_en'", ImageView.class);
    target.iv_splash_zh = Utils.findRequiredViewAsType(source, R.id.iv_splash_zh, "field 'iv_splash_zh'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Only this class's two fields are cleared; there is no base binding to release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_splash_en = null;
    target.iv_splash_zh = null;
  }
}
