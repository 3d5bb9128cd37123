/*
 * Connects GroupManagerActivity's annotated view fields to the views of a layout and releases them
 * again. The constructor first lets the superclass bind the base fields. It then looks up each id
 * in the source view and throws if a view is absent or not of the expected type. unbind nulls the
 * same fields and may run only once.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class GroupManagerActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private GroupManagerActivity target;

  public GroupManagerActivity_ViewBinding(GroupManagerActivity target) {
    // Without an explicit source, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public GroupManagerActivity_ViewBinding(GroupManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.menu_layout = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'menu_layout'", LinearLayout.class);
    target.menu_Group = Utils.findRequiredViewAsType(source, R.id.rg_group_menu, "field 'menu_Group'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_groupList, "field 'recyclerView'", RecyclerView.class);
    target.ll_editGroup = Utils.findRequiredViewAsType(source, R.id.ll_editGroup, "field 'll_editGroup'", LinearLayout.class);
    target.ll_createGroup = Utils.findRequiredViewAsType(source, R.id.ll_createGroup, "field 'll_createGroup'", LinearLayout.class);
    target.fab_create = Utils.findRequiredViewAsType(source, R.id.fab_create, "field 'fab_create'", FloatingActionButton.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupManagerActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu_layout = null;
    target.menu_Group = null;
    target.recyclerView = null;
    target.ll_editGroup = null;
    target.ll_createGroup = null;
    target.fab_create = null;
    target.tv_save = null;
    target.ll_empty = null;

    // The base class's fields are released after this class's own.
    super.unbind();
  }
}
