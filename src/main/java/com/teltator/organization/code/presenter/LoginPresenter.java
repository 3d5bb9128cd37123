/*
 * Handles the account flows: account login, phone login, requesting a phone code, changing a
 * password, binding a phone number and confirming a phone code. Each call returns early without an
 * attached view, forwards its strings to the LoginModel unchanged, and subscribes through
 * RxScheduler.Flo_io_main and the view's bindAutoDispose. Every response is a BaseBean<LoginBean>.
 * getPhoneCode reports to onPhoneSuccess and onPhoneError and never touches loading; the other
 * five report to onSuccess and onError and call hideLoading. Only the two login methods call
 * showLoading first.
 */
package com.teltator.organization.code.presenter;

import com.teltator.organization.base.BasePresenter;
import com.teltator.organization.code.contract.LoginContract;
import com.teltator.organization.code.model.LoginModel;
import com.teltator.organization.model.LoginBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * One LoginModel per presenter is reused by all six calls.
     */
    private LoginContract.Model model = new LoginModel();


    @Override
    public void loginAccount(String loginType, String username, String password) {
        // Returning here means a login attempted with no attached view sends nothing.
        if (!isViewAttached()) {
            return;
        }

        mView.showLoading();

        // The login type, user name and password go to the model unchanged; nothing is checked here.
        model.loginAccount(loginType, username, password)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseBean<LoginBean>>() {
                               @Override
                               public void accept(BaseBean<LoginBean> loginBeanBaseBean) throws Exception {
                                   // Both logins and the password, bind and confirm calls deliver
                                   // to this same onSuccess, so the view must know which action it
                                   // started in order to read the LoginBean correctly.
                                   mView.onSuccess(loginBeanBaseBean);
                                   mView.hideLoading();
                               }
                           }

                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.onError(throwable);
                                mView.hideLoading();
                            }
                        }
                );
    }

    /**
     * Phone login passes loginType, the phone number and verifyCode on unchanged, in the same way
     * loginAccount forwards its arguments.
     */
    @Override
    public void loginPhone(String loginType, String phoneNum, String verifyCode) {
        if (!isViewAttached()) {
            return;
        }

        mView.showLoading();

        model.loginPhone(loginType, phoneNum, verifyCode)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseBean<LoginBean>>() {
                               @Override
                               public void accept(BaseBean<LoginBean> loginBeanBaseBean) throws Exception {
                                   mView.onSuccess(loginBeanBaseBean);
                                   mView.hideLoading();
                               }
                           }

                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.onError(throwable);
                                mView.hideLoading();
                            }
                        }
                );

    }

    /**
     * getPhoneCode neither shows nor hides loading. Its results go to onPhoneSuccess and
     * onPhoneError, so they stay apart from the shared login callbacks.
     */
    @Override
    public void getPhoneCode(String phoneNum, String type, String clientType) {
        if (!isViewAttached()) {
            return;
        }

        model.getPhoneCode(phoneNum, type, clientType)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseBean<LoginBean>>() {
                               @Override
                               public void accept(BaseBean<LoginBean> loginBeanBaseBean) throws Exception {
                                   mView.onPhoneSuccess(loginBeanBaseBean);
                               }
                           }

                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed code request reaches only onPhoneError and leaves the
                                // loading state as it was.
                                mView.onPhoneError(throwable);
                            }
                        }
                );
    }

    /**
     * setChangePassword sends the phone number with the new and old passwords. It starts the
     * request without showLoading, yet both of its callbacks call hideLoading.
     */
    @Override
    public void setChangePassword(String phoneNum, String password, String oldPassword) {
        if (!isViewAttached()) {
            return;
        }

        model.setChangePassword(phoneNum, password, oldPassword)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseBean<LoginBean>>() {
                               @Override
                               public void accept(BaseBean<LoginBean> loginBeanBaseBean) throws Exception {
                                   mView.onSuccess(loginBeanBaseBean);
                                   mView.hideLoading();
                               }
                           }

                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.onError(throwable);
                                mView.hideLoading();
                            }
                        }
                );

    }

    /**
     * bindPhoneNum forwards the user name, phone number and verifyCode unchanged. Like the
     * password change, it does not call showLoading first.
     */
    @Override
    public void bindPhoneNum(String username, String phoneNum, String verifyCode) {
        if (!isViewAttached()) {
            return;
        }

        model.bindPhoneNum(username, phoneNum, verifyCode)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseBean<LoginBean>>() {
                               @Override
                               public void accept(BaseBean<LoginBean> loginBeanBaseBean) throws Exception {
                                   mView.onSuccess(loginBeanBaseBean);
                                   mView.hideLoading();
                               }
                           }

                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.onError(throwable);
                                mView.hideLoading();
                            }
                        }
                );

    }

    /**
     * confirmPhoneCode sends the phone number and randomNum as given, and reports through the same
     * onSuccess and onError as the login calls.
     */
    @Override
    public void confirmPhoneCode(String phoneNum, String randomNum) {
        if (!isViewAttached()) {
            return;
        }

        model.confirmPhoneCode(phoneNum, randomNum)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseBean<LoginBean>>() {
                               @Override
                               public void accept(BaseBean<LoginBean> loginBeanBaseBean) throws Exception {
                                   mView.onSuccess(loginBeanBaseBean);
                                   mView.hideLoading();
                               }
                           }

                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.onError(throwable);
                                mView.hideLoading();
                            }
                        }
                );


    }
}
