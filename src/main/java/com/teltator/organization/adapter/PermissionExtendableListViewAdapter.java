/*
 * BaseExpandableListAdapter over two parallel lists: groupList holds one OperationBean per group
 * and childList, at the same index, that group's PermissionBean rows. Every checkbox writes
 * straight into its bean, so the checked state lives in the beans, not the views, and survives
 * scrolling and view reuse. Checking a child row also sets the flag on each of that child's own
 * children, which this adapter does not show as rows.
 */
package com.teltator.organization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.teltator.organization.R;
import com.teltator.organization.model.OperationBean;
import com.teltator.organization.model.PermissionBean;

import java.util.List;

/**
 * The power tree of a sub-account: the groups (data power first, then the operation powers) and
 * the children of each, every one with a box that marks it checked. Checking a child checks its
 * own children with it.
 */
public class PermissionExtendableListViewAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    private List<OperationBean> groupList;
    private List<List<PermissionBean>> childList;

    public PermissionExtendableListViewAdapter(Context context, List<OperationBean> groupList, List<List<PermissionBean>> childList) {
        this.inflater = LayoutInflater.from(context);
        this.groupList = groupList;
        this.childList = childList;
    }

    public void setGroupList(List<OperationBean> groupList) {
        this.groupList = groupList;
    }

    public void setChildList(List<List<PermissionBean>> childList) {
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        // groupList has to be non-null whenever the list asks for its size.
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group without an entry in childList shows no children instead of throwing; three
        // groups with two child lists give the third group 0 children.
        return groupPosition < childList.size() ? childList.get(groupPosition).size() : 0;
    }

    @Override
    public OperationBean getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public PermissionBean getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; since hasStableIds returns false, the list does not rely on
        // them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat in every group, so they are unique only inside one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled convertView still carries the previous row's state, so the text, checkbox and
        // listener are all reset below.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_group_distribute_parent, parent, false);
        final OperationBean group = getGroup(groupPosition);
        ((TextView) view.findViewById(R.id.tv_parentName)).setText(group.getName());
        CheckBox checkBox = view.findViewById(R.id.cb_group);
        // The listener must be cleared before setChecked, or setting a recycled box would fire the
        // previous row's listener and write this row's state into another bean.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(group.isChecked());
        // A group's box changes only the group bean; its child rows keep their own flags.
        checkBox.setOnCheckedChangeListener((button, checked) -> group.setChecked(checked));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_group_distribute_child, parent, false);
        final PermissionBean child = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.tv_className)).setText(child.getName());
        CheckBox checkBox = view.findViewById(R.id.cb_group);
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(child.isChecked());
        // Checking or unchecking a child sets all its children to the same value; nothing flows
        // upward, so the group and sibling rows never change from a child's box.
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            child.setChecked(checked);
            if (child.getChildren() != null) {
                for (PermissionBean grandChild : child.getChildren()) {
                    grandChild.setChecked(checked);
                }
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // true lets taps on child rows reach the list's child click listener.
        return true;
    }
}
