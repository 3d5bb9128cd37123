/*
 * Assigns a CountryViewHolder's country-name TextView from its item view by resource id, and
 * clears that field on unbind.
 */
package com.teltator.organization.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.organization.R;

public class CountryListAdapter$CountryViewHolder_ViewBinding implements Unbinder {
  private CountryListAdapter.CountryViewHolder target;

  public CountryListAdapter$CountryViewHolder_ViewBinding(CountryListAdapter.CountryViewHolder target,
      View source) {
    this.target = target;

    // Throws if R.id.tv_country_name is missing from the item layout or is not a TextView.
    target.tv_country_name = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tv_country_name'", TextView.class);
  }

  @Override
  public void unbind() {
    CountryListAdapter.CountryViewHolder target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_country_name = null;
  }
}
