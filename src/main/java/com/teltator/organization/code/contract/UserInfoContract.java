/*
 * Declares the user-info contract: the Presenter fetches user details, changes address and phone
 * for an id, uploads an image and updates the header, each with a Model counterpart returning a
 * Flowable.
 */
package com.teltator.organization.code.contract;

import com.teltator.organization.inter.BaseView;
import com.teltator.organization.model.UserInfoBean;
import com.teltator.organization.model.base.BaseBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface UserInfoContract {

    interface View extends BaseView {

        void onSuccess(BaseBean<UserInfoBean> bean);

        void onSuccessAddress(BaseBean bean);

        void onSuccessPhone(BaseBean bean);

        /**
         * Upload results arrive as a raw OkHttp ResponseBody rather than a BaseBean, because the
         * Model's upLoadImg emits ResponseBody, and a ResponseBody must be read or closed to
         * release its connection.
         */
        void onSuccessUpload(ResponseBody responseBody);

        void onSuccessUpdate(BaseBean responseBody);

        void showLoading();

        void hideLoading();

        void onError(Throwable tx);
    }

    interface Presenter {

        void getUserDetail();

        void modifyUserAddress(String id, String address);

        void modifyUserPhone(String id, String phoneNum);

        void upLoadImg(RequestBody body);

        void updateUserHeader(String id, String name);
    }

    interface Model {

        Flowable<BaseBean<UserInfoBean>> getUserDetail();

        Flowable<BaseBean> modifyUserAddress(String id, String address);

        Flowable<BaseBean> modifyUserPhone(String id, String phoneNum);

        Flowable<ResponseBody> upLoadImg(RequestBody body);

        Flowable<BaseBean> updateUserHeader(String id, String file);
    }
}
