package com.teltator.organization.base;

import android.app.Dialog;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * An activity without the title bar of BaseDealActivity, with a presenter whose requests end with it.
 */
public abstract class BaseNoBarActivity<P extends BasePresenter> extends BaseActivity {
    protected P mPresenter;

    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams passed through this converter are disposed at ON_DESTROY of this activity.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, so presenter callbacks from this point find no view.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
