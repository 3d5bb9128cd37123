/*
 * Lists the members of a department, or those matching a search, loaded through MemberPresenter
 * and shown in a RecyclerView inside a pull-to-refresh layout. Intent extras supply the title
 * parts, the department ID and an initial search text. onResume, pull-to-refresh and the search
 * icon ask the presenter to search, and onSuccess replaces the adapter's list and toggles the
 * empty view. Clearing the search box reloads the department or empties the list, and a drag
 * anywhere closes the keyboard.
 */
package com.teltator.organization.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.teltator.organization.R;
import com.teltator.organization.adapter.MemberUserListAdapter;
import com.teltator.organization.base.BaseActivity;
import com.teltator.organization.base.BaseRxActivity;
import com.teltator.organization.code.contract.MemberContract;
import com.teltator.organization.code.presenter.MemberPresenter;
import com.teltator.organization.model.MemberBean;
import com.teltator.organization.model.MemberUserBean;
import com.teltator.organization.model.base.BaseArrayBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.JavaUtils;
import com.teltator.organization.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberListActivity extends BaseRxActivity<MemberPresenter> implements MemberContract.View {

  @BindView(R.id.et_search_members)
  protected EditText et_search_members;
  @BindView(R.id.iv_search_icon)
  protected ImageView iv_search_icon;
  @BindView(R.id.swipeRefresh)
  protected SwipeRefreshLayout swipeRefresh;
  @BindView(R.id.rv_classList)
  protected RecyclerView rv_classList;
  @BindView(R.id.rl_searchLayout)
  protected RelativeLayout rl_searchLayout;
  @BindView(R.id.ll_empty)
  protected LinearLayout ll_empty;
  /**
   * Shared with the adapter at construction; later results are handed over through setDataList.
   */
  private List<MemberUserBean> beanList = new ArrayList<>();
  private MemberUserListAdapter adapter;
  private String level;
  private String classL;
  private String departmentId;
  /**
   * Current search text, updated from the box by the watcher and by the search icon, and sent with
   * every presenter request.
   */
  private String searchData;

  @Override
  public int getLayoutId() {
    return R.layout.activity_member_class_list;
  }

  @Override
  public void initView() {
    Intent intent = getIntent();
    if (intent!=null){
      level = intent.getStringExtra("level");
      classL = intent.getStringExtra("classL");
      departmentId = intent.getStringExtra("departmentId");
      searchData = intent.getStringExtra("searchData");
    }
    // The title comes from the extras. With neither part it shows the generic member-query title,
    // with one part it shows that part alone, and with both it joins them with a slash: level "A"
    // and classL "B" give "A/B".
    if (TextUtils.isEmpty(level) && TextUtils.isEmpty(classL)){
      tv_title.setText(getString(R.string.memberQuery));
    }else if (!TextUtils.isEmpty(level) && TextUtils.isEmpty(classL)){
      tv_title.setText(level);
    }else if (TextUtils.isEmpty(level) && !TextUtils.isEmpty(classL)){
      tv_title.setText(classL);
    }else {
      tv_title.setText(String.format("%s/%s", level, classL));
    }
    initLogic();
    // The presenter is created after initLogic. This works because the listeners set there only
    // use it when they fire.
    mPresenter = new MemberPresenter();
    mPresenter.attachView(this);
    et_search_members.setFilters(new InputFilter[]{new BaseActivity.MaxTextInputFilter(20, 0)});
    // The initial text is set before the watcher is added, so it does not trigger
    // afterTextChanged.
    if (!TextUtils.isEmpty(searchData)) {
      et_search_members.setText(searchData);
    }
    et_search_members.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
      {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
      {
      }

      @Override
      public void afterTextChanged(Editable editable)
      {
        searchData = et_search_members.getText().toString();
        // Only an empty or blank box acts here. With a department it reloads that department using
        // the blank text; otherwise it clears the list and shows the empty view. Typed text waits
        // for the search icon.
        if (!TextUtils.isEmpty(departmentId)) {
          if (TextUtils.isEmpty(searchData) || TextUtils.isEmpty(searchData.trim())) {
            mPresenter.searchMemberUserList(departmentId, searchData);
          }
        }else {
          if (TextUtils.isEmpty(searchData) || TextUtils.isEmpty(searchData.trim())) {
            beanList.clear();
            adapter.notifyDataSetChanged();
            setEmpty();
          }
        }
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on the first display after initView and on each return, for example from a member's
    // detail, so the list reflects current data. Nothing is requested when both the department and
    // the search text are empty.
    if (!TextUtils.isEmpty(departmentId) || !TextUtils.isEmpty(searchData)) {
      mPresenter.searchMemberUserList(departmentId, searchData);
    }
  }

  private void initLogic() {
    swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
            android.R.color.holo_orange_light, android.R.color.holo_red_light);

    swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
    {
      @Override
      public void onRefresh()
      {
        // Pull-to-refresh uses the same condition; with neither value set, there is nothing to
        // load and the spinner stops.
        if (!TextUtils.isEmpty(departmentId) || !TextUtils.isEmpty(searchData)) {
          mPresenter.searchMemberUserList(departmentId, searchData);
        } else {
          swipeRefresh.setRefreshing(false);
        }
      }
    });

    adapter = new MemberUserListAdapter(this, beanList);
    rv_classList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    rv_classList.setAdapter(adapter);
    // A tapped row opens MemberDetailActivity with the row's patient ID as "personId" and the
    // current department.
    adapter.setOnItemClickListener(new MemberUserListAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int positionListPos, MemberUserBean bean) {
        Intent intent = new Intent(MemberListActivity.this, MemberDetailActivity.class);
        intent.putExtra("personId", bean.getPatientId());
        intent.putExtra("departmentId", departmentId);
        startActivity(intent);
      }
    });


    iv_search_icon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        searchData = et_search_members.getText().toString();
        // Only an empty box is ignored; any other text is sent to the presenter together with the
        // department ID.
        if (TextUtils.isEmpty(searchData)) {
          return;
        }
        mPresenter.searchMemberUserList(departmentId, searchData);
      }
    });
  }

  @Override
  public void onSuccess(BaseArrayBean<MemberUserBean> bean) {
    // A null response and a non-ok code each show a toast and leave the list as it was.
    if (bean == null) {
      ToastUtils.showShortToast(this, R.string.requestFailed);
    }else if (Constants.ok.equals(bean.getCode())) {
      // beanList is replaced by the response list; a null list becomes a new empty one, which
      // the adapter is given.
      beanList = bean.getData();
      if (beanList == null || beanList.isEmpty()) {
        beanList = new ArrayList<>();
        adapter.setDataList(beanList);
        setEmpty();
      }else {
        adapter.setDataList(beanList);
        setNotEmpty();
      }
      adapter.notifyDataSetChanged();
    }else {
      ToastUtils.showShortToast(this, bean.getMsg());
    }
  }

  @Override
  public void onSuccessD(BaseBean bean) {

  }

  @Override
  public void onSuccess(BaseBean<MemberBean> bean) {

  }

  @Override
  public void onError(Throwable e) {

  }

  private void setEmpty(){
    rv_classList.setVisibility(View.GONE);
    ll_empty.setVisibility(View.VISIBLE);
  }

  private void setNotEmpty(){
    rv_classList.setVisibility(View.VISIBLE);
    ll_empty.setVisibility(View.GONE);
  }

  /**
   * The loading callbacks drive the swipe layout's spinner, the same one that pull-to-refresh
   * shows.
   */
  @Override
  public void showLoading() {
    swipeRefresh.setRefreshing(true);
  }

  @Override
  public void hideLoading() {
    swipeRefresh.setRefreshing(false);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Any move gesture hides the soft keyboard. The event is still passed on, so scrolling and
    // other touches work as usual.
    if (ev!=null){
      if (ev.getAction() == MotionEvent.ACTION_MOVE){
        JavaUtils.closeInputMethod(this, rl_searchLayout);
      }
    }
    return super.dispatchTouchEvent(ev);
  }
}
