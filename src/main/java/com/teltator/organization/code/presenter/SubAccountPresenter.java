/*
 * Lists and creates sub accounts under a parent id, pid, through SubAccountModel. subAccountList
 * reports a BaseBean of SubAccountBean through onSuccess, and createSubAccount reports a BaseBean
 * of SubCreateBean through onSuccessAdd, so the view can tell the two results apart. The
 * four-argument createSubAccount only fills the other five fields and delegates to the full
 * version. It therefore goes through the same attachment check and loading handling.
 */
package com.teltator.organization.code.presenter;

import com.teltator.organization.base.BasePresenter;
import com.teltator.organization.code.contract.SubAccountContract;
import com.teltator.organization.code.model.SubAccountModel;
import com.teltator.organization.model.SubAccountBean;
import com.teltator.organization.model.SubCreateBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * 功能：子账号列表
 */
public class SubAccountPresenter extends BasePresenter<SubAccountContract.View> implements SubAccountContract.Presenter {

    private SubAccountContract.Model model;

    public SubAccountPresenter() {
        this.model = new SubAccountModel();
    }

    @Override
    public void subAccountList(String pid) {
        // Returning here keeps a detached presenter from touching mView or starting a request.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.subAccountList(pid)
                .compose(RxScheduler.<BaseBean<SubAccountBean>>Flo_io_main())
                .as(mView.<BaseBean<SubAccountBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseBean<SubAccountBean>>() {
                    @Override
                    public void accept(BaseBean<SubAccountBean> data) throws Exception {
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
    public void createSubAccount(String pid,String username, String password, String organizationName, String phoneNum, String
            headPic, String telephone, String address, String nationality) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // The nine arguments are forwarded in their declared order; swapping any two of these
        // strings would still compile and would send the values to the wrong fields.
        model.createSubAccount(pid,username,password,organizationName,phoneNum,headPic,telephone,address,nationality)
                .compose(RxScheduler.<BaseBean<SubCreateBean>>Flo_io_main())
                .as(mView.<BaseBean<SubCreateBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseBean<SubCreateBean>>() {
                    @Override
                    public void accept(BaseBean<SubCreateBean> data) throws Exception {
                        mView.onSuccessAdd(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable >() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Creation failures share onError with list failures, so the view sees
                        // them the same way.
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }

    // 其余字段留空
    public void createSubAccount(String pid, String username, String password, String organizationName) {
        // phoneNum, headPic, telephone, address and nationality each receive "", in that
        // positional order, before the call reaches the nine-argument method above.
        createSubAccount(pid, username, password, organizationName, "", "", "", "", "");
    }

}
