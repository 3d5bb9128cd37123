/*
 * Feeds an expandable list in which each StaffBean group has its ClassBean children at the same
 * index in childList. At most one item is selected across all groups and children. A group without
 * children shows a checkbox, and a group with children shows an expand arrow instead. A user's
 * check goes to setUnchecked, which rewrites the checked flag on every bean and refreshes the
 * list. Selection therefore lives in the beans and survives view recycling.
 */
package com.teltator.organization.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teltator.organization.R;
import com.teltator.organization.base.BaseViewHolder;
import com.teltator.organization.model.ClassBean;
import com.teltator.organization.model.StaffBean;

import java.util.List;

public class GroupDistributeAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private List<StaffBean> groupList;
    /**
     * Parallel to groupList: entry i holds group i's children. A null entry means the group has
     * none.
     */
    private List<List<ClassBean>> childList;
    private Context mContext;

    public GroupDistributeAdapter(Context mContext, List<StaffBean> groupList,
                                  List<List<ClassBean>> childList) {
        this.groupList = groupList;
        this.childList = childList;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Neither setter notifies; the caller must refresh the list afterwards.
     */
    public void setGroupList(List<StaffBean> groupList) {
        this.groupList = groupList;
    }

    public void setChildList(List<List<ClassBean>> childList) {
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children.
        return childList.get(groupPosition) == null ? 0 : childList.get(groupPosition).size();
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
        // Ids are plain positions, which is why hasStableIds returns false.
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

        GroupViewHolder holder;
        // Inflates a row and stores its holder as the tag only when there is no view to reuse;
        // otherwise it reuses the stored holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_distribute_parent, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        final StaffBean staffBean = groupList.get(groupPosition);
        if (staffBean != null) {
            holder.tv_parentName.setText(staffBean.getName());
            // This setChecked can fire the listener left from a recycled row. The isPressed check
            // in the listener makes such non-touch changes do nothing.
            holder.cb_group.setChecked(staffBean.isChecked());

            holder.cb_group.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (!compoundButton.isPressed()) return;
                    // Checking a group selects only that group's id; unchecking it clears every
                    // selection.
                    if (b)
                        setUnchecked(staffBean.getId(), null);
                    else setUnchecked(null, null);
                }
            });
        }

        List<ClassBean> classBeanList = childList.get(groupPosition);
        // INVISIBLE rather than GONE keeps the hidden arrow or checkbox occupying its space, so
        // rows stay aligned.
        if (classBeanList == null || classBeanList.isEmpty()) {
            holder.iv_switch.setVisibility(View.INVISIBLE);
            holder.cb_group.setVisibility(View.VISIBLE);
        } else {
            holder.iv_switch.setVisibility(View.VISIBLE);
            holder.cb_group.setVisibility(View.INVISIBLE);
        }
        // When expanded, the divider and highlighted background are shown only if the group has
        // children; the arrow image switches in both cases.
        if (isExpanded) {
            if (classBeanList != null && !classBeanList.isEmpty()) {
                holder.iv_line.setVisibility(View.VISIBLE);
                holder.ll_showHide.setBackgroundResource(R.drawable.member_item_onclick_background);
            }
            holder.iv_switch.setImageResource(R.mipmap.arrow_expend);
        } else {
            holder.iv_line.setVisibility(View.GONE);
            holder.ll_showHide.setBackgroundResource(R.drawable.member_item_background);
            holder.iv_switch.setImageResource(R.mipmap.arrow_close);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, final boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_distribute_child, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        List<ClassBean> classBeanList = childList.get(groupPosition);
        // Returns the row unchanged if there is no child data, so a recycled view keeps its old
        // content.
        if (classBeanList == null || classBeanList.isEmpty()) return convertView;

        final ClassBean classBean = classBeanList.get(childPosition);
        if (classBean == null) return convertView;

        holder.tv_className.setText(classBean.getName());
        holder.cb_group.setChecked(classBean.isChecked());

        holder.cb_group.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ignores changes made by binding code and reacts only to a pressed checkbox.
                if (!compoundButton.isPressed()) return;
                if (b)
                    setUnchecked(null, classBean.getId());
                else setUnchecked(null, null);
            }
        });

        // A final copy is needed so the anonymous click listener can reach the holder.
        final ChildViewHolder childViewHolder = holder;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pressing the box first lets the isPressed check accept the change. A row tap can
                // only select; if the box is already checked, setChecked(true) changes nothing and
                // the listener does not fire.
                childViewHolder.cb_group.setPressed(true);
                childViewHolder.cb_group.setChecked(true);
            }
        });

        // The last child of a group gets its own background.
        if (isLastChild)
            convertView.setBackgroundResource(R.drawable.member_item_child_background);
        else
            convertView.setBackgroundResource(R.drawable.member_item_child_show_background);


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Clears every checked flag except the matching id in each level. For example, parentID "7"
     * with childID null checks only groups whose id is "7" and unchecks all children, while (null,
     * null) clears everything. Null beans and null or empty child lists are skipped, and childList
     * itself must be non-null.
     */
    public void setUnchecked(String parentID, String childID) {
        for (StaffBean bean : groupList) {
            if (bean == null) continue;
            if (!TextUtils.isEmpty(parentID) && parentID.equals(bean.getId())) {
                bean.setChecked(true);
            } else {
                bean.setChecked(false);
            }
        }
        for (List<ClassBean> beanList : childList) {
            if (beanList == null || beanList.isEmpty()) continue;

            for (ClassBean bean : beanList) {
                if (bean == null) continue;
                if (!TextUtils.isEmpty(childID) && childID.equals(bean.getId())) {
                    bean.setChecked(true);
                } else {
                    bean.setChecked(false);
                }
            }
        }
        // Redraws every visible row so the checkboxes reflect the new flags.
        notifyDataSetChanged();
    }

    /**
     * ChildViewHolder's fields are assigned by GroupDistributeAdapter$ChildViewHolder_ViewBinding.
     */
    static class ChildViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_className)
        TextView tv_className;
        @BindView(R.id.cb_group)
        CheckBox cb_group;

        ChildViewHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * GroupViewHolder's fields are assigned by GroupDistributeAdapter$GroupViewHolder_ViewBinding.
     */
    static class GroupViewHolder extends BaseViewHolder {

        @BindView(R.id.ll_showHide)
        LinearLayout ll_showHide;
        @BindView(R.id.iv_switch)
        ImageView iv_switch;
        @BindView(R.id.tv_parentName)
        TextView tv_parentName;
        @BindView(R.id.cb_group)
        CheckBox cb_group;
        @BindView(R.id.iv_line)
        View iv_line;

        GroupViewHolder(View rootView) {
            super(rootView);
        }
    }

}
