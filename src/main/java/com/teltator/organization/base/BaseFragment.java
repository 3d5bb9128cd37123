/*
 * Base for the app's fragments. onCreateView opens the host activity's "itPower" preferences,
 * inflates the subclass layout, binds views, then calls setImmersionBar and then initView. It also
 * shows and closes a loading dialog. It reads and writes the "isMain" flag under the same key and
 * file as BaseActivity, so activities and fragments share one value.
 */
package com.teltator.organization.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.teltator.organization.R;

import java.util.Objects;

public abstract class BaseFragment extends Fragment {

    protected SharedPreferences preferences;
    private SweetAlertDialog sweetAlertDialog;

    protected abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireNonNull throws when the fragment has no activity. Until this line runs,
        // preferences is null and the helpers below fall back to null, false or doing nothing.
        preferences = Objects.requireNonNull(getActivity()).getSharedPreferences("itPower", Context.MODE_PRIVATE);
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes after inflation and before initView, so the fields are set when initView
        // runs.
        ButterKnife.bind(this, view);
        setImmersionBar();
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void showSweetDialog(Context mContext) {
        // Each call replaces the field, so closeSweetDialog closes only the latest dialog.
        sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.getProgressHelper().setBarColor(ContextCompat.getColor(mContext, R.color.logColor));
        sweetAlertDialog.setTitleText(R.string.loading);
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();
    }

    public void setImmersionBar() {

    }

    protected abstract void initView(View view);

    protected SharedPreferences.Editor getEditor() {
        if (preferences == null) {
            return null;
        }
        return preferences.edit();
    }

    protected void closeSweetDialog() {
        if (sweetAlertDialog == null) {
            return;
        }
        // The field stays set after this dismissal and is cleared only in onDestroy.
        sweetAlertDialog.dismissWithAnimation();

    }

    protected boolean isMain() {
        if (preferences == null) {
            return false;
        }
        return preferences.getBoolean("isMain", false);
    }

    protected void setIsMain(boolean isMain) {
        if (preferences == null) {
            return;
        }
        preferences.edit().putBoolean("isMain", isMain).apply();

    }

    @Override
    public void onDestroy() {
        // Dismissed if still showing, then cleared so the fragment drops its dialog reference
        // before the base teardown.
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismiss();
        }
        sweetAlertDialog = null;
        super.onDestroy();
    }
}
