/*
 * Binds the title TextView and back FrameLayout of a BaseDealActivity, failing if either id is
 * absent or has another view type, and nulls them on unbind.
 */
package com.teltator.organization.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.organization.R;

public class BaseDealActivity_ViewBinding implements Unbinder {
  private BaseDealActivity target;

  @UiThread
  public BaseDealActivity_ViewBinding(BaseDealActivity target) {
    // Searches the whole window through its decor view, so views anywhere in the layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseDealActivity_ViewBinding(BaseDealActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDealActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.btn_back = null;
  }
}
