/*
 * Screen for managing the group list: reordering by drag, deleting, and opening a group for
 * modification. initView wires the adapter's delete, move and item listeners, attaches an
 * ItemTouchHelper for dragging, attaches a GroupPresenter and loads the list. Reorders are held in
 * sortList until save is confirmed, then sent through sortGroup as pairs of id and position;
 * deletes call deleteGroup. The isLoading flag keeps loadingData from overlapping requests and is
 * cleared in hideLoading. Results from the modify and create screens trigger a reload through
 * onActivityResult.
 */
package com.teltator.organization.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.teltator.organization.R;
import com.teltator.organization.adapter.GroupEditListAdapter;
import com.teltator.organization.base.BaseRxActivity;
import com.teltator.organization.code.contract.GroupContract;
import com.teltator.organization.code.presenter.GroupPresenter;
import com.teltator.organization.helper.GroupMenuTouchHelperCallback;
import com.teltator.organization.inter.DialogCallBack;
import com.teltator.organization.inter.OnStartDragListener;
import com.teltator.organization.model.GroupBean;
import com.teltator.organization.model.GroupSortBean;
import com.teltator.organization.model.OrganizationBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupEditActivity extends BaseRxActivity<GroupPresenter> implements GroupContract.View, OnStartDragListener {


    @BindView(R.id.rv_groupEdit)
    protected RecyclerView editRecycler;
    @BindView(R.id.tv_save)
    protected TextView tv_save;


    private GroupEditListAdapter adapter;
    /**
     * The list shown on screen; onSuccess replaces it with the server's children minus the default
     * group.
     */
    private List<GroupBean> dataList = new ArrayList<>();
    //是否修改了数据集合的排序, 手动引入排序集合
    private List<GroupBean> sortList = new ArrayList<>();
    private ItemTouchHelper itemTouchHelper;


    @Override
    public int getLayoutId() {
        return R.layout.activity_group_edit;
    }

    public void initView() {
        tv_title.setText(getString(R.string.editGroup));

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs a confirmation, and the sort is sent only from confirm.
                actionSweetDialog(getString(R.string.save), getString(R.string.isSaveSortOfGroup), new DialogCallBack() {
                    @Override
                    public void confirm() {
                        // sortList stays empty until the adapter reports a move.
                        if (sortList == null || sortList.isEmpty()) {
                            return;
                        }
                        List<GroupSortBean> dataList = new ArrayList<>();
                        for (int index = 0; index < sortList.size(); index++) {
                            GroupBean bean = sortList.get(index);
                            if (bean == null) {
                                continue;
                            }
                            GroupSortBean sortBean = new GroupSortBean();
                            sortBean.setId(bean.getId());
                            // The position in sortList becomes the order value: an order of B, A
                            // sends B as 0 and A as 1. A null entry is skipped but still uses up
                            // its index.
                            sortBean.setOrderBy(index);
                            dataList.add(sortBean);
                        }
                        String args = new Gson().toJson(dataList);
                        mPresenter.sortGroup(args);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });


        editRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new GroupEditListAdapter(dataList, this);
        adapter.setOnDeleteMenuListener(new GroupEditListAdapter.OnDeleteMenuListener() {
            @Override
            public void onDeleteClick(int position, GroupBean menuBean) {
                actionSweetDialog(getString(R.string.delete), getString(R.string.afterDeleteToDefault), new DialogCallBack() {
                    @Override
                    public void confirm() {
                        // The row's menu is closed at once, without waiting for the server; the
                        // list is refreshed only after onSuccessStatus reports an ok code.
                        mPresenter.deleteGroup(menuBean.getId());
                        adapter.onMenuDismiss(position);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });

        adapter.setOnMoveMenuListener(new GroupEditListAdapter.OnMoveMenuListener() {
            @Override
            public void onSortClick(List<GroupBean> menuList) {
                // Keeps the adapter's reordered list and reveals the save button.
                sortList = menuList;
                tv_save.setVisibility(View.VISIBLE);
            }
        });

        adapter.setOnClickItemListener(new GroupEditListAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(int position, GroupBean bean) {
                Intent intent = new Intent(GroupEditActivity.this, GroupModifyActivity.class);
                intent.putExtra("groupBean", bean);
                // A RESPONSE_CODE result for this request shows the modify-success toast and
                // reloads the list.
                startActivityForResult(intent, Constants.REQUEST_CODE_2);
            }
        });

        editRecycler.setAdapter(adapter);

        // The callback drives drags through the adapter, and onStartDrag lets a row start a drag
        // on its own.
        ItemTouchHelper.Callback callback = new GroupMenuTouchHelperCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);

        itemTouchHelper.attachToRecyclerView(editRecycler);

        // Created before loadingData, which needs it; the listeners above use it only when they
        // are triggered.
        mPresenter = new GroupPresenter();
        mPresenter.attachView(this);

        loadingData();
    }

    private void loadingData() {
        // Skips while a load is pending, and hideLoading clears the flag when the request ends.
        if (!isLoading) {
            // Old rows are cleared right away so stale groups do not stay visible during the
            // request.
            dataList.clear();
            adapter.notifyDataSetChanged();
            mPresenter.getGroupList();
            isLoading = true;
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder vh) {
        itemTouchHelper.startDrag(vh);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQUEST_CODE_1 is handled as a creation and REQUEST_CODE_2 as a modification; any other
        // result is only passed on to super.
        if (resultCode == Constants.RESPONSE_CODE && requestCode == Constants.REQUEST_CODE_1) {
            ToastUtils.showShortToast(this, R.string.createSuccess);
            loadingData();
        }
        if (resultCode == Constants.RESPONSE_CODE && requestCode == Constants.REQUEST_CODE_2) {
            ToastUtils.showShortToast(this, R.string.modifySuccess);
            loadingData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void showLoading() {
        // The flag is checked so that no extra dialog opens while a load is marked as pending.
        if (isLoading) {
            return;
        }
        showSweetDialog(this);
    }

    @Override
    public void hideLoading() {
        isLoading = false;
        closeSweetDialog();
    }

    @Override
    public void onError(Throwable t) {
        ToastUtils.showShortToast(this, R.string.requestFailed);
    }


    @Override
    public void onSuccess(BaseBean<OrganizationBean> rst) {
        if (rst == null) {
            ToastUtils.showShortToast(GroupEditActivity.this, R.string.requestFailed);
            return;
        }
        String code = rst.getCode();
        if (Constants.ok.equals(code)) {
            OrganizationBean dataBean = rst.getData();
            if (dataBean == null) {
                return;
            }
            // The list from the response replaces the field, and a null child list becomes an
            // empty one.
            dataList = dataBean.getChild();
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            //默认分组不参与编辑
            for (GroupBean bean : dataList) {
                if (bean == null) {
                    continue;
                }
                String groupCode = bean.getCode();
                if ("DEFAULT_DEPT".equals(groupCode)) {
                    // Removing inside the loop works only because the loop breaks right after, so
                    // at most one default group is dropped.
                    dataList.remove(bean);
                    break;
                }
            }
            if (dataList.isEmpty()) {
                dataList = new ArrayList<>();
            }
            // The adapter is given the new list itself, because dataList now refers to a different
            // object than the one passed at construction.
            adapter.setDataList(dataList);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onSuccessStatus(BaseBean rst) {
        if (rst == null) {
            ToastUtils.showShortToast(GroupEditActivity.this, R.string.requestFailed);
            return;
        }
        String code = rst.getCode();
        // Any ok status shows the delete message, hides save and reloads the list.
        if (Constants.ok.equals(code)) {
            ToastUtils.showShortToast(GroupEditActivity.this, R.string.deleteSuccess);
            tv_save.setVisibility(View.GONE);
            loadingData();
        } else {
            ToastUtils.showShortToast(GroupEditActivity.this, rst.getMsg());
        }
    }

    @Override
    public void onErrorStatus(Throwable t) {

    }
}
