/*
 * Binds TempSupplementActivity's five view fields to their layout views and clears them on unbind,
 * with the base binding doing its own part first.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class TempSupplementActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private TempSupplementActivity target;

  public TempSupplementActivity_ViewBinding(TempSupplementActivity target) {
    // With no explicit root, lookups run under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TempSupplementActivity_ViewBinding(TempSupplementActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each id must exist with the stated type; otherwise findRequiredViewAsType fails with a
    // message naming the field, such as field 'tv_temperature'.
    target.ll_connect_device = Utils.findRequiredViewAsType(source, R.id.ll_connect_device, "field 'll_connect_device'", LinearLayout.class);
    target.tv_temperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tv_temperature'", TextView.class);
    target.tv_connectBluetooth = Utils.findRequiredViewAsType(source, R.id.tv_connectBluetooth, "field 'tv_connectBluetooth'", TextView.class);
    target.tv_supplyTime = Utils.findRequiredViewAsType(source, R.id.tv_supplyTime, "field 'tv_supplyTime'", TextView.class);
    target.rr_supply_temp = Utils.findRequiredViewAsType(source, R.id.rr_supply_temp, "field 'rr_supply_temp'", RoundRelativeLayout.class);
  }

  @Override
  public void unbind() {
    TempSupplementActivity target = this.target;
    // Unbinding twice throws. The target reference is cleared before its fields, so a repeat call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_connect_device = null;
    target.tv_temperature = null;
    target.tv_connectBluetooth = null;
    target.tv_supplyTime = null;
    target.rr_supply_temp = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
