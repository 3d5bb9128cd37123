/*
 * Shows a person's permissions as an expandable list the user can tick and untick, then sends only
 * the differences to the server. initView reads the personId extra, attaches PermissionPresenter,
 * backs the list with the shared groupList and childList, and requests the current permissions.
 * onSuccess rebuilds those two lists from the reply and sets each non-null item's checked flag
 * from its hasPower flag, so the adapter starts in step with the server. On save, getAddPowerList
 * and getDeletePowerList compare checked against hasPower across groups, children and
 * grandchildren, and modifyPermission sends both id lists. onSuccessM handles the reply to that
 * request.
 */
package com.teltator.organization.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.adapter.PermissionExtendableListViewAdapter;
import com.teltator.organization.base.BaseRxActivity;
import com.teltator.organization.code.contract.PermissionContract;
import com.teltator.organization.code.presenter.PermissionPresenter;
import com.teltator.organization.model.OperationBean;
import com.teltator.organization.model.PermissionBean;
import com.teltator.organization.model.PowerBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SubPermissionSettingActivity extends BaseRxActivity<PermissionPresenter> implements PermissionContract.View {
    @BindView(R.id.rr_modify_permission)
    protected RoundRelativeLayout rr_modify_permission;
    @BindView(R.id.el_permission)
    protected ExpandableListView el_permission;
    private PermissionExtendableListViewAdapter adapter;
    /**
     * Position i in childList holds the children of group i in groupList; onSuccess keeps the two
     * lists the same size.
     */
    private List<OperationBean> groupList = new ArrayList<>();
    private List<List<PermissionBean>> childList = new ArrayList<>();
    /**
     * Kept for the modify request and the reload request made after initView.
     */
    private String personId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_permission_setting;
    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.permissionSet));
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        personId = intent.getStringExtra("personId");
        if (TextUtils.isEmpty(personId)) {
            return;
        }
        mPresenter = new PermissionPresenter();
        mPresenter.attachView(this);

        // Passing null removes the default expand/collapse indicator drawn beside each group.
        el_permission.setGroupIndicator(null);
        adapter = new PermissionExtendableListViewAdapter(this, groupList, childList);
        el_permission.setAdapter(adapter);

        mPresenter.getPermissionList(personId);

        rr_modify_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> addPowerList = getAddPowerList();
                List<String> deletePowerList = getDeletePowerList();

                // Nothing is sent when no box differs from the server state, so a tap with no
                // edits only shows a toast.
                if ((addPowerList == null || addPowerList.isEmpty())
                        && (deletePowerList == null || deletePowerList.isEmpty())) {
                    ToastUtils.showShortToast(SubPermissionSettingActivity.this, getString(R.string.permissionNoChange));
                    return;
                }

                mPresenter.modifyPermission(personId, addPowerList, deletePowerList);
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSuccess(BaseBean<PowerBean> response) {
        if (response == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }
        String code = response.getCode();
        if (Constants.ok.equals(code)) {
            // Clearing first keeps a repeated load from appending a second copy of every group.
            groupList.clear();
            childList.clear();
            PowerBean powerBean = response.getData();
            if (powerBean != null) {
                PermissionBean dataPowerBean = powerBean.getDataPower();
                List<OperationBean> operationPower = powerBean.getOperationPower();
                if (dataPowerBean == null) {
                    return;
                }

                // The data permission becomes group 0. It is a synthetic OperationBean titled with
                // the tagGroup string that carries the data bean's powerId and hasPower, so the
                // diff methods treat it like any operation group.
                OperationBean dataPower = new OperationBean();
                dataPower.setName(getString(R.string.tagGroup));
                dataPower.setPowerId(dataPowerBean.getPowerId());
                dataPower.setHasPower(dataPowerBean.isHasPower());
                dataPower.setChecked(dataPowerBean.isHasPower());

                groupList.add(dataPower);//数据权限添加到groupList

                // Setting each operation's checked state to what the server reports means a later
                // checked/hasPower mismatch can only come from the user.
                if (!operationPower.isEmpty()) {
                    for (OperationBean operation : operationPower) {
                        if (operation == null) {
                            continue;
                        }
                        operation.setChecked(operation.isHasPower());
                    }
                }

                groupList.addAll(operationPower);//操作权限添加到groupList

                // Only the data permission has nested items. Its children and grandchildren get
                // the same checked-from-hasPower setup, and the whole children list becomes
                // childList entry 0.
                List<PermissionBean> children = dataPowerBean.getChildren();
                if (children != null && !children.isEmpty()) {
                    for (PermissionBean child : children) {
                        if (child == null) {
                            continue;
                        }
                        child.setChecked(child.isHasPower());

                        List<PermissionBean> grandChildren = child.getChildren();
                        if (grandChildren != null && !grandChildren.isEmpty()) {
                            for (PermissionBean grandChild : grandChildren) {
                                if (grandChild == null) {
                                    continue;
                                }
                                grandChild.setChecked(grandChild.isHasPower());
                            }
                        }
                    }
                    childList.add(children);
                } else {
                    // An empty entry still fills slot 0, so the index alignment with groupList
                    // holds.
                    childList.add(new ArrayList<PermissionBean>());
                }

                // Adds one empty child list per operation group.
                for (int i = 0; i < groupList.size() - 1; i++) {
                    childList.add(new ArrayList<PermissionBean>());
                }

                // For example, a data group plus 3 operation groups gives a groupList of size 4
                // and a childList of size 1 + 3 = 4.
                adapter.setGroupList(groupList);
                adapter.setChildList(childList);
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showShortToast(this, response.getMsg());
        }
    }

    @Override
    public void onSuccessM(BaseBean response) {
        if (response == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }
        String code = response.getCode();
        if (Constants.ok.equals(code)) {
            ToastUtils.showShortToast(this, R.string.setPermissionSuccess);
            mPresenter.getPermissionList(personId);
            finish();
        } else {
            ToastUtils.showShortToast(this, response.getMsg());
        }
    }

    /**
     * Collects the powerIds to grant: any item at any of the three levels that is checked but not
     * yet held. For example, an operation group with hasPower false that the user ticked adds its
     * id, while an item that is held and still checked adds nothing. The list comes back empty
     * when no box gained a tick.
     */
    private List<String> getAddPowerList() {
        List<String> powerIdList = new ArrayList<>();
        if (groupList == null || childList == null) {
            return null;
        }

        for (OperationBean operationBean : groupList) {
            if (operationBean == null) {
                continue;
            }

            if (operationBean.isChecked() && !operationBean.isHasPower()) {
                //选中并且没有该权限时，添加
                powerIdList.add(operationBean.getPowerId());
            }
        }

        // Grandchildren are reached through each child's own getChildren list, since childList
        // stores only the first nested level.
        for (List<PermissionBean> permissionBeans : childList) {
            if (permissionBeans == null) {
                continue;
            }

            for (PermissionBean permissionBean : permissionBeans) {
                if (permissionBean == null) {
                    continue;
                }

                if (permissionBean.isChecked() && !permissionBean.isHasPower()) {
                    //选中并且没有该权限时，添加
                    powerIdList.add(permissionBean.getPowerId());
                }

                List<PermissionBean> children = permissionBean.getChildren();
                if (children == null) {
                    continue;
                }

                for (PermissionBean bean : children) {
                    if (bean == null) {
                        continue;
                    }

                    if (bean.isChecked() && !bean.isHasPower()) {
                        //选中并且没有该权限时，添加
                        powerIdList.add(bean.getPowerId());
                    }
                }
            }
        }

        return powerIdList;
    }

    /**
     * Mirror of getAddPowerList: collects the powerIds to revoke, meaning items the server reports
     * as held that are now unchecked, walked over the same three levels.
     */
    private List<String> getDeletePowerList() {
        List<String> powerIdList = new ArrayList<>();
        if (groupList == null || childList == null) {
            return null;
        }

        for (OperationBean operationBean : groupList) {
            if (operationBean == null) {
                continue;
            }

            if (!operationBean.isChecked() && operationBean.isHasPower()) {
                //未选中并且有该权限时，添加
                powerIdList.add(operationBean.getPowerId());
            }
        }

        for (List<PermissionBean> permissionBeans : childList) {
            if (permissionBeans == null) {
                continue;
            }

            for (PermissionBean permissionBean : permissionBeans) {
                if (permissionBean == null) {
                    continue;
                }

                if (!permissionBean.isChecked() && permissionBean.isHasPower()) {
                    //未选中并且有该权限时，添加
                    powerIdList.add(permissionBean.getPowerId());
                }

                List<PermissionBean> children = permissionBean.getChildren();
                if (children == null) {
                    continue;
                }

                for (PermissionBean bean : children) {
                    if (bean == null) {
                        continue;
                    }

                    if (!bean.isChecked() && bean.isHasPower()) {
                        //未选中并且有该权限时，添加
                        powerIdList.add(bean.getPowerId());
                    }
                }
            }
        }

        return powerIdList;
    }
}
