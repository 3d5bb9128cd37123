/*
 * Ties four views of the QR code screen to the activity's fields, after the base class binds its
 * own views. The one-argument constructor looks the views up in the activity's decor view. unbind
 * nulls those fields and then the base class ones, so a binding can be released only once.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class QRCodeActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private QRCodeActivity target;

  @UiThread
  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeActivity_ViewBinding(QRCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup requires its id to exist in the source view with the given type.
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    target.tv_organizationName = Utils.findRequiredViewAsType(source, R.id.tv_organizationName, "field 'tv_organizationName'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'circleImageView'", CircleImageView.class);
    target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    // A second unbind call is rejected here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_qr_code = null;
    target.tv_organizationName = null;
    target.circleImageView = null;
    target.tv_download = null;

    super.unbind();
  }
}
