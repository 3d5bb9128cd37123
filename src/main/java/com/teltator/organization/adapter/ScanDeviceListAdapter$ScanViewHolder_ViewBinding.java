/*
 * Binds the four TextViews of a scanned-device row into a ScanViewHolder, and unbind later
 * releases them. The constructor looks up each id under source with Utils.findRequiredViewAsType,
 * which fails if an id is missing or its view is not a TextView.
 */
package com.teltator.organization.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.organization.R;

public class ScanDeviceListAdapter$ScanViewHolder_ViewBinding implements Unbinder {
  private ScanDeviceListAdapter.ScanViewHolder target;

  @UiThread
  public ScanDeviceListAdapter$ScanViewHolder_ViewBinding(ScanDeviceListAdapter.ScanViewHolder target,
      View source) {
    this.target = target;

    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.tv_device_type = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tv_device_type'", TextView.class);
    target.tv_temperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tv_temperature'", TextView.class);
    target.tv_scan_time = Utils.findRequiredViewAsType(source, R.id.tv_scan_time, "field 'tv_scan_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanDeviceListAdapter.ScanViewHolder target = this.target;
    // Unbinding twice throws, because the first call has already nulled target; target is dropped
    // before the holder's fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_device_name = null;
    target.tv_device_type = null;
    target.tv_temperature = null;
    target.tv_scan_time = null;
  }
}
