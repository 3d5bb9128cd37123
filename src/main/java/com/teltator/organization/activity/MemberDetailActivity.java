/*
 * Shows one member's profile, a temperature chart for a chosen day, week, month or year, and a
 * paged list of temperature records. Click, radio and pull-to-refresh handlers build requests and
 * send them to DetailPresenter. The results come back through the onSuccess callbacks, which fill
 * the header views, the chart helper and the adapter. Several fields carry state between these
 * calls: the chart period in type, the shown period's anchor date in tv_time's tag, the page
 * offset in startInt, the busy flag isLoading and the fetched permissions. initView must create
 * and attach the presenter before building the header, because header setup already sends the
 * first chart request.
 */
package com.teltator.organization.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.teltator.organization.R;
import com.teltator.organization.adapter.MemberTemperatureAdapter;
import com.teltator.organization.base.BaseNoBarActivity;
import com.teltator.organization.code.contract.DetailContract;
import com.teltator.organization.code.presenter.DetailPresenter;
import com.teltator.organization.helper.LineChartHelper;
import com.teltator.organization.inter.DialogCallBack;
import com.teltator.organization.model.DetailListBean;
import com.teltator.organization.model.MemberDetailBean;
import com.teltator.organization.model.OperationBean;
import com.teltator.organization.model.StatisticsBean;
import com.teltator.organization.model.TemperatureBean;
import com.teltator.organization.model.args.ArgsStatisticBean;
import com.teltator.organization.model.base.BaseArrayBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.DateUtils;
import com.teltator.organization.utils.ToastUtils;
import com.teltator.organization.utils.ToolUtils;
import com.teltator.organization.utils.XLog;
import com.teltator.organization.view.refresh.BGANormalRefreshViewHolder;
import com.teltator.organization.view.refresh.BGARefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as the presenter's view, the refresh layout's delegate and the click listener for the
 * rows of the bottom action dialog.
 */
public class MemberDetailActivity extends BaseNoBarActivity<DetailPresenter> implements DetailContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {

    private CircleImageView ci_personPic;
    private ImageView iv_personSex;
    private TextView tv_member_name;
    private TextView tv_groupName;
    private RelativeLayout rl_group_setting;
    protected LineChart lineChart;
    protected ImageView iv_back;
    /**
     * These bound views are dereferenced inside initHeaderView and initPageView, so binding must
     * be done before initView runs.
     */
    @BindView(R.id.iv_back_hide)
    protected ImageView iv_back_hide;
    protected ImageView iv_more;
    @BindView(R.id.iv_more_hide)
    protected ImageView iv_more_hide;
    @BindView(R.id.lv_members)
    protected ListView lv_members;
    @BindView(R.id.swipe_container)
    protected BGARefreshLayout refreshLayout;
    @BindView(R.id.fl_hideBar)
    protected FrameLayout fl_hideBar;
    private LinearLayout ll_empty;
    private TextView tv_time;
    private TextView tv_temperature;
    private RadioGroup rg_time_check;
    private ImageView iv_left;
    private ImageView iv_right;
    private MemberTemperatureAdapter adapter;
    /**
     * Offset of the next record page. It resets to 0 on resume or pull-down refresh, and
     * onSuccessD advances it by size after each non-empty result.
     */
    private int startInt = 0;
    /**
     * Page size used by every searchMemberTemperature call.
     */
    private int size = 10;
    private String personId;
    private String departmentId;
    private String personName = "";
    /**
     * The adapter holds this same list, so clearing or appending here must be followed by
     * notifyDataSetChanged.
     */
    private List<TemperatureBean> dataList = new ArrayList<>();
    /**
     * Starts true, so refresh and load-more gestures are ignored until hideLoading first clears
     * it.
     */
    private boolean isLoading = true;
    private LineChartHelper helper;
    /**
     * Chart points and their x-axis labels, refilled together in onSuccessTemp. valueName is the
     * same list instance handed to LineChartHelper.
     */
    private ArrayList<Entry> values = new ArrayList<>();
    private List<String> valueName = new ArrayList<>();
    /**
     * Holds only the most recently built action dialog, which is the one closeCameraDialog
     * dismisses.
     */
    Dialog mCameraDialog;
    /**
     * Current chart period. It starts at day to match the first statistics request made in
     * initHeaderView, and the arrow handlers and onSuccessTemp's label formatting read it.
     */
    private int type = Constants.D;
    private int index = 0;
    /**
     * Operation permissions for non-main users. They are replaced by onSuccessPermission and read
     * by the group-setting click and by showCameraDialog. Both places treat null or empty as no
     * permission.
     */
    private List<OperationBean> permissions = new ArrayList<>();

    @Override
    public void onError(Throwable e) {
        ToastUtils.showShortToast(this, R.string.netException);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_detail;
    }

    @Override
    public void initView() {
        // personId is sent with every request and passed on to the child screens. If the extra is
        // absent it stays null.
        Intent intent = getIntent();
        if (intent != null) {
            personId = intent.getStringExtra("personId");
            departmentId = intent.getStringExtra("departmentId");
        }
        // Created and attached here, before initHeaderView, because that method ends by calling
        // mPresenter.getTempStatistics.
        mPresenter = new DetailPresenter();
        mPresenter.attachView(this);
        initHeaderView();
        initPageView();
        initLogic();
        // Only non-main users need the permission list. For main users the permission checks in
        // the click handlers and in showCameraDialog are skipped.
        if (!isMain()) {
            mPresenter.queryPermissionSub();
        }
    }

    private void initHeaderView() {
        // The profile and chart block is added as a list header, so it scrolls away with the rows.
        // The scroll listener relies on this when it tracks iv_back's position.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_detail_list_header, null);
        ci_personPic = (CircleImageView) inflate.findViewById(R.id.ci_personPic);
        iv_personSex = (ImageView) inflate.findViewById(R.id.iv_personSex);
        tv_member_name = (TextView) inflate.findViewById(R.id.tv_member_name);
        tv_groupName = (TextView) inflate.findViewById(R.id.tv_groupName);
        rl_group_setting = (RelativeLayout) inflate.findViewById(R.id.rl_group_setting);
        //图表折线
        lineChart = (LineChart) inflate.findViewById(R.id.lc_detail);
        //返回按钮
        iv_back = (ImageView) inflate.findViewById(R.id.iv_back);
        //更多按钮
        iv_more = (ImageView) inflate.findViewById(R.id.iv_more);
        //日期
        tv_time = (TextView) inflate.findViewById(R.id.tv_time);
        //图表体温
        tv_temperature = (TextView) inflate.findViewById(R.id.tv_temperature);
        //选择折线数据类型
        rg_time_check = (RadioGroup) inflate.findViewById(R.id.rg_time_check);
        //下翻日期
        iv_left = (ImageView) inflate.findViewById(R.id.iv_left);
        //上翻日期
        iv_right = (ImageView) inflate.findViewById(R.id.iv_right);
        //添加Header
        lv_members.addHeaderView(inflate);

        // The footer's ll_empty view is shown by onSuccessD when no records have been loaded.
        inflate = LayoutInflater.from(this).inflate(R.layout.layout_member_footer, null);
        ll_empty = (LinearLayout) inflate.findViewById(R.id.ll_empty);
        lv_members.addFooterView(inflate);

        // The tag holds the anchor date of the period shown. The arrow handlers read it to step
        // backwards or forwards, so it must be set before either arrow can be clicked.
        tv_time.setText(DateUtils.getStringByFormatDate(new Date()));
        tv_time.setTag(new Date());

        rl_group_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For non-main users, an empty list refuses the move, and so does any MOVE entry
                // without power. A non-empty list with no MOVE entry at all lets the user through.
                if (!isMain()) {
                    if (permissions == null || permissions.isEmpty()) {
                        ToastUtils.showShortToast(MemberDetailActivity.this, getString(R.string.noPermission));
                        return;
                    }
                    for (OperationBean bean : permissions) {
                        if (bean != null && Constants.MOVE.equals(bean.getPowerId()) && !bean.isHasPower()) {
                            ToastUtils.showShortToast(MemberDetailActivity.this, getString(R.string.noPermission));
                            return;
                        }
                    }
                }
                // Opens the group assignment screen for this member. The return triggers onResume,
                // which reloads the profile so the new group label appears.
                Intent intent = new Intent(MemberDetailActivity.this, GroupDistributeActivity.class);
                intent.putExtra("personId", personId);
                intent.putExtra("departmentId", departmentId);
                startActivity(intent);
            }
        });
        //返回按钮点击事件
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //更多按钮点击事件
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCameraDialog();
            }
        });
        // These collapsed-bar buttons repeat the header's back and more actions, so they still
        // work once the header has scrolled off screen.
        iv_back_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //更多按钮点击事件
        iv_more_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCameraDialog();
            }
        });
        //时间选择类型添加数据变化事件
        rg_time_check.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Resets the label to the larger size. Only the week case shrinks it again,
                // because its label holds two dates.
                tv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
                ArgsStatisticBean bean = new ArgsStatisticBean();
                // Every statistics request in this class carries this same fixed type and the
                // member's id. Only the period type and the time range differ.
                bean.setType(2);
                bean.setPatientId(personId);
                // Each case switches to the period that contains today, sets type, updates the
                // label and requests that range. The arrow history is discarded.
                switch (checkedId) {
                    case R.id.rb_day:
                        type = Constants.D;
                        bean.setDataType(type);
                        bean.setStartTime(DateUtils.getStringByFormat(DateUtils.getTimesMorning(new Date(), 0)));
                        bean.setEndTime(DateUtils.getStringByFormat(DateUtils.getTimesNight(new Date(), 0)));
                        tv_time.setText(DateUtils.getStringByFormatDate(new Date()));
                        mPresenter.getTempStatistics(bean);
                        break;
                    case R.id.rb_week:
                        type = Constants.W;
                        bean.setDataType(type);
                        bean.setStartTime(DateUtils.getStringByFormat(DateUtils.getTimesWeekMorning(new Date(), 0)));
                        bean.setEndTime(DateUtils.getStringByFormat(DateUtils.getTimesWeekNight(new Date(), 0)));
                        tv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                        tv_time.setText(String.format("%s-%s", DateUtils.getStringByFormatDate(DateUtils.getTimesWeekMorning(new Date(), 0)), DateUtils.getStringByFormatDate(DateUtils.getTimesWeekNight(new Date(), 0))));
                        mPresenter.getTempStatistics(bean);
                        break;
                    case R.id.rb_month:
                        type = Constants.M;
                        bean.setDataType(type);
                        bean.setStartTime(DateUtils.getStringByFormat(DateUtils.getTimesMonthMorning(new Date(), 0)));
                        bean.setEndTime(DateUtils.getStringByFormat(DateUtils.getTimesMonthNight(new Date(), 0)));
                        tv_time.setText(DateUtils.getStringByFormatTMonth(DateUtils.getTimesMonthMorning(new Date(), 0)));
                        mPresenter.getTempStatistics(bean);
                        break;
                    case R.id.rb_year:
                        type = Constants.Y;
                        bean.setDataType(type);
                        bean.setStartTime(DateUtils.getStringByFormat(DateUtils.getTimesYearMorning(new Date(), 0)));
                        bean.setEndTime(DateUtils.getStringByFormat(DateUtils.getTimesYearNight(new Date(), 0)));
                        tv_time.setText(DateUtils.getStringByFormatYear(DateUtils.getTimesYearMorning(new Date(), 0)));
                        mPresenter.getTempStatistics(bean);
                        break;
                    default:
                        break;
                }
                // Re-anchors arrow stepping to today. An unknown checked id also lands here and
                // sends no request.
                tv_time.setTag(new Date());
            }
        });
        //时间点击向左事件
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dates default to now. Only the branch that matches type replaces them with
                // the previous period's bounds.
                Date startDate = new Date(), endDate = new Date();
                tv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
                if (type == Constants.D) {
                    //日
                    Date tTime = (Date) tv_time.getTag();
                    // Without an anchor date there is nothing to step from, so the label stays as
                    // it is and no request is sent.
                    if (tTime == null) return;
                    startDate = DateUtils.getTimesMorning(tTime, -1);
                    endDate = DateUtils.getTimesNight(tTime, -1);
                    tv_time.setText(DateUtils.getStringByFormatDate(startDate));
                    // The tag moves to the new period's start, so repeated clicks keep stepping.
                    // For example, two clicks in day mode from today show the day before
                    // yesterday.
                    tv_time.setTag(startDate);
                }
                if (type == Constants.W) {
                    //周
                    tv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                    Date tTime = (Date) tv_time.getTag();
                    if (tTime == null) return;
                    startDate = DateUtils.getTimesWeekMorning(tTime, -1);
                    endDate = DateUtils.getTimesWeekNight(tTime, -1);
                    tv_time.setTag(startDate);
                    tv_time.setText(String.format("%s-%s", DateUtils.getStringByFormatDate(startDate), DateUtils.getStringByFormatDate(endDate)));
                }
                if (type == Constants.M) {
                    //月
                    Date tTime = (Date) tv_time.getTag();
                    if (tTime == null) return;
                    startDate = DateUtils.getTimesMonthMorning(tTime, -1);
                    endDate = DateUtils.getTimesMonthNight(tTime, -1);
                    tv_time.setTag(startDate);
                    tv_time.setText(DateUtils.getStringByFormatTMonth(startDate));
                }
                if (type == Constants.Y) {
                    //年
                    Date tTime = (Date) tv_time.getTag();
                    if (tTime == null) return;
                    startDate = DateUtils.getTimesYearMorning(tTime, -1);
                    endDate = DateUtils.getTimesYearNight(tTime, -1);
                    tv_time.setTag(startDate);
                    tv_time.setText(DateUtils.getStringByFormatYear(startDate));
                }
                //发起网络请求
                ArgsStatisticBean bean = new ArgsStatisticBean();
                bean.setType(2);
                bean.setPatientId(personId);
                bean.setDataType(type);
                bean.setStartTime(DateUtils.getStringByFormat(startDate));
                bean.setEndTime(DateUtils.getStringByFormat(endDate));
                mPresenter.getTempStatistics(bean);
            }
        });
        //时间点击向右事件
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the left arrow with an offset of +1. Each branch first checks the next
                // period's start against the current time.
                Date startDate = new Date(), endDate = new Date();
                tv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
                if (type == Constants.D) {
                    //日
                    Date tTime = (Date) tv_time.getTag();
                    if (tTime == null) return;
                    startDate = DateUtils.getTimesMorning(tTime, 1);
                    // When DateUtils.beforeCurrentTime reports true for now against the next
                    // start, the step is refused with a toast. The tag, label and chart then stay
                    // unchanged.
                    if (DateUtils.beforeCurrentTime(new Date(), startDate)) {
                        ToastUtils.showLongToast(MemberDetailActivity.this, getString(R.string.noMoreData));
                        return;
                    }
                    endDate = DateUtils.getTimesNight(tTime, 1);
                    tv_time.setText(DateUtils.getStringByFormatDate(startDate));
                    tv_time.setTag(startDate);
                }
                if (type == Constants.W) {
                    //周
                    tv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                    Date tTime = (Date) tv_time.getTag();
                    if (tTime == null) return;
                    startDate = DateUtils.getTimesWeekMorning(tTime, 1);
                    if (DateUtils.beforeCurrentTime(new Date(), startDate)) {
                        ToastUtils.showLongToast(MemberDetailActivity.this, getString(R.string.noMoreData));
                        return;
                    }
                    endDate = DateUtils.getTimesWeekNight(tTime, 1);
                    tv_time.setTag(startDate);
                    tv_time.setText(String.format("%s-%s", DateUtils.getStringByFormatDate(startDate), DateUtils.getStringByFormatDate(endDate)));
                }
                if (type == Constants.M) {
                    //月
                    Date tTime = (Date) tv_time.getTag();
                    if (tTime == null) return;
                    startDate = DateUtils.getTimesMonthMorning(tTime, 1);
                    if (DateUtils.beforeCurrentTime(new Date(), startDate)) {
                        ToastUtils.showLongToast(MemberDetailActivity.this, getString(R.string.noMoreData));
                        return;
                    }
                    endDate = DateUtils.getTimesMonthNight(tTime, 1);
                    tv_time.setTag(startDate);
                    tv_time.setText(DateUtils.getStringByFormatTMonth(startDate));
                }
                if (type == Constants.Y) {
                    //年
                    Date tTime = (Date) tv_time.getTag();
                    if (tTime == null) return;
                    startDate = DateUtils.getTimesYearMorning(tTime, 1);
                    if (DateUtils.beforeCurrentTime(new Date(), startDate)) {
                        ToastUtils.showLongToast(MemberDetailActivity.this, getString(R.string.noMoreData));
                        return;
                    }
                    endDate = DateUtils.getTimesYearNight(tTime, 1);
                    tv_time.setTag(startDate);
                    tv_time.setText(DateUtils.getStringByFormatYear(startDate));
                }
                //发起网络请求
                ArgsStatisticBean bean = new ArgsStatisticBean();
                bean.setType(2);
                bean.setPatientId(personId);
                bean.setDataType(type);
                bean.setStartTime(DateUtils.getStringByFormat(startDate));
                bean.setEndTime(DateUtils.getStringByFormat(endDate));
                mPresenter.getTempStatistics(bean);
            }
        });
        // First chart request, covering today as a day period, which matches the initial type and
        // tv_time's tag.
        ArgsStatisticBean bean = new ArgsStatisticBean();
        bean.setType(2);
        bean.setPatientId(personId);
        bean.setDataType(type);
        bean.setStartTime(DateUtils.getStringByFormat(DateUtils.getTimesMorning(new Date(), 0)));
        bean.setEndTime(DateUtils.getStringByFormat(DateUtils.getTimesNight(new Date(), 0)));
        mPresenter.getTempStatistics(bean);
        lv_members.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The second call overwrites the first, so y is iv_back's vertical position on
                // screen.
                int[] location = new int[2];
                iv_back.getLocationInWindow(location);
                iv_back.getLocationOnScreen(location);
                XLog.e("location",location[0] + "-" + location[1]);
                int x = location[0];
                int y = location[1];
                // Below -600 px the header has scrolled far enough that the collapsed bar fades in
                // over one second. Between -600 and 0 it fades out. At 0 or above, and at exactly
                // -600, nothing changes.
                if (y < -600) {
                    // The early returns keep a finished fade-in from restarting on every scroll
                    // event.
                    if (fl_hideBar.getVisibility() == View.VISIBLE) return;
                    fl_hideBar.setAlpha(0.0f);
                    fl_hideBar.setVisibility(View.VISIBLE);
                    // A ViewPropertyAnimator keeps its listener across animations. Clearing it
                    // stops the fade-out's GONE callback from firing when this fade-in ends.
                    fl_hideBar.animate().alpha(1.0f).setDuration(1000).setListener(null);
                } else if (y < 0 && y > -600){
                    if (View.GONE == fl_hideBar.getVisibility()) return;
                    // The bar becomes GONE only once the fade has finished, so it stays VISIBLE
                    // while it fades.
                    fl_hideBar.animate().alpha(0.0f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            fl_hideBar.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile and the first list page reload on every resume, including the return from
        // the group or supplement screens. The list is cleared first so the page is not appended
        // twice, and the adapter is told, so the list does not draw the old rows.
        mPresenter.searchMemberDetail(personId);
        startInt = 0;
        dataList.clear();
        adapter.notifyDataSetChanged();
        // Uses startInt 0. This relies on initView having already created the adapter, because
        // onResume dereferences it.
        mPresenter.searchMemberTemperature(personId, startInt, size);
    }

    private void initPageView() {
        // Fills the refresh layout's pull-down and load-more labels, then registers this activity
        // as its delegate.
        refreshLayout = (BGARefreshLayout) findViewById(R.id.swipe_container);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setLoadingMoreText(getString(R.string.loadingMore));
        refreshViewHolder.setPullDownRefreshText(getString(R.string.pushLoading));
        refreshViewHolder.setRefreshingText(getString(R.string.pullLoading));
        refreshViewHolder.setReleaseRefreshText(getString(R.string.releaseRefresh));
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setDelegate(this);
        // The adapter wraps dataList itself, so the list and the rows stay the same data.
        adapter = new MemberTemperatureAdapter(this, dataList);
        // Single choice mode with focusable items lets the controls inside each row take focus.
        lv_members.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        lv_members.setItemsCanFocus(true);
        lv_members.setAdapter(adapter);
    }

    private void initLogic() {
        // An initial helper, so the chart has its description before the first statistics result.
        // onSuccessTemp builds a new one each time.
        helper = new LineChartHelper(this, lineChart, valueName, tv_temperature);
        helper.setLineDescription();
    }

    @Override
    public void showLoading() {
        // While loading is true, the refresh and load-more callbacks ignore gestures.
        isLoading = true;
    }

    @Override
    public void hideLoading() {
        // Ends both the pull-down and the load-more indicators, whichever one started the request.
        isLoading = false;
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void onSuccess(BaseBean<MemberDetailBean> bean) {
        // Profile result. The name is kept in personName for the confirmation messages in onClick.
        if (bean == null) {
            ToastUtils.showShortToast(MemberDetailActivity.this, R.string.requestFailed);
            return;
        }
        if (Constants.ok.equals(bean.getCode())) {
            //请求成功
            MemberDetailBean data = bean.getData();
            if (data == null) return;
            String headPic = data.getHeadPic();
            personName = data.getPatientName();
            // With no picture URL, the avatar keeps whatever image it already shows.
            if (!TextUtils.isEmpty(headPic)) {
                Glide.with(MemberDetailActivity.this).load(headPic).placeholder(R.mipmap.default_header).into(ci_personPic);
            }
            String sex = data.getSex();
            // A missing sex code falls back to the "0" icon. Codes other than 0, 1 and 2 leave the
            // icon unchanged.
            if (sex == null) sex = "0";
            switch (sex) {
                case "0":
                    iv_personSex.setImageResource(R.mipmap.icon_man);
                    break;
                case "1":
                    iv_personSex.setImageResource(R.mipmap.icon_women);
                    break;
                case "2":
                    iv_personSex.setImageResource(R.mipmap.icon_unkonw);
                    break;
            }
            String patientName = data.getPatientName();
            String eMail = data.geteMail();
            String phoneNum = data.getPhoneNum();
            // The display name falls back from the patient name to the phone number, then to the
            // e-mail.
            if (!TextUtils.isEmpty(patientName)) {
                tv_member_name.setText(patientName);
            } else if (!TextUtils.isEmpty(phoneNum)) {
                tv_member_name.setText(phoneNum);
            } else {
                tv_member_name.setText(eMail);
            }
            String grade = data.getGrade();
            String clas = data.getClas();
            // Grade and class are joined with a slash when both are present, for example "3/2".
            // When only one is present it is shown alone, and a placeholder string is shown when
            // both are empty.
            if (TextUtils.isEmpty(grade) && TextUtils.isEmpty(clas)) {
                tv_groupName.setText(getString(R.string.dataEmpty));
            } else if (!TextUtils.isEmpty(grade) && TextUtils.isEmpty(clas)) {
                tv_groupName.setText(grade);
            } else if (TextUtils.isEmpty(grade) && !TextUtils.isEmpty(clas)) {
                tv_groupName.setText(clas);
            } else {
                tv_groupName.setText(String.format("%s/%s", grade, clas));
            }
        } else {
            ToastUtils.showShortToast(MemberDetailActivity.this, bean.getMsg());
        }
    }

    @Override
    public void onSuccessD(BaseBean<DetailListBean> bean) {
        if (bean == null) {
            ToastUtils.showShortToast(MemberDetailActivity.this, R.string.requestFailed);
            return;
        }
        if (Constants.ok.equals(bean.getCode())) {
            DetailListBean list = bean.getData();
            if (list != null) {
                // Appends the page to the records already loaded. The empty footer is decided on
                // the accumulated list, not on this page.
                dataList.addAll(list.getRecords());
                if (dataList.isEmpty()) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    adapter.setDataList(dataList);
                    adapter.notifyDataSetChanged();
                    // Moves the offset past this page. For example, after the first page, with
                    // startInt 0 and size 10, the next load-more asks from offset 10.
                    startInt += size;
                    ll_empty.setVisibility(View.GONE);
                }
            } else {
                ll_empty.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showShortToast(MemberDetailActivity.this, bean.getMsg());
        }
    }

    @Override
    public void onSuccessG(BaseBean bean) {
        if (bean == null) {
            ToastUtils.showShortToast(MemberDetailActivity.this, R.string.requestFailed);
            return;
        }
        // Group removal succeeded, so the profile and the first record page are reloaded through
        // the same path as returning to the screen.
        if (Constants.ok.equals(bean.getCode())) {
            ToastUtils.showShortToast(MemberDetailActivity.this, R.string.groupRemoveSuccess);
            onResume();
        } else {
            ToastUtils.showShortToast(MemberDetailActivity.this, bean.getMsg());
        }
    }

    @Override
    public void onSuccessM(BaseBean bean) {
        if (bean == null) {
            ToastUtils.showShortToast(MemberDetailActivity.this, R.string.requestFailed);
            return;
        }
        if (Constants.ok.equals(bean.getCode())) {
            ToastUtils.showShortToast(MemberDetailActivity.this, R.string.personRemoveSuccess);
            // The member no longer exists, so the screen closes.
            finish();
        } else {
            ToastUtils.showShortToast(MemberDetailActivity.this, bean.getMsg());
        }
    }

    @Override
    public void onSuccessTemp(BaseArrayBean<StatisticsBean> bean) {
        if (bean == null) {
            ToastUtils.showShortToast(MemberDetailActivity.this, R.string.requestFailed);
            return;
        }
        if (Constants.ok.equals(bean.getCode())) {
            List<StatisticsBean> list = bean.getData();
            // An empty or missing result plots an empty period.
            if (list == null) list = new ArrayList<>();
            values.clear();
            valueName.clear();
            // Labels are added in the same order as the points, so that each label matches its
            // point.
            for (int i = 0; i < list.size(); i++) {
                StatisticsBean sBean = list.get(i);
                if (sBean == null) continue;
                // The x value is the item's index in the result. A number that
                // ToolUtils.convertFloat cannot convert becomes 0.0.
                values.add(new Entry(i, ToolUtils.convertFloat(sBean.getNum(), 0.0f)));
                String names = sBean.getDateTime();
                // A missing time still gets a placeholder label, so the label count keeps pace
                // with the point count.
                if (TextUtils.isEmpty(names)) names = "--";
                else {
                    // Each server time string is reparsed and reformatted for the current period:
                    // hours for a day, days for a week or month, and months for a year.
                    switch (type) {
                        case Constants.D:
                            names = DateUtils.getStringByFormatHour(DateUtils.getDateByFormatHour(names));
                            break;
                        case Constants.W:
                        case Constants.M:
                            names = DateUtils.getStringByFormatDay(DateUtils.getDateByFormat(names));
                            break;
                        case Constants.Y:
                            names = DateUtils.getStringByFormatMonth(DateUtils.getDateByFormatMonth(names));
                            break;
                    }
                }
                valueName.add(names);
            }
            // A new helper is built around the refilled lists, and every chart part is set up
            // again before the data set is applied.
            helper = new LineChartHelper(this, lineChart, valueName, tv_temperature);
            helper.setLineDescription();
            helper.setLineLegend();
            helper.setLineXAxis();
            helper.setLineYAxis();
            helper.setValueNames(valueName);
            helper.setLineDataSet(values);
        } else {
            ToastUtils.showShortToast(MemberDetailActivity.this, bean.getMsg());
        }
    }

    @Override
    public void onSuccessPermission(BaseArrayBean<OperationBean> bean) {
        if (bean == null) {
            ToastUtils.showShortToast(MemberDetailActivity.this, R.string.requestFailed);
            return;
        }
        if (Constants.ok.equals(bean.getCode())) {
            // Replaces the list outright. A null result is later handled as "no permissions".
            permissions = bean.getData();
        } else {
            ToastUtils.showShortToast(MemberDetailActivity.this, bean.getMsg());
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down refresh clears the list and reloads from the first page, unless a request is
        // still in progress.
        if (isLoading) return;
        startInt = 0;
        dataList.clear();
        adapter.notifyDataSetChanged();
        mPresenter.searchMemberTemperature(personId, startInt, size);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout that no load-more started while a request is
        // pending.
        if (isLoading) return false;
        // Continues from the offset that onSuccessD last advanced.
        mPresenter.searchMemberTemperature(personId, startInt, size);
        return true;
    }

    private void showCameraDialog() {
        // A new dialog is built on every open, so the visibility rules below always use the
        // current permissions.
        mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_dialog_select, null);
        root.findViewById(R.id.tv_tempAdd).setOnClickListener(this);
        root.findViewById(R.id.tv_removeGroup).setOnClickListener(this);
        root.findViewById(R.id.tv_cancel).setOnClickListener(this);
        root.findViewById(R.id.tv_deletePerson).setOnClickListener(this);
        // Only main users get the delete-person row. For everyone else the remove-from-group row
        // depends on the REMOVE permission.
        if (!isMain()) {
            root.findViewById(R.id.tv_deletePerson).setVisibility(View.GONE);
            root.findViewById(R.id.line3).setVisibility(View.GONE);
            if (permissions == null || permissions.isEmpty()) {
                root.findViewById(R.id.tv_removeGroup).setVisibility(View.GONE);
                root.findViewById(R.id.line2).setVisibility(View.GONE);
            } else {
                for (OperationBean bean : permissions) {
                    // If several REMOVE entries exist, the last one decides. With no REMOVE entry,
                    // the row keeps its visibility from the layout.
                    if (bean != null && Constants.REMOVE.equals(bean.getPowerId())) {
                        if (bean.isHasPower()) {
                            root.findViewById(R.id.tv_removeGroup).setVisibility(View.VISIBLE);
                            root.findViewById(R.id.line2).setVisibility(View.VISIBLE);
                        } else {
                            root.findViewById(R.id.tv_removeGroup).setVisibility(View.GONE);
                            root.findViewById(R.id.line2).setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            root.findViewById(R.id.tv_deletePerson).setVisibility(View.VISIBLE);
            root.findViewById(R.id.line3).setVisibility(View.VISIBLE);
        }
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        // Docks the dialog to the bottom at full screen width, with a window alpha of 0.8.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) getResources().getDisplayMetrics().widthPixels;
        // Measuring with unspecified specs gives the content's natural height, which then becomes
        // the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 0.8f;
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    private void closeCameraDialog() {
        // Safe to call before any dialog has been shown.
        if (mCameraDialog != null) mCameraDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any child screen returning these codes shows these
        // toasts. The data reload itself happens in onResume.
        switch (resultCode) {
            case Constants.RESPONSE_CODE:
                ToastUtils.showShortToast(this, getString(R.string.supplySuccess));
                break;
            case Constants.RESPONSE_CODE_1:
                ToastUtils.showShortToast(this, getString(R.string.dateException));
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Handles the action dialog's rows. Each row closes the dialog first.
        switch (v.getId()) {
            case R.id.tv_tempAdd:
                closeCameraDialog();
                // Opens the temperature supplement screen. Its result codes are turned into toasts
                // in onActivityResult.
                Intent intent = new Intent(this, TempSupplementActivity.class);
                intent.putExtra("personId", personId);
                startActivityForResult(intent, Constants.REQUEST_CODE_1);
                break;
            case R.id.tv_removeGroup:
                closeCameraDialog();
                String name = getString(R.string.removePerson);
                // The confirmation names the member from personName, which onSuccess fills.
                String message = String.format("%s '%s' %s", getString(R.string.isBeThis), personName, getString(R.string.afterDeleteToDefault));
                actionSweetDialog(name, message, new DialogCallBack() {
                    @Override
                    public void confirm() {
                        // Confirming removes the member from the group. The outcome arrives in
                        // onSuccessG.
                        mPresenter.deletePersonGroup(personId);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.tv_deletePerson:
                closeCameraDialog();
                String deleteName = getString(R.string.removePerson);
                String deleteMessage = String.format("%s '%s' %s", getString(R.string.isBeThis), personName, getString(R.string.toBeRemoveItPermission));
                actionSweetDialog(deleteName, deleteMessage, new DialogCallBack() {
                    @Override
                    public void confirm() {
                        // Confirming deletes the member. On success, onSuccessM closes this
                        // screen.
                        mPresenter.removePerson(personId);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.tv_cancel:
                closeCameraDialog();
                break;
            default:
                break;
        }
    }

}
