/*
 * Drives the member detail screen through six requests: member detail, a paged temperature list,
 * group deletion, person removal, temperature statistics and a permission query. Each returns
 * early without an attached view, then shows loading. It sends the DetailModel request through
 * RxScheduler.Flo_io_main and the view's bindAutoDispose. Each request has its own success
 * callback (onSuccess, onSuccessD, onSuccessG, onSuccessM, onSuccessTemp, onSuccessPermission),
 * while every failure goes to the shared onError. Both paths end with hideLoading.
 */
package com.teltator.organization.code.presenter;

import com.teltator.organization.base.BasePresenter;
import com.teltator.organization.code.contract.DetailContract;
import com.teltator.organization.code.model.DetailModel;
import com.teltator.organization.model.DetailListBean;
import com.teltator.organization.model.MemberDetailBean;
import com.teltator.organization.model.OperationBean;
import com.teltator.organization.model.StatisticsBean;
import com.teltator.organization.model.args.ArgsStatisticBean;
import com.teltator.organization.model.base.BaseArrayBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class DetailPresenter extends BasePresenter<DetailContract.View> implements DetailContract.Presenter {

    /**
     * A single DetailModel serves all six requests. Nothing here waits for one request to finish
     * before another starts, so several can be in flight at once.
     */
    private DetailContract.Model model = new DetailModel();


    @Override
    public void searchMemberDetail(String memberId) {
        // Without an attached view the call is dropped: no loading indicator, no request and no
        // callback.
        if (!isViewAttached()) {
            return;
        }

        mView.showLoading();

        // memberId is passed on unchanged. The view receives the whole BaseBean wrapper, not just
        // the MemberDetailBean inside it.
        model.searchMemberDetail(memberId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseBean<MemberDetailBean>>() {
                    @Override
                    public void accept(BaseBean<MemberDetailBean> memberDetailBeanBaseBean) throws Exception {
                        mView.onSuccess(memberDetailBeanBaseBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * pageNum and pageSize go straight to the model. Nothing here checks their range, so any
     * paging rules are left to the model.
     */
    @Override
    public void searchMemberTemperature(String memberId, int pageNum, int pageSize) {
        if (!isViewAttached()) {
            return;
        }

        mView.showLoading();

        model.searchMemberTemperature(memberId, pageNum, pageSize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseBean<DetailListBean>>() {
                    @Override
                    public void accept(BaseBean<DetailListBean> detailListBeanBaseBean) throws Exception {
                        // onSuccessD keeps the paged temperature list apart from the detail result
                        // delivered through onSuccess, so the view can tell the two responses
                        // apart.
                        mView.onSuccessD(detailListBeanBaseBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * deletePersonGroup takes a patientId while removePerson takes a personId. Each reports to its
     * own success callback, onSuccessG or onSuccessM.
     */
    @Override
    public void deletePersonGroup(String patientId) {
        if (!isViewAttached()) {
            return;
        }

        mView.showLoading();

        model.deletePersonGroup(patientId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // The untyped BaseBean is passed on as received. Whether the deletion took
                        // effect must be read from it by the view, since this consumer runs for
                        // any response the stream emits.
                        mView.onSuccessG(baseBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void removePerson(String personId) {
        if (!isViewAttached()) {
            return;
        }

        mView.showLoading();

        model.removePerson(personId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        mView.onSuccessM(baseBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });

    }

    /**
     * The statistics arguments arrive as one ArgsStatisticBean and are handed to the model as they
     * are.
     */
    @Override
    public void getTempStatistics(ArgsStatisticBean bean) {
        if (!isViewAttached()) {
            return;
        }

        mView.showLoading();

        model.getTempStatistics(bean)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseArrayBean<StatisticsBean>>() {
                    // The consumer's parameter named bean shadows the method's bean argument, so
                    // inside this block bean is the response list, not the request arguments.
                    @Override
                    public void accept(BaseArrayBean<StatisticsBean> bean) throws Exception {
                        mView.onSuccessTemp(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * queryPermissionSub takes no arguments. Its result is delivered through onSuccessPermission.
     */
    @Override
    public void queryPermissionSub() {
        if (!isViewAttached()) {
            return;
        }

        mView.showLoading();

        model.queryPermissionSub()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseArrayBean<OperationBean>>() {
                    @Override
                    public void accept(BaseArrayBean<OperationBean> operationBeanBaseArrayBean) throws Exception {
                        mView.onSuccessPermission(operationBeanBaseArrayBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every request in this presenter sends its errors to the same onError, so
                        // the callback alone does not say which request failed.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }
}
