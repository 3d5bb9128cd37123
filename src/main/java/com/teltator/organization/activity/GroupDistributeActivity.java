/*
 * Screen that moves a person into a department chosen from a two-level list of departments and
 * their child classes. initView reads personId and the person's current departmentId, attaches a
 * MemberPresenter and requests the department tree. onSuccess fills two parallel lists, where
 * classBeanList at index i holds the children of staffBeanList at index i, and preselects the
 * current department. Taps mark the tapped entry as checked and hand its id to the adapter. Save
 * looks up the checked id and calls modifyDepartment, whose reply arrives in onSuccessD.
 */
package com.teltator.organization.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.teltator.organization.R;
import com.teltator.organization.adapter.GroupDistributeAdapter;
import com.teltator.organization.base.BaseRxActivity;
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

public class GroupDistributeActivity extends BaseRxActivity<MemberPresenter>implements MemberContract.View  {


    @BindView(R.id.el_member_list)
    protected ExpandableListView el_member_list;
    @BindView(R.id.tv_save)
    protected TextView tv_save;


    private GroupDistributeAdapter adapter;
    /**
     * Top-level departments shown as list groups, with indexes that match classBeanList.
     */
    private List<StaffBean> staffBeanList = new ArrayList<>();
    /**
     * Per-department child lists, which may hold null entries, indexed like staffBeanList.
     */
    private List<List<ClassBean>> classBeanList = new ArrayList<>();
    private String personId;
    /**
     * Department the person currently belongs to, used only for the initial check mark.
     */
    private String departmentId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_group_distribute;
    }


    public void initView() {
        tv_title.setText(R.string.toGroup);
        tv_save.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        if (intent != null) {
            personId = intent.getStringExtra("personId");
            departmentId = intent.getStringExtra("departmentId");
        }

        mPresenter = new MemberPresenter();
        mPresenter.attachView(this);



        // The adapter is handed the same list objects that onSuccess later clears and refills.
        adapter = new GroupDistributeAdapter(this, staffBeanList, classBeanList);
        el_member_list.setAdapter(adapter);
        // Requests the department tree; the reply arrives in onSuccess(BaseBean<MemberBean>).
        mPresenter.searchMemberList("deptShow");

        el_member_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                StaffBean staffBean = staffBeanList.get(groupPosition);
                if (staffBean != null) {
                    List<ClassBean> child = staffBean.getChild();
                    // Only a department without children can be picked directly; one with children
                    // only expands or collapses.
                    if (child == null || child.isEmpty()) {
                        staffBean.setChecked(true);
                        adapter.setUnchecked(staffBean.getId(), null);
                    }
                }
                // Returning false keeps the list's default expand and collapse handling.
                return false;
            }
        });


        el_member_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // groupPosition indexes classBeanList directly because that list was filled in
                // step with staffBeanList.
                List<ClassBean> classBeans = classBeanList.get(groupPosition);
                if (classBeans != null && !classBeans.isEmpty()) {
                    ClassBean classBean = classBeans.get(childPosition);
                    if (classBean != null) {
                        classBean.setChecked(true);
                        adapter.setUnchecked(classBean.getId(), null);
                    }
                }
                return false;
            }
        });


        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the field: it is the department chosen on screen, not the one
                // the person started in.
                String departmentId = getDepartmentId();
                // If nothing is checked, or the list is empty, the id is empty and the save is
                // refused.
                if (TextUtils.isEmpty(departmentId)) {
                    ToastUtils.showShortToast(GroupDistributeActivity.this, getString(R.string.dataError));
                    return;
                }
                mPresenter.modifyDepartment(personId, departmentId);
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable t) {
        ToastUtils.showShortToast(this, R.string.netException);
    }

    @Override
    public void onSuccess(BaseBean<MemberBean> rst) {
        if (rst == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }
        // Both lists are cleared before the data check, so a reply without data leaves them empty.
        staffBeanList.clear();
        classBeanList.clear();
        MemberBean data = rst.getData();
        if (data == null) {
            ToastUtils.showShortToast(GroupDistributeActivity.this, R.string.isEmpty);
            return;
        }
        data.getPersonCount();
        List<StaffBean> child = data.getChild();
        if (child != null && !child.isEmpty()) {
            for (StaffBean bean : child) {
                if (bean == null) {
                    continue;
                }
                String code = bean.getCode();
                // The default department is left out, so it can neither be shown nor chosen.
                if ("DEFAULT_DEPT".equals(code)) {
                    continue;
                }
                staffBeanList.add(bean);
                // Added even when null so that both lists keep the same length and indexes.
                classBeanList.add(bean.getChild());
            }
        }
        //当前员工所属的部门, 做默认选择
        notifyBeanList(staffBeanList, classBeanList, departmentId);

        // The adapter gets the lists and is redrawn only after the preselection has set the check
        // flags.
        adapter.setGroupList(staffBeanList);
        adapter.setChildList(classBeanList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 默认选择
     */
    private void notifyBeanList(List<StaffBean> parentList, List<List<ClassBean>> childList, String internalId){
        // An empty current id leaves every entry unchecked.
        if (TextUtils.isEmpty(internalId)) {
            return;
        }
        // Departments are searched before any child, and the first match ends the search, so at
        // most one entry is checked here. If an id matched both a department and a child, only the
        // department would be checked.
        for (StaffBean staffBean : parentList) {
            if (staffBean == null) {
                continue;
            }
            String id = staffBean.getId();
            if (internalId.equals(id)) {
                staffBean.setChecked(true);
                return;
            }
        }
        //如果父节点没有匹配，则匹配子列表
        for (List<ClassBean> classBeans : childList) {
            if (classBeans == null || classBeans.isEmpty()) {
                continue;
            }
            for (ClassBean classBean : classBeans) {
                if (classBean == null) {
                    continue;
                }
                String id = classBean.getId();
                if (internalId.equals(id)) {
                    classBean.setChecked(true);
                    return;
                }
            }
        }
    }
    /**
     * 获取当前操作的部门ID
     */
    private String getDepartmentId(){
        // Checked departments take priority over checked children, in the same order as
        // notifyBeanList, and the first checked entry found is returned.
        if (staffBeanList == null || staffBeanList.isEmpty()) {
            return "";
        }
        for (StaffBean staffBean : staffBeanList) {
            if (staffBean == null) {
                continue;
            }
            boolean checked = staffBean.isChecked();
            if (checked) {
                return staffBean.getId();
            }
        }
        for (List<ClassBean> classBeans : classBeanList) {
            if (classBeans == null || classBeans.isEmpty()) {
                continue;
            }
            for (ClassBean classBean : classBeans) {
                if (classBean == null) {
                    continue;
                }
                boolean checked = classBean.isChecked();
                if (checked) {
                    return classBean.getId();
                }
            }
        }
        // Returns an empty string when nothing is checked, which the save handler treats as a data
        // error.
        return "";
    }





    @Override
    public void onSuccessD(BaseBean rst) {
        if (rst == null) {
            ToastUtils.showShortToast(GroupDistributeActivity.this, R.string.requestFailed);
            return;
        }
        String code = rst.getCode();
        // On success the screen closes after the toast; otherwise the server message is shown and
        // the choice can be saved again.
        if (Constants.ok.equals(code)){
            ToastUtils.showShortToast(GroupDistributeActivity.this, R.string.toGroupSuccess);
            finish();
        }else {
            ToastUtils.showShortToast(GroupDistributeActivity.this, rst.getMsg());
        }
    }

    @Override
    public void onSuccess(BaseArrayBean<MemberUserBean> rst) {

    }
}
