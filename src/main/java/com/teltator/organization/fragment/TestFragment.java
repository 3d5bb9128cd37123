/*
 * Empty BaseFragment subclass with layout id 0 and an initView that does nothing.
 */
package com.teltator.organization.fragment;

import android.view.View;

import com.teltator.organization.base.BaseFragment;

public class TestFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view) {

    }
}
