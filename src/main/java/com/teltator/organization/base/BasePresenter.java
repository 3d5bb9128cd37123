package com.teltator.organization.base;

import com.teltator.organization.inter.BaseView;

/**
 * Holds the view a presenter reports to; requests are sent only while one is attached.
 */
public class BasePresenter<V extends BaseView> {
    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    /**
     * False after detachView; check this before touching mView.
     */
    public boolean isViewAttached() {
        return mView != null;
    }
}
