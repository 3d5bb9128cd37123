/*
 * Screens implement this to show or hide loading, receive errors and supply AutoDispose
 * converters.
 */
package com.teltator.organization.inter;

import com.uber.autodispose.AutoDisposeConverter;

public interface BaseView {
    void showLoading();

    void hideLoading();

    void onError(Throwable throwable);

    <T> AutoDisposeConverter<T> bindAutoDispose();
}
