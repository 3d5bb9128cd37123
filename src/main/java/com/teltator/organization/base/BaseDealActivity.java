/*
 * Base for screens with a back button and title. It adds the btn_back and tv_title bindings,
 * styles the status bar white with dark icons, and routes back taps to onBackPressed. The back
 * listener is set in initBack, which BaseActivity.onCreate calls after binding, and the status bar
 * is styled only after that whole setup returns. actionSweetDialog matches the base version except
 * that it drops the window title.
 */
package com.teltator.organization.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.flyco.roundview.RoundRelativeLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.teltator.organization.R;
import com.teltator.organization.inter.DialogCallBack;

/**
 * Desc : 标题需要设置View的Activity基类
 */
public abstract class BaseDealActivity extends BaseActivity {
    /**
     * Every subclass layout must contain btn_back and tv_title, since the binding treats both as
     * required.
     */
    @BindView(R.id.btn_back)
    protected FrameLayout btn_back;//回退按钮

    @BindView(R.id.tv_title)
    protected TextView tv_title;//标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fitsSystemWindows pads the content below the status bar, and statusBarColor takes a
        // color resource id.
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public void setImmersive(boolean isImmersive) {
        super.setImmersive(isImmersive);
    }

    @Override
    protected void initBack() {
        super.initBack();
        // btn_back is non-null here only because BaseActivity.onCreate binds views before calling
        // initBack.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void actionSweetDialog(String title, String confrim, final DialogCallBack dialogCallBack) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_alert_diaglog, null);
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        RoundRelativeLayout cancel = dialogView.findViewById(R.id.round_cancel);
        RoundRelativeLayout confirm = dialogView.findViewById(R.id.round_confirm);
        tvContent.setText(confrim);
        sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        sweetAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉dialog的标题，需要在setContentView()之前
        sweetAlertDialog.setTitle(title);
        sweetAlertDialog.hideConfirmButton();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sweetAlertDialog.dismiss();
                dialogCallBack.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sweetAlertDialog.dismiss();
                dialogCallBack.confirm();
            }
        });
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setCustomView(dialogView);
        sweetAlertDialog.show();
    }

    @Override
    protected void onDestroy() {
        sweetAlertDialog = null;
        super.onDestroy();
    }
}
