/*
 * Connects IndexFragment to its layout. The constructor finds sixteen views by id under the given
 * root, checks each against its expected class and stores it in the fragment field of the same
 * name, and unbind reverses this. The binding holds the fragment in target until unbind, so the
 * two calls must come in that order, and unbind may run only once. Each id here has to match the
 * @BindView id on the fragment field, so renaming a layout id means changing both places.
 */
package com.teltator.organization.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.organization.R;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as used up.
   */
  private IndexFragment target;

  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    // The third argument is the text used in the failure message when the view is absent or has
    // another type, naming the field it was meant for.
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_student_number = Utils.findRequiredViewAsType(source, R.id.tv_student_number, "field 'tv_student_number'", TextView.class);
    target.tv_student_temperature_number = Utils.findRequiredViewAsType(source, R.id.tv_student_temperature_number, "field 'tv_student_temperature_number'", TextView.class);
    target.tv_student_temperature_error_total = Utils.findRequiredViewAsType(source, R.id.tv_student_temperature_error_total, "field 'tv_student_temperature_error_total'", TextView.class);
    target.tv_student_temperature_wear_total = Utils.findRequiredViewAsType(source, R.id.tv_student_temperature_wear_total, "field 'tv_student_temperature_wear_total'", TextView.class);
    target.tv_total_number_foreigners = Utils.findRequiredViewAsType(source, R.id.tv_total_number_foreigners, "field 'tv_total_number_foreigners'", TextView.class);
    target.tv_today_error_number = Utils.findRequiredViewAsType(source, R.id.tv_today_error_number, "field 'tv_today_error_number'", TextView.class);
    target.tv_foreign_workers_number = Utils.findRequiredViewAsType(source, R.id.tv_foreign_workers_number, "field 'tv_foreign_workers_number'", TextView.class);
    target.rl_student_tem = Utils.findRequiredViewAsType(source, R.id.rl_student_tem, "field 'rl_student_tem'", RelativeLayout.class);
    target.rl_error_student_tem = Utils.findRequiredViewAsType(source, R.id.rl_error_student_tem, "field 'rl_error_student_tem'", RelativeLayout.class);
    target.rl_student_wear = Utils.findRequiredViewAsType(source, R.id.rl_student_wear, "field 'rl_student_wear'", RelativeLayout.class);
    // Both cv_ fields are declared and checked as RelativeLayout, so the layout views with these
    // ids must be RelativeLayout or a subclass of it.
    target.cv_success_tem_list = Utils.findRequiredViewAsType(source, R.id.cv_success_tem_list, "field 'cv_success_tem_list'", RelativeLayout.class);
    target.cv_foreign_workers_failed_number = Utils.findRequiredViewAsType(source, R.id.cv_foreign_workers_failed_number, "field 'cv_foreign_workers_failed_number'", RelativeLayout.class);
    target.ll_visitor_registration = Utils.findRequiredViewAsType(source, R.id.ll_visitor_registration, "field 'll_visitor_registration'", LinearLayout.class);
    target.ll_temperature_inspection = Utils.findRequiredViewAsType(source, R.id.ll_temperature_inspection, "field 'll_temperature_inspection'", LinearLayout.class);
    // The refresh view is looked up as the androidx SwipeRefreshLayout; a layout using any other
    // class under this id fails here.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    // Calling unbind a second time reaches this throw, since the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree, so none of these
    // views may be used after unbind until a new binding is made.
    target.tv_school_name = null;
    target.tv_student_number = null;
    target.tv_student_temperature_number = null;
    target.tv_student_temperature_error_total = null;
    target.tv_student_temperature_wear_total = null;
    target.tv_total_number_foreigners = null;
    target.tv_today_error_number = null;
    target.tv_foreign_workers_number = null;
    target.rl_student_tem = null;
    target.rl_error_student_tem = null;
    target.rl_student_wear = null;
    target.cv_success_tem_list = null;
    target.cv_foreign_workers_failed_number = null;
    target.ll_visitor_registration = null;
    target.ll_temperature_inspection = null;
    target.swipeRefresh = null;
  }
}
