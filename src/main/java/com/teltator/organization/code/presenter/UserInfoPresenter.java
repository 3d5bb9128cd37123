/*
 * Reads user details, uploads an image and updates the header, address and phone through
 * UserInfoModel. Every method runs the same sequence: attachment check, showLoading, model call,
 * RxScheduler's Flo_io_main transformer and the view's bindAutoDispose converter. A success or
 * error handler then ends with hideLoading. Each request has its own success callback on the view,
 * while all failures go to the shared onError. Image upload and header update are separate calls,
 * and the presenter does not chain them, so the caller sets any order between them.
 */
package com.teltator.organization.code.presenter;

import com.teltator.organization.base.BasePresenter;
import com.teltator.organization.code.contract.UserInfoContract;
import com.teltator.organization.code.model.UserInfoModel;
import com.teltator.organization.model.UserInfoBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RxScheduler;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 功能：用户个人信息
 */
public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter{

    /**
     * A single model instance, created in the constructor, serves all five requests.
     */
    private UserInfoContract.Model model;

    public UserInfoPresenter() {
        this.model = new UserInfoModel();
    }

    @Override
    public void getUserDetail() {
        // Stops before showLoading when no view is attached, so no request starts and mView is not
        // used.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getUserDetail()
                .compose(RxScheduler.<BaseBean<UserInfoBean>>Flo_io_main())
                .as(mView.<BaseBean<UserInfoBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseBean<UserInfoBean>>() {
                    @Override
                    public void accept(BaseBean<UserInfoBean> data) throws Exception {
                        mView.onSuccess(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable >() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void upLoadImg(RequestBody imgUrl) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // Unlike the other requests this one yields a raw okhttp3 ResponseBody rather than a
        // BaseBean, so reading the reply is left to the view.
        model.upLoadImg(imgUrl)
                .compose(RxScheduler.<ResponseBody>Flo_io_main())
                .as(mView.<ResponseBody>bindAutoDispose())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody data) throws Exception {
                        // The body is handed over unread; a ResponseBody can be consumed only
                        // once, so only one reader can use its content.
                        mView.onSuccessUpload(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable >() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void updateUserHeader(String userId, String headImg) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // headImg is sent as a String; turning an upload reply into that value happens outside
        // this method.
        model.updateUserHeader(userId,headImg)
                .compose(RxScheduler.<BaseBean>Flo_io_main())
                .as(mView.<BaseBean>bindAutoDispose())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean data) throws Exception {
                        mView.onSuccessUpdate(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable >() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // An error skips the success callback but still hides loading.
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void modifyUserAddress(String id, String address) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.modifyUserAddress(id,address)
                .compose(RxScheduler.<BaseBean>Flo_io_main())
                .as(mView.<BaseBean>bindAutoDispose())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean data) throws Exception {
                        // Address and phone changes each have their own callback, so the view
                        // knows which field was saved.
                        mView.onSuccessAddress(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable >() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void modifyUserPhone(String id, String phoneNum) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // phoneNum is forwarded unchanged, with no format check here.
        model.modifyUserPhone(id,phoneNum)
                .compose(RxScheduler.<BaseBean>Flo_io_main())
                .as(mView.<BaseBean>bindAutoDispose())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean data) throws Exception {
                        mView.onSuccessPhone(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable >() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }
}
