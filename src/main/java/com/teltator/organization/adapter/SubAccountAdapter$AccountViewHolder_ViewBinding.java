/*
 * Binds the avatar image and two TextViews of a sub-account row into an AccountViewHolder, and
 * clears them on unbind. Each lookup under source uses Utils.findRequiredViewAsType, which fails
 * when an id is absent or its view has another type.
 */
package com.teltator.organization.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.organization.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubAccountAdapter$AccountViewHolder_ViewBinding implements Unbinder {
  private SubAccountAdapter.AccountViewHolder target;

  @UiThread
  public SubAccountAdapter$AccountViewHolder_ViewBinding(SubAccountAdapter.AccountViewHolder target,
      View source) {
    this.target = target;

    target.sub_image = Utils.findRequiredViewAsType(source, R.id.sub_image, "field 'sub_image'", CircleImageView.class);
    target.tv_sub_ame = Utils.findRequiredViewAsType(source, R.id.tv_sub_ame, "field 'tv_sub_ame'", TextView.class);
    target.tv_visible = Utils.findRequiredViewAsType(source, R.id.tv_visible, "field 'tv_visible'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubAccountAdapter.AccountViewHolder target = this.target;
    // A second unbind throws, since the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sub_image = null;
    target.tv_sub_ame = null;
    target.tv_visible = null;
  }
}
