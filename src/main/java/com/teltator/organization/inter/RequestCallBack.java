/*
 * Delivers either the parsed app-version reply or the error from the request.
 */
package com.teltator.organization.inter;

import com.teltator.organization.model.VersionBean;
import com.teltator.organization.model.base.BaseBean;

public interface RequestCallBack {
    void onSuccess(BaseBean<VersionBean> entity);

    void onError(Throwable throwable);
}
