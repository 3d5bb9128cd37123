/*
 * Shows the organization's departments as an expandable list in a tab and opens MemberListActivity
 * for a tapped department or for typed search text. initView attaches MemberPresenter and requests
 * the full tree with an empty query. The answer arrives in onSuccess, which sets one DEFAULT_DEPT
 * entry aside for a header row and puts the other departments into two index-aligned lists that
 * the adapter renders. Pull-to-refresh clears those lists and repeats the same request.
 * showLoading and hideLoading drive the refresh spinner.
 */
package com.teltator.organization.fragment;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.teltator.organization.R;
import com.teltator.organization.activity.GroupManagerActivity;
import com.teltator.organization.activity.MemberListActivity;
import com.teltator.organization.adapter.MemberListAdapter;
import com.teltator.organization.base.ImmersionBaseFragment;
import com.teltator.organization.code.contract.MemberContract;
import com.teltator.organization.code.presenter.MemberPresenter;
import com.teltator.organization.model.ClassBean;
import com.teltator.organization.model.MemberBean;
import com.teltator.organization.model.MemberUserBean;
import com.teltator.organization.model.StaffBean;
import com.teltator.organization.model.base.BaseArrayBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Of the three success callbacks in MemberContract.View, only the single-bean onSuccess changes
 * the screen; the other two are empty here.
 */
public class MemberFragment extends ImmersionBaseFragment<MemberPresenter> implements MemberContract.View {
    @BindView(R.id.et_search_members)
    protected EditText et_search_members;
    @BindView(R.id.iv_search_icon)
    protected ImageView iv_search_icon;
    @BindView(R.id.tv_person_count)
    protected TextView tv_person_count;
    @BindView(R.id.tv_permission_count)
    protected TextView tv_permission_count;
    @BindView(R.id.tv_groupManager)
    protected TextView tv_groupManager;
    @BindView(R.id.ll_onclick_hide)
    protected LinearLayout ll_onclick_hide;
    @BindView(R.id.swipeRefresh)
    protected SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.el_member_list)
    protected ExpandableListView el_member_list;

    /**
     * These come from the inflated header and footer, not from ButterKnife binding, so they are
     * null until initView has run.
     */
    private RelativeLayout rl_default_group;
    private TextView tv_member_count;
    private LinearLayout ll_list_counts;
    private LinearLayout ll_empty;

    private MemberListAdapter memberAdapter;
    /**
     * Index-aligned with classBeanList: entry i is a top-level department and classBeanList entry
     * i is that department's sub-department list. The click handlers look up both by
     * groupPosition. The same list objects go to the adapter, so they are cleared and refilled in
     * place rather than replaced.
     */
    private List<StaffBean> staffBeanList = new ArrayList<>();
    private List<List<ClassBean>> classBeanList = new ArrayList<>();

    /**
     * DEFAULT_DEPT entry from the latest response, or null when none came back; while it is null,
     * tapping the default header row does nothing.
     */
    private StaffBean deBean = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_member;
    }

    @Override
    protected void initView(View view) {
        //头部区域
        View member_header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_member_header,null);
         rl_default_group = member_header.findViewById(R.id.rl_default_group);
         tv_member_count = member_header.findViewById(R.id.tv_member_count);
         ll_list_counts = member_header.findViewById(R.id.ll_list_counts);
        tv_groupManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 组织管理
                Intent intent = new Intent(getActivity(), GroupManagerActivity.class);
                startActivity(intent);
            }
        });

        // Visibility is decided once, when the view is built; nothing in this class reapplies it
        // later.
        if (isMain()){
            tv_groupManager.setVisibility(View.VISIBLE);
        }else{
            tv_groupManager.setVisibility(View.GONE);
        }

        /*点击默认部门直接查询人员*/
        rl_default_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deBean == null){
                    return;
                }
                String level = deBean.getName();//默认部门名称
                String departmentId = deBean.getId();// 部门ID
                Intent intent =new Intent(getActivity(), MemberListActivity.class);
                intent.putExtra("level", level);
                intent.putExtra("departmentId", departmentId);
                intent.putExtra("searchData", "");
                startActivity(intent);
            }
        });
        el_member_list.addHeaderView(member_header);

        /*底部没有更多数据*/
        View member_footer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_member_footer,null);
         ll_empty = member_footer.findViewById(R.id.ll_empty);
        el_member_list.addFooterView(member_footer);

        //绑定P层
        mPresenter = new MemberPresenter();
        // Attached before the first request below, so results can reach this view's callbacks.
        mPresenter.attachView(this);

        //搜索条件
        et_search_members.setFilters(new InputFilter[]{new MaxTextInputFilter(20, 0)});
        // The keyboard's search action and the search icon both run initLogic. Returning false
        // leaves the editor's default handling of the action in place.
        et_search_members.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    initLogic();
                }
                return false;
            }
        });

        //解决swipeRefresh与expandableListView滚动冲突
        el_member_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh stays enabled only while the first visible row's top edge is not
                // above the list's top. Otherwise a downward drag partway through the list would
                // start a refresh instead of scrolling.
                int topRowVerticalPosition =  el_member_list.getChildCount() == 0 ?
                        0 : el_member_list.getChildAt(0).getTop();
                swipeRefresh.setEnabled(topRowVerticalPosition >= 0);
            }
        });

        /*点击搜索按钮*/
        iv_search_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLogic();
            }
        });
        // An empty query loads the whole tree; initLayoutView then installs the refresh listener,
        // the adapter and the click routing.
        mPresenter.searchMemberList("");  //获取数据
        initLayoutView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Caps the text at maxLength characters and warns when input is cut or refused; the type value
     * is only stored.
     */
    class MaxTextInputFilter implements InputFilter {
        private int maxLength;
        private int type;//从何处调用

        /**
         * 最大字数限制
         * @param maxLength
         * @param type
         */
        public MaxTextInputFilter(int maxLength, int type) {
            this.maxLength = maxLength;
            this.type = type;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is the room left once the replaced range is removed. With a limit of 20, 18
            // characters typed and nothing selected: keep = 20 - (18 - 0) = 2.
            int keep = maxLength - (dest.length() - (dend - dstart));
            //新增字符的长度
            int adding = end - start;
            // The toast appears whenever input is shortened or refused, including a keystroke into
            // a field that is already full.
            if (keep < adding)
                ToastUtils.showShortToast(getActivity(), getString(R.string.notPutInOut20));
            // An empty string rejects the new text and null accepts it unchanged. A subsequence
            // keeps only what fits: pasting 5 characters in the example above keeps the first 2.
            if (keep <= 0) {
                return "";
            } else if (keep >= adding) {
                return null;
            } else {
                return source.subSequence(start, start + keep);
            }
        }
    }

    private void initLayoutView(){
        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows and notifies the adapter before asking again, so stale
                // departments vanish while the spinner shows; onSuccess refills the lists.
                staffBeanList.clear();
                classBeanList.clear();
                memberAdapter.notifyDataSetChanged();
                mPresenter.searchMemberList("");  //获取数据
            }
        });

        memberAdapter = new MemberListAdapter(getActivity(), staffBeanList, classBeanList);
        el_member_list.setAdapter(memberAdapter);

        /*小部门点击-跳转*/
        el_member_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Children come from classBeanList and the group label from staffBeanList at the
                // same groupPosition, so the two lists must stay aligned. A null or empty child
                // list opens nothing.
                List<ClassBean> beanList = classBeanList.get(groupPosition);
                if (beanList == null || beanList.isEmpty()){
                    return false;
                }
                ClassBean classBean = beanList.get(childPosition); //二级科
                if (classBean == null){
                    return false;
                }
                StaffBean staffBean = staffBeanList.get(groupPosition); //一级科室
                String level = staffBean.getName(); //一级部门名称
                String departmentId = classBean.getId(); // 部门ID
                String classL = classBean.getName();  //二级部门名称
                Intent intent =new Intent(getActivity(), MemberListActivity.class);
                intent.putExtra("level", level);
                intent.putExtra("classL", classL);
                intent.putExtra("departmentId", departmentId);
                intent.putExtra("searchData", "");
                startActivity(intent);
                // Returning false reports the child click as not handled.
                return false;
            }
        });

        /*大部门点击-跳转*/
        el_member_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                StaffBean staffBean = staffBeanList.get(groupPosition); //一级科室
                if (staffBean == null){
                    return false;
                }
                List<ClassBean> beanList = staffBean.getChild();
                // Only a department with no sub-departments opens the member list directly, using
                // its own name as both level and classL. One with children just expands or
                // collapses, because false is returned.
                if (beanList == null || beanList.isEmpty()){
                    String level = staffBean.getName(); //一级部门名称
                    String classL = staffBean.getName();
                    String departmentId = staffBean.getId(); // 部门ID
                    Intent intent =new Intent(getActivity(), MemberListActivity.class);
                    intent.putExtra("level", level);
                    intent.putExtra("classL", classL);
                    intent.putExtra("departmentId", departmentId);
                    intent.putExtra("searchData", "");
                    startActivity(intent);
                }
                return false;
            }
        });
    }

    /*点击搜索按钮, 直接顶部导航搜索*/
    private void initLogic() {
        // Empty or whitespace-only text is ignored. Otherwise the untrimmed text goes out as
        // searchData with no department extras.
        String searchMember = et_search_members.getText().toString();
        if (!TextUtils.isEmpty(searchMember) && !TextUtils.isEmpty(searchMember.trim())){
            Intent intent = new Intent(getActivity(), MemberListActivity.class);
            intent.putExtra("searchData", searchMember);
            startActivity(intent);
        }
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void setImmersionBar() {
        super.setImmersionBar();
    }

    @Override
    public void onLazyBeforeView() {

    }

    @Override
    public void onLazyAfterView() {

    }

    /*按人查询列表*/
    @Override
    public void onSuccess(BaseBean<MemberBean> baseBean) {

        // A null response counts as a failed request and leaves the current list untouched.
        if (baseBean == null){
            ToastUtils.showShortToast(Objects.requireNonNull(getActivity()), R.string.requestFailed);
            return;
        }

        // On any other code the server message is toasted and the previous list stays on screen.
        if (Constants.ok.equals(baseBean.getCode()) ){
            // Old groups and the default department are dropped first, so a refresh never keeps
            // stale rows. The header then starts hidden and the counts area shown until the data
            // below decides otherwise.
            staffBeanList.clear();
            classBeanList.clear();
            deBean = null;
            memberAdapter.notifyDataSetChanged();

            setDefaultEmpty();//去除
            setNotEmpty();//显示

            MemberBean data = baseBean.getData();
            // With no data the default row stays hidden and the empty footer replaces the counts
            // area.
            if (data == null){
                ToastUtils.showShortToast(Objects.requireNonNull(getActivity()), R.string.isEmpty);
                setDefaultEmpty();
                setEmpty();//null
                return;
            }

            // Starts as the total for all departments. If the total is 50 and the DEFAULT_DEPT
            // entry has 8, the default row shows 8 and the count above the list shows 42.
            int personCount = data.getPersonCount();  //人员总数量
            List<StaffBean> staffList = data.getChild();
            if (staffList == null || staffList.isEmpty()){
                setEmpty();
                return;
            }

            // Null entries are skipped. If several entries carry DEFAULT_DEPT, the last becomes
            // deBean and every one of their counts is subtracted.
            for (StaffBean staffBean : staffList) {
                if(staffBean == null) {//null数据continue
                    continue;
                }
                if ("DEFAULT_DEPT".equals(staffBean.getCode())){
                    deBean = staffBean;//默认部门
                    setDefaultNotEmpty();
                    int deCount = staffBean.getPersonCount();
                    tv_person_count.setText(String.format("(%s%s)", deCount, getString(R.string.people)));  //默认部门人数
                    personCount = personCount - deCount ;
                }else{
                    staffBeanList.add(staffBean);
                    classBeanList.add(staffBean.getChild());
                }
            }

            // The empty footer shows when no ordinary department remains. It also shows when
            // exactly one ordinary department sits alongside a default one.
            if (staffBeanList.isEmpty()){
                setEmpty();
            }
            if (staffBeanList.size() == 1 && deBean != null){
                setEmpty();
            }

            tv_member_count.setText(String.format("(%s%s)", personCount, getString(R.string.people)));  //部门人数
            // The same list objects go back to the adapter before it is notified.
            memberAdapter.setGroupList(staffBeanList);
            memberAdapter.setChildList(classBeanList);
            memberAdapter.notifyDataSetChanged();
        }else {
            ToastUtils.showShortToast(getActivity(), baseBean.getMsg());
        }

    }

    /**
     * setEmpty and setNotEmpty swap the counts area and the empty footer; the setDefault pair
     * shows or hides the default row and its counts.
     */
    private void setEmpty(){
        ll_list_counts.setVisibility(View.GONE);
        ll_empty.setVisibility(View.VISIBLE);
    }

    private void setNotEmpty(){
        ll_list_counts.setVisibility(View.VISIBLE);
        ll_empty.setVisibility(View.GONE);
    }
    private void setDefaultEmpty(){
        rl_default_group.setVisibility(View.GONE);
        tv_person_count.setVisibility(View.GONE);
        tv_permission_count.setVisibility(View.GONE);
    }
    private void setDefaultNotEmpty(){
        rl_default_group.setVisibility(View.VISIBLE);
        tv_person_count.setVisibility(View.VISIBLE);
        tv_permission_count.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccessD(BaseBean baseBean) {

    }

    @Override
    public void onSuccess(BaseArrayBean<MemberUserBean> baseArrayBean) {

    }

    @Override
    public void showLoading() {
        // The swipe spinner is the loading indicator for the first load and for pull-to-refresh
        // alike.
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        // Failures only toast; the lists keep what they held. requireNonNull throws if the
        // fragment has no activity at that moment.
        ToastUtils.showShortToast(Objects.requireNonNull(getActivity()), R.string.requestFailed);
    }


    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onVisible() {
        // Each time the tab becomes visible, the status bar is recoloured with dark icons.
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true)  // 状态栏字体是深色，不写默认为亮色
                .statusBarColor(R.color.app_background)
                .init();
    }

    /**
     * Gives callers outside the fragment the ll_onclick_hide container.
     */
    public LinearLayout getLinearLayout(){
        return ll_onclick_hide;
    }
    @Override
    public void onInvisible() {

    }

}
