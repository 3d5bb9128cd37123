/*
 * Ties the scan screen's four views to the activity's fields, after the base class binds its own
 * views. The one-argument constructor looks the views up in the activity's decor view. unbind
 * nulls those fields and then the base class ones, so a binding can be released only once.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class ScanDeviceActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private ScanDeviceActivity target;

  @UiThread
  public ScanDeviceActivity_ViewBinding(ScanDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanDeviceActivity_ViewBinding(ScanDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup requires its id to exist in the source view with the given type.
    target.iv_scan_gif = Utils.findRequiredViewAsType(source, R.id.iv_scan_gif, "field 'iv_scan_gif'", ImageView.class);
    target.rr_start_scan = Utils.findRequiredViewAsType(source, R.id.rr_start_scan, "field 'rr_start_scan'", RoundRelativeLayout.class);
    target.tv_count_down_time = Utils.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'tv_count_down_time'", TextView.class);
    target.rv_scan_list = Utils.findRequiredViewAsType(source, R.id.rv_scan_list, "field 'rv_scan_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScanDeviceActivity target = this.target;
    // A second unbind call is rejected here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_scan_gif = null;
    target.rr_start_scan = null;
    target.tv_count_down_time = null;
    target.rv_scan_list = null;

    super.unbind();
  }
}
