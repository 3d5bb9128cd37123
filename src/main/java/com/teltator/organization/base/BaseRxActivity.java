/*
 * Base for title-bar screens that own a presenter and a modal loading dialog. bindAutoDispose ties
 * Rx subscriptions to ON_DESTROY, and onDestroy detaches the presenter's view and dismisses the
 * dialog before the base teardown runs.
 */
package com.teltator.organization.base;

import android.app.Dialog;
import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.teltator.organization.R;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * An activity with a title bar whose presenter's requests end with the activity.
 */
public abstract class BaseRxActivity<P extends BasePresenter> extends BaseDealActivity {
    protected P mPresenter;
    protected Dialog dialog;
    protected boolean isLoading;
    private SweetAlertDialog loadingDialog;

    protected void showSweetDialog(Context context) {
        // Each call builds a new dialog and overwrites the stored one, so shows and closes have to
        // alternate: closeSweetDialog dismisses only the latest.
        loadingDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(ContextCompat.getColor(context, R.color.logColor));
        loadingDialog.setTitleText(R.string.loading);
        // Not cancelable, so back does not close it; it stays until closeSweetDialog.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    protected void closeSweetDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Passed to an Rx stream's as(...), it disposes the subscription when the activity reaches
        // ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    protected void onDestroy() {
        // Detaching sets the presenter's view to null, so isViewAttached is false for any result
        // that arrives after destroy.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        closeSweetDialog();
        super.onDestroy();
    }
}
