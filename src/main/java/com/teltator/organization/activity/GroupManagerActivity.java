/*
 * Shows the organization's groups on two panes: a radio menu of top-level groups on the left, and
 * the selected group's subgroups in a draggable list on the right. Each onResume asks the
 * presenter for the group tree. onSuccess then drops the default department, rebuilds the menu and
 * clicks the remembered entry, and that click fills the right pane through initRightView.
 * Creating, deleting and reordering go through the presenter, renaming goes through
 * GroupModifyActivity, and a successful status reply triggers a fresh load. Shared fields carry
 * the organization id, the checked group's id, name and child count, and the latest dragged order
 * between these steps.
 */
package com.teltator.organization.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.flyco.roundview.RoundRelativeLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.teltator.organization.R;
import com.teltator.organization.adapter.GroupOperateListAdapter;
import com.teltator.organization.base.BaseActivity;
import com.teltator.organization.base.BaseRxActivity;
import com.teltator.organization.code.contract.GroupContract;
import com.teltator.organization.code.presenter.GroupPresenter;
import com.teltator.organization.helper.GroupMenuTouchHelperCallback;
import com.teltator.organization.inter.DialogCallBack;
import com.teltator.organization.inter.OnStartDragListener;
import com.teltator.organization.model.GroupBean;
import com.teltator.organization.model.GroupSortBean;
import com.teltator.organization.model.OrganizationBean;
import com.teltator.organization.model.args.ArgsBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the adapter's drag starter, so the adapter can hand a
 * touched row to the ItemTouchHelper.
 */
public class GroupManagerActivity extends BaseRxActivity<GroupPresenter> implements GroupContract.View, OnStartDragListener {

    @BindView(R.id.ll_menu)
    protected LinearLayout menu_layout;
    @BindView(R.id.rg_group_menu)
    protected RadioGroup menu_Group;
    @BindView(R.id.rv_groupList)
    protected RecyclerView recyclerView;
    @BindView(R.id.ll_editGroup)
    protected LinearLayout ll_editGroup;
    @BindView(R.id.ll_createGroup)
    protected LinearLayout ll_createGroup;
    @BindView(R.id.fab_create)
    protected FloatingActionButton fab_create;
    @BindView(R.id.tv_save)
    protected TextView tv_save;
    @BindView(R.id.ll_empty)
    protected LinearLayout ll_empty;
    /**
     * Built anew for each non-empty right list; onStartDrag uses it, so it stays null until such a
     * list has been shown.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Top-level groups of the last load, minus the default department; each menu button's id is
     * its index in this list.
     */
    private ArrayList<GroupBean> leftList = new ArrayList<>();
    /**
     * Right-pane order reported by the adapter after a drag; Save turns it into sort positions.
     */
    private List<GroupBean.RankBean> currentList = new ArrayList<>();
    /**
     * Organization id from the last load; a new group whose parent equals it is treated as
     * top-level when its order is chosen.
     */
    private String parentId = "";
    /**
     * Id and name of the checked top-level group, used as parent and dialog title when a subgroup
     * is added.
     */
    private String childParentId = "";
    private String childName = "";
    /**
     * Number of subgroups shown once the default one is removed; a new subgroup is ordered after
     * them.
     */
    private int childIndex = 0;
    /**
     * Index of the checked menu entry; it outlives reloads, so the same entry is checked again
     * after onResume.
     */
    private int defaultChecked = 0;

    /**
     * Wires the four click handlers and attaches a new presenter, which onResume then uses to load
     * the groups.
     */
    @Override
    public void initView() {
        tv_title.setText(getString(R.string.groupManager));
        ll_editGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupManagerActivity.this, GroupEditActivity.class);
                startActivity(intent);
            }
        });
        ll_createGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Top-level groups take the organization id as parent.
                showInputDialog(getString(R.string.addNewGroup), parentId);
            }
        });
        fab_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds under the checked group; the title quotes its name between the add and
                // subgroup strings.
                showInputDialog(String.format("%s“%s”%s", getString(R.string.add), childName, getString(R.string.subGroup)), childParentId);
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionSweetDialog(getString(R.string.save), getString(R.string.isSaveSortOfGroup),
                        new DialogCallBack() {
                            @Override
                            public void confirm() {
                                // Nothing is sent while no drag has been reported.
                                if (currentList != null && !currentList.isEmpty()) {
                                    List<GroupSortBean> groupList = new ArrayList<>();
                                    for (int i = 0; i < currentList.size(); i++) {
                                        GroupBean.RankBean rankBean = currentList.get(i);
                                        if (rankBean != null) {
                                            GroupSortBean groupBean = new GroupSortBean();
                                            groupBean.setId(rankBean.getId());
                                            // Each entry's position becomes its orderBy, starting
                                            // at 0; e.g. dragging C above A and B gives C=0, A=1,
                                            // B=2. A null entry is skipped but still uses up its
                                            // index.
                                            groupBean.setOrderBy(i);
                                            groupList.add(groupBean);
                                        }
                                    }
                                    Gson gson = new Gson();
                                    // The whole list goes to the presenter as one JSON array of
                                    // GroupSortBean objects.
                                    String args = gson.toJson(groupList);
                                    mPresenter.sortGroup(args);
                                }
                            }

                            @Override
                            public void cancel() {
                            }
                        });
            }
        });

        mPresenter = new GroupPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_manager;
    }

    /**
     * Rebuilds the left menu from leftList and selects an entry; clicking that entry is what fills
     * the right pane.
     */
    private void initLeftView() {
        menu_Group.removeAllViews();
        for (int i = 0; i < leftList.size(); i++) {
            GroupBean groupBean = leftList.get(i);
            if (groupBean != null) {
                RadioButton rb = new RadioButton(this);
                rb.setText(groupBean.getName());
                // The view id equals the list index, so the checked-change listener can read
                // leftList.get(checkedId) directly.
                rb.setId(i);
                rb.setTag(groupBean.getId());
                rb.setTextSize(16);
                rb.setPadding(50, 50, 50, 50);
                // Drops the radio circle so the row is drawn only by its background drawable.
                rb.setButtonDrawable(null);
                rb.setBackgroundResource(R.drawable.radio_menu_style);
                menu_Group.addView(rb, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        menu_Group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Points subgroup creation at the newly checked group and shows that group's
                // children.
                GroupBean groupBean = leftList.get(checkedId);
                if (groupBean != null) {
                    childParentId = groupBean.getId();
                    childName = groupBean.getName();
                    List<GroupBean.RankBean> rankList = groupBean.getChild();
                    initRightView(rankList);
                }
                //默认隐藏
                tv_save.setVisibility(View.GONE);

                // Backgrounds are set by hand: the checked row gets the checked drawable and every
                // other row is reset.
                defaultChecked = checkedId;
                menu_Group.getChildAt(defaultChecked).setBackgroundResource(R.drawable.radio_menu_checked);
                for (int i = 0; i < menu_Group.getChildCount(); i++) {
                    if (defaultChecked != i) {
                        menu_Group.getChildAt(i).setBackgroundResource(R.drawable.radio_menu_un_checked);
                    }
                }
            }
        });
        // A reload with fewer groups than the checked index selects the first one.
        if (defaultChecked >= menu_Group.getChildCount()) {
            defaultChecked = 0;
        }
        // performClick checks the button, which fires the listener above and loads the right pane.
        menu_Group.getChildAt(defaultChecked).performClick();
    }

    /**
     * Shows the given subgroups in a fresh adapter with delete, drag-sort and open handlers, or
     * the empty view when none remain.
     */
    private void initRightView(List<GroupBean.RankBean> rankList) {
        ll_empty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        if (rankList != null && !rankList.isEmpty()) {
            for (GroupBean.RankBean rankBean : rankList) {
                if (rankBean != null) {
                    // Only the first default department is removed; breaking right after remove
                    // keeps the for-each loop from touching the changed list, which could throw
                    // ConcurrentModificationException.
                    if ("DEFAULT_DEPT".equals(rankBean.getCode())) {
                        rankList.remove(rankBean);
                        break;
                    }
                }
            }
            // The list can be empty here only if the default department was its sole entry.
            if (rankList.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
            }
            // Taken after the removal; e.g. three shown subgroups give 3, so the next one created
            // gets orderBy 4.
            childIndex = rankList.size();
            recyclerView.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false));
            GroupOperateListAdapter adapter = new GroupOperateListAdapter(rankList, this);
            adapter.setOnDeleteMenuListener(new GroupOperateListAdapter.OnDeleteMenuListener() {
                @Override
                public void onDeleteClick(int position, GroupBean.RankBean rankBean) {
                    actionSweetDialog(getString(R.string.delete), getString(R.string.afterDeleteToDefault),
                            new DialogCallBack() {
                                @Override
                                public void confirm() {
                                    // The delete request is sent and the adapter told to dismiss
                                    // the row's menu at once; the list is reloaded when
                                    // onSuccessStatus reports an ok code.
                                    mPresenter.deleteGroup(rankBean.getId());
                                    adapter.onMenuDismiss(position);
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                }
            });
            adapter.setOnMoveMenuListener(new GroupOperateListAdapter.OnMoveMenuListener() {
                @Override
                public void onSortClick(List<GroupBean.RankBean> currentList) {
                    // Keeps the adapter's reordered list for Save and reveals the Save button.
                    GroupManagerActivity.this.currentList = currentList;
                    tv_save.setVisibility(View.VISIBLE);
                }
            });
            adapter.setOnClickItemListener(new GroupOperateListAdapter.OnClickItemListener() {
                @Override
                public void onItemClick(int position, GroupBean.RankBean rankBean) {
                    Intent intent = new Intent(GroupManagerActivity.this, GroupModifyActivity.class);
                    // The subgroup travels as a Parcelable extra; a successful edit comes back as
                    // RESPONSE_CODE under REQUEST_CODE_2.
                    intent.putExtra("bean", rankBean);
                    startActivityForResult(intent, Constants.REQUEST_CODE_2);
                }
            });
            recyclerView.setAdapter(adapter);
            // A new helper is bound for each adapter, so drags act on the list just shown.
            itemTouchHelper = new ItemTouchHelper(new GroupMenuTouchHelperCallback(adapter));
            itemTouchHelper.attachToRecyclerView(recyclerView);
        } else {
            // An empty adapter replaces the previous group's, so no stale rows remain behind the
            // empty view.
            GroupOperateListAdapter adapter = new GroupOperateListAdapter(new ArrayList<GroupBean.RankBean>(), GroupManagerActivity.this);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The loading and error callbacks do nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onErrorStatus(Throwable throwable) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing and reloading on every resume refreshes both panes after returning from
        // GroupEditActivity or GroupModifyActivity.
        leftList.clear();
        mPresenter.getGroupList();
    }

    @Override
    public void onSuccess(BaseBean<OrganizationBean> data) {
        if (data == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }
        if (Constants.ok.equals(data.getCode())) {
            OrganizationBean organizationBean = data.getData();
            if (organizationBean == null) {
                return;
            }
            parentId = organizationBean.getId();
            // leftList is replaced by the payload's list, so the removal below acts on that list.
            leftList = organizationBean.getChild();
            if (leftList == null) {
                leftList = new ArrayList<>();
            }
            if (!leftList.isEmpty()) {
                for (GroupBean groupBean : leftList) {
                    if (groupBean != null) {
                        // The same single removal and early break as in initRightView.
                        if ("DEFAULT_DEPT".equals(groupBean.getCode())) {
                            leftList.remove(groupBean);
                            break;
                        }
                    }
                }
                // If the default group was the only one, the screen shows the empty state and
                // the menu of the last load is taken down.
                if (leftList.isEmpty()) {
                    menu_Group.removeAllViews();
                    fab_create.setVisibility(View.GONE);
                    ll_editGroup.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                // initLeftView runs only with a non-empty list, because it clicks the entry at
                // defaultChecked.
                initLeftView();
                fab_create.setVisibility(View.VISIBLE);
                ll_editGroup.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                // No groups at all: the same empty state as above.
                menu_Group.removeAllViews();
                fab_create.setVisibility(View.GONE);
                ll_editGroup.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showShortToast(this, data.getMsg());
        }
    }

    @Override
    public void onSuccessStatus(BaseBean data) {
        if (data == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }
        if (Constants.ok.equals(data.getCode())) {
            ToastUtils.showShortToast(this, R.string.deleteSuccess);
            leftList.clear();
            mPresenter.getGroupList();
        } else {
            ToastUtils.showShortToast(this, data.getMsg());
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These results only show toasts; the list itself is reloaded by onResume.
        if (resultCode == Constants.RESPONSE_CODE && requestCode == Constants.REQUEST_CODE_1) {
            ToastUtils.showShortToast(this, R.string.createSuccess);
        }
        if (resultCode == Constants.RESPONSE_CODE && requestCode == Constants.REQUEST_CODE_2) {
            ToastUtils.showShortToast(this, R.string.modifySuccess);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Asks for a group name and sends a create request with pId as parent; the dialog is kept in
     * the inherited dialog field.
     */
    protected void showInputDialog(String title, final String pId) {
        dialog = new Dialog(this, R.style.NoTitleDialog);
        LayoutInflater factory = LayoutInflater.from(this);
        final View view = factory.inflate(R.layout.layout_dialog_input, null);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        final EditText et_create_group = (EditText) view.findViewById(R.id.et_create_group);
        RoundRelativeLayout cancelLayout = view.findViewById(R.id.round_cancel);
        RoundRelativeLayout confirmLayout = view.findViewById(R.id.round_confirm);
        tv_dialog_title.setText(title);
        et_create_group.setFilters(new InputFilter[]{new BaseActivity.MaxTextInputFilter(64, 4)});
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String groupName = et_create_group.getText().toString();
                // An empty name keeps the dialog open and shows a toast.
                if (TextUtils.isEmpty(groupName)) {
                    ToastUtils.showShortToast(GroupManagerActivity.this, getString(R.string.groupNameNotEmpty));
                    return;
                }
                ArgsBean argsBean = new ArgsBean();
                argsBean.setName(groupName);
                // Places a top-level group after the top-level groups, and a subgroup after the
                // children currently shown.
                argsBean.setOrderBy((parentId.equals(pId) ? leftList.size() : childIndex) + 1);
                argsBean.setPid(pId);
                Gson gson = new Gson();
                String args = gson.toJson(argsBean);
                mPresenter.createGroup(args);
                // The dialog closes as soon as the request is sent, before any reply.
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Back presses and outside touches do not close it, so only its two buttons do.
        dialog.setCancelable(false);
        dialog.show();
    }
}
