/*
 * Shows the school home dashboard. initView attaches an IndexPresenter, requests the summary
 * counts and the temperature thresholds, and wires each tile to open a web list or the scanner
 * screen. The presenter reports back through onSuccess, which fills the count labels, and through
 * onSuccessTemp, which stores four threshold values in shared preferences. Loading is drawn with
 * the swipe-refresh spinner, so the first load and pull-to-refresh share one indicator. A pull
 * refresh requests only the summary counts again.
 */
package com.teltator.organization.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.teltator.organization.R;
import com.teltator.organization.activity.ScanDeviceActivity;
import com.teltator.organization.activity.web.AppWebActivity;
import com.teltator.organization.base.ImmersionBaseFragment;
import com.teltator.organization.code.contract.IndexContract;
import com.teltator.organization.code.presenter.IndexPresenter;
import com.teltator.organization.model.IndexBean;
import com.teltator.organization.model.TempLineBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;

import java.util.Objects;

/**
 * desc  学校首页
 */
public class IndexFragment extends ImmersionBaseFragment<IndexPresenter> implements IndexContract.View {
    @BindView(R.id.tv_school_name)
    protected TextView tv_school_name;
    @BindView(R.id.tv_student_number)
    protected TextView tv_student_number;
    @BindView(R.id.tv_student_temperature_number)
    protected TextView tv_student_temperature_number;
    @BindView(R.id.tv_student_temperature_error_total)
    protected TextView tv_student_temperature_error_total;
    @BindView(R.id.tv_student_temperature_wear_total)
    protected TextView tv_student_temperature_wear_total;
    @BindView(R.id.tv_total_number_foreigners)
    protected TextView tv_total_number_foreigners;
    @BindView(R.id.tv_today_error_number)
    protected TextView tv_today_error_number;
    @BindView(R.id.tv_foreign_workers_number)
    protected TextView tv_foreign_workers_number;
    //学生体温正常列表
    @BindView(R.id.rl_student_tem)
    protected RelativeLayout rl_student_tem;
    //学生体温异常列表
    @BindView(R.id.rl_error_student_tem)
    protected RelativeLayout rl_error_student_tem;
    //未佩戴口罩列表
    @BindView(R.id.rl_student_wear)
    protected RelativeLayout rl_student_wear;
    //外来人员体温正常列表
    @BindView(R.id.cv_success_tem_list)
    protected RelativeLayout cv_success_tem_list;
    //外来人员体温异常列表
    @BindView(R.id.cv_foreign_workers_failed_number)
    protected RelativeLayout cv_foreign_workers_failed_number;
    //访客登记
    @BindView(R.id.ll_visitor_registration)
    protected LinearLayout ll_visitor_registration;
    //体温检测
    @BindView(R.id.ll_temperature_inspection)
    protected LinearLayout ll_temperature_inspection;
    @BindView(R.id.swipeRefresh)
    protected SwipeRefreshLayout swipeRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_index;
    }

    @Override
    protected void initView(View parent) {
        mPresenter = new IndexPresenter();
        mPresenter.attachView(this);
        // Both requests are issued right after attachView, so the callbacks below have a view to
        // report to.
        mPresenter.getIndexData();
        mPresenter.getTempLine();
        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // A refresh repeats only getIndexData; this gesture does not reload the thresholds saved
        // by onSuccessTemp.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getIndexData();
            }
        });
        //学生体温正常列表
        rl_student_tem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(getActivity(), AppWebActivity.class);
                // The query text is appended with no separator, so any "?" or "&" must already end
                // the base constant; this tile uses type=0, and the two student tiles below use 1
                // and 2 on the same base URI.
                intent.putExtra("path_url", String.format("%s%s", Constants.WEB_NORMAL_STUDENT_LIST_URI, "type=0"));
                startActivity(intent);
            }
        });
        //学生体温异常列表
        rl_error_student_tem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(getActivity(), AppWebActivity.class);
                intent.putExtra("path_url", String.format("%s%s", Constants.WEB_NORMAL_STUDENT_LIST_URI, "type=1"));
                startActivity(intent);
            }
        });
        //未戴口罩列表
        rl_student_wear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(getActivity(), AppWebActivity.class);
                intent.putExtra("path_url", String.format("%s%s", Constants.WEB_NORMAL_STUDENT_LIST_URI, "type=2"));
                startActivity(intent);
            }
        });
        //外来人员体温正常
        cv_success_tem_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(getActivity(), AppWebActivity.class);
                // The outsider lists use a separate base URI, with type=0 here and type=1 in the
                // next handler.
                intent.putExtra("path_url", String.format("%s%s", Constants.WEB_FOREIGN_WORKERS_URI, "type=0"));
                startActivity(intent);
            }
        });
        //外来人员体温异常
        cv_foreign_workers_failed_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(getActivity(), AppWebActivity.class);
                intent.putExtra("path_url", String.format("%s%s", Constants.WEB_FOREIGN_WORKERS_URI, "type=1"));
                startActivity(intent);
            }
        });
        //访客登记
        ll_visitor_registration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(getActivity(), AppWebActivity.class);
                // Only this tile adds a "type" extra, with the value "showSave", next to path_url,
                // and it passes its URI constant with nothing appended.
                intent.putExtra("type", "showSave");
                intent.putExtra("path_url", Constants.WEB_VISITOR_REGISTRATION_URI);
                startActivity(intent);

            }
        });
        //体温检测
        ll_temperature_inspection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ScanDeviceActivity.class));
            }
        });
    }

    /**
     * Left empty while immersionBarEnabled returns true; the status bar is styled in onVisible
     * instead.
     */
    @Override
    public void initImmersionBar() {
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void setImmersionBar() {
        // Only delegates to the base class; this screen's status-bar colours are set in onVisible.
        super.setImmersionBar();
    }

    @Override
    public void onSuccess(BaseBean<IndexBean> bean) {
        if (bean == null) {
            ToastUtils.showShortToast(Objects.requireNonNull(getActivity()), R.string.requestFailed);
            return;
        }

        final String code = bean.getCode();
        // Unlike the login screen, an empty code is not tested on its own; a null code simply
        // fails equals and ends here with a toast.
        if (!Constants.ok.equals(code)) {
            ToastUtils.showShortToast(getActivity(), bean.getMsg());
            return;
        }

        final IndexBean data = bean.getData();
        // A missing data object also shows the server message and leaves the labels unchanged.
        if (data == null) {
            ToastUtils.showShortToast(getActivity(), bean.getMsg());
            return;
        }

        tv_school_name.setText(data.getOrganizationName());
        // Wraps the total in parentheses with the people string after it, so a total of 120
        // becomes "(120" followed by that string and ")".
        tv_student_number.setText(String.format("(%s%s)", data.getTotalNum(), getString(R.string.people)));
        // String.valueOf turns each count into text; a bare int passed to setText would be looked
        // up as a string resource id instead.
        tv_student_temperature_number.setText(String.valueOf(data.getStandardNum()));
        tv_student_temperature_error_total.setText(String.valueOf(data.getOutStandardNum()));
        //未戴口罩
        tv_student_temperature_wear_total.setText(String.valueOf(data.getNoWear()));
        //外来人员
        tv_total_number_foreigners.setText(String.format("(%s%s)", data.getOutsiderNum(), Objects.requireNonNull(getActivity()).getResources().getString(R.string.people)));
        //今日通过
        tv_foreign_workers_number.setText(String.valueOf(data.getOutsiderStandardNum()));
        //今日未通过
        tv_today_error_number.setText(String.valueOf(data.getOutsiderOutStandardNum()));
    }

    @Override
    public void onVisible() {
        // Runs each time the fragment becomes visible and reapplies dark status-bar text on the
        // app background colour.
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .statusBarColor(R.color.app_background)
                .init();
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onLazyBeforeView() {

    }

    @Override
    public void onLazyAfterView() {

    }

    @Override
    public void showLoading() {
        // Loading is shown with the pull-to-refresh spinner, so hideLoading also stops a refresh
        // that the user started by pulling.
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        // The throwable is not inspected; every error shows the same request-failed message.
        ToastUtils.showShortToast(Objects.requireNonNull(getActivity()), R.string.requestFailed);
    }

    @Override
    public void onSuccessTemp(BaseBean<TempLineBean> bean) {
        if (bean == null) {
            ToastUtils.showShortToast(Objects.requireNonNull(getActivity()), R.string.requestFailed);
            return;
        }
        final String code = bean.getCode();
        if (!Constants.ok.equals(code)) {
            ToastUtils.showShortToast(getActivity(), bean.getMsg());
            return;
        }

        //温度
        final TempLineBean lineBean = bean.getData();
        // A reply without data leaves any thresholds saved earlier untouched.
        if (lineBean == null) {
            return;
        }

        // getEditor comes from the base class and can return null, in which case nothing is
        // stored.
        final SharedPreferences.Editor editor = getEditor();
        if (editor == null) {
            return;
        }
        // The four thresholds are stored as floats under the fixed keys HIGH, NORMAL, HIGHEST and
        // LOWEST, and apply writes them in the background.
        editor.putFloat("HIGH", lineBean.getHigh());
        editor.putFloat("NORMAL", lineBean.getNormal());
        editor.putFloat("HIGHEST", lineBean.getHighest());
        editor.putFloat("LOWEST", lineBean.getLowest());
        editor.apply();
    }
}
