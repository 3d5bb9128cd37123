/*
 * Feeds an expandable list in which each group row is a StaffBean with a name and person count.
 * The group's children are the ClassBean entries at the same index in a parallel list of lists.
 * Group and child rows reuse their views through holders kept in each view's tag. The group row's
 * arrow, divider and background follow whether it is expanded and whether it has children. Setting
 * new lists does not refresh the view, and ids are positions, not stable ids.
 */
package com.teltator.organization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teltator.organization.R;
import com.teltator.organization.base.BaseViewHolder;
import com.teltator.organization.model.ClassBean;
import com.teltator.organization.model.StaffBean;

import java.util.List;

public class MemberListAdapter extends BaseExpandableListAdapter {

    private List<StaffBean> groupList;
    /**
     * childList.get(i) holds the children of groupList.get(i); an entry may be null, which counts
     * as no children, but the outer list needs an entry for every group index.
     */
    private List<List<ClassBean>> childList;
    private LayoutInflater inflater;
    private Context mContext;

    public MemberListAdapter(Context context, List<StaffBean> groupList, List<List<ClassBean>> childList) {
        this.groupList = groupList;
        this.childList = childList;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * No notify call is made here or in setChildList, so the list shows new data only after the
     * caller notifies it.
     */
    public void setGroupList(List<StaffBean> list){
        this.groupList = list;
    }

    public void setChildList(List<List<ClassBean>> list){
        this.childList = list;
    }

    @Override
    public int getGroupCount() {
        // groupList must not be null here.
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition)==null?0:childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false: an id may refer to a
        // different item once the lists change.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder holder;
        // A new row is inflated and tagged only when no recycled view is passed; otherwise the
        // holder stored in the tag is reused.
        if(convertView==null) {
            convertView = inflater.inflate(R.layout.item_member_parent, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        final StaffBean groupBean = groupList.get(groupPosition);
        if(null!=groupBean){
            holder.tv_parentName.setText(groupBean.getName());
            // The count comes first and the people string follows it, e.g. 12 followed by that
            // text.
            holder.tv_parentCount.setText(String.format("%s"+mContext.getString(R.string.people), groupBean.getPersonCount()));
        }
        
        if(isExpanded) {
            // A group that is expanded but has no children keeps the closed style.
            List<ClassBean> childBean = childList.get(groupPosition);
            // The divider and open background appear only when the group has at least one child.
            if(null!=childBean && !childBean.isEmpty()){
                holder.iv_line.setVisibility(View.VISIBLE);
                holder.ll_showHide.setBackgroundResource(R.drawable.member_item_onclick_background);
            } else {
                holder.iv_line.setVisibility(View.GONE);
                holder.ll_showHide.setBackgroundResource(R.drawable.member_item_background);
            }

            // The arrow follows isExpanded alone, even for a group with no children.
            holder.iv_switch.setImageResource(R.mipmap.arrow_expend);
        } else {
            holder.iv_line.setVisibility(View.GONE);
            holder.ll_showHide.setBackgroundResource(R.drawable.member_item_background);
            holder.iv_switch.setImageResource(R.mipmap.arrow_close);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        if(convertView==null) {
            convertView = inflater.inflate(R.layout.item_member_child, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        List<ClassBean> classBeanList = childList.get(groupPosition);
        // With no children list, the row is returned without filling its texts.
        if(null==classBeanList || classBeanList.isEmpty()){
            return convertView;
        }

        final ClassBean classBean = classBeanList.get(childPosition);
        if(null==classBean) return convertView;
        holder.tv_className.setText(classBean.getName());
        holder.tv_counts.setText(String.format("%s"+mContext.getString(R.string.people), classBean.getPersonCount()));
        // The last child of a group gets a different background from the children above it.
        if(isLastChild) {
            convertView.setBackgroundResource(R.drawable.member_item_child_background);
        } else {
            convertView.setBackgroundResource(R.drawable.member_item_child_show_background);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so the list can deliver taps on any child row.
        return true;
    }

    /**
     * Group row holder kept in the row's tag; its fields are assigned by
     * MemberListAdapter$GroupViewHolder_ViewBinding.
     */
    static class GroupViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_switch)
        ImageView iv_switch;
        @BindView(R.id.ll_showHide)
        LinearLayout ll_showHide;
        @BindView(R.id.tv_parentName)
        TextView tv_parentName;
        @BindView(R.id.tv_parentCount)
        TextView tv_parentCount;
        @BindView(R.id.iv_line)
        View iv_line;

        GroupViewHolder(View view){
            super(view);
        }
    }

    /**
     * Child row holder kept in the row's tag; its two text views are assigned by
     * MemberListAdapter$ChildViewHolder_ViewBinding.
     */
    static class ChildViewHolder extends BaseViewHolder{
        @BindView(R.id.tv_className)
        TextView tv_className;
        @BindView(R.id.tv_counts)
        TextView tv_counts;
        ChildViewHolder(View view){
            super(view);
        }
    }
}
