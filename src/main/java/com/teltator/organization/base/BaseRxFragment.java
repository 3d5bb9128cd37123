/*
 * Fragment base with a presenter: bindAutoDispose disposes Rx subscriptions at the fragment's
 * ON_DESTROY, and onDestroy detaches the presenter's view before the base teardown.
 */
package com.teltator.organization.base;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * A fragment with a presenter whose requests end with the fragment.
 */
public abstract class BaseRxFragment<P extends BasePresenter> extends BaseFragment {
    protected P mPresenter;

    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // The scope is the fragment's own lifecycle, not its view's, so subscriptions keep running
        // after onDestroyView until onDestroy.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
