/*
 * Reads and edits one person's permissions through PermissionModel. getPermissionList returns a
 * BaseBean of PowerBean that reaches the view through onSuccess. modifyPermission sends lists of
 * powers to add and to delete and reports through onSuccessM. Both follow the same sequence:
 * attachment check, showLoading, model call, RxScheduler's Flo_io_main transformer and the view's
 * bindAutoDispose converter. A success or error handler then finishes with hideLoading.
 */
package com.teltator.organization.code.presenter;

import com.teltator.organization.base.BasePresenter;
import com.teltator.organization.code.contract.PermissionContract;
import com.teltator.organization.code.model.PermissionModel;
import com.teltator.organization.model.PowerBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 功能：权限相关
 */
public class PermissionPresenter extends BasePresenter<PermissionContract.View> implements PermissionContract.Presenter{

    private PermissionContract.Model model;

    public PermissionPresenter() {
        this.model = new PermissionModel();
    }

    @Override
    public void getPermissionList(String personId) {
        // Returns early without a view, so mView is never dereferenced while detached.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getPermissionList(personId)
                .compose(RxScheduler.<BaseBean<PowerBean>>Flo_io_main())
                .as(mView.<BaseBean<PowerBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseBean<PowerBean>>() {
                    @Override
                    public void accept(BaseBean<PowerBean> data) throws Exception {
                        mView.onSuccess(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable >() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Failures of either request share this onError path.
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void modifyPermission(String personId, List<String> addPowers, List<String> deletePowers) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // The two lists go to the model as given; the presenter does not check them for overlap,
        // emptiness or null.
        model.modifyPermission(personId,addPowers,deletePowers)
                .compose(RxScheduler.<BaseBean>Flo_io_main())
                .as(mView.<BaseBean>bindAutoDispose())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean data) throws Exception {
                        // onSuccessM separates a permission change from the list load, which uses
                        // onSuccess.
                        mView.onSuccessM(data);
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
