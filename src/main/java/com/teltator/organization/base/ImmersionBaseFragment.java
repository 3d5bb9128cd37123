/*
 * Forwards each lifecycle and visibility callback to an ImmersionProxy, which works out from them
 * when the fragment is really shown and then calls the ImmersionOwner methods the subclass
 * implements. The presenter and AutoDispose handling come from BaseRxFragment.
 */
package com.teltator.organization.base;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.components.ImmersionOwner;
import com.gyf.immersionbar.components.ImmersionProxy;

/**
 * A tab fragment whose status bar ImmersionBar sets up when the tab becomes visible (onVisible).
 */
public abstract class ImmersionBaseFragment<P extends BasePresenter> extends BaseRxFragment<P> implements ImmersionOwner {
    /**
     * Built with this fragment as owner during construction, so it exists before the first
     * callback arrives.
     */
    private final ImmersionProxy mImmersionProxy = new ImmersionProxy(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // setUserVisibleHint covers ViewPager tabs and onHiddenChanged covers show/hide
        // transactions; both have to reach the proxy for visibility to be tracked.
        super.setUserVisibleHint(isVisibleToUser);
        mImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImmersionProxy.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mImmersionProxy.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mImmersionProxy.onPause();
    }

    @Override
    public void onDestroy() {
        // super runs first, so the presenter is already detached before the proxy is told.
        super.onDestroy();
        mImmersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mImmersionProxy.onConfigurationChanged(newConfig);
    }
}
