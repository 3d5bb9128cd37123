/*
 * Base activity for the app's screens. attachBaseContext runs first, opening the "itPower"
 * preferences and applying the stored language. onCreate then locks portrait, sets the subclass
 * layout, binds views, registers on EventBus, and calls initView and then initBack. onDestroy
 * undoes the binding and registration and closes a showing dialog. A LoginStatusEvent sends the
 * user to the main or login screen and finishes this one. Helpers cover the "isMain" flag, runtime
 * permissions, a two-button confirm dialog and a length-capping input filter.
 */
package com.teltator.organization.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.MainActivity;
import com.teltator.organization.R;
import com.teltator.organization.activity.LoginActivity;
import com.teltator.organization.inter.DialogCallBack;
import com.teltator.organization.inter.PermissionCallBack;
import com.teltator.organization.net.LoginStatusEvent;
import com.teltator.organization.utils.LanguageType;
import com.teltator.organization.utils.LanguageUtils;
import com.teltator.organization.utils.ToastUtils;
import com.teltator.organization.utils.XLog;
import com.yanzhenjie.permission.AndPermission;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc : Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    protected SharedPreferences preferences;
    /**
     * Holds the last dialog built by actionSweetDialog. Each call replaces it, and onDestroy can
     * only dismiss the one still held here.
     */
    protected SweetAlertDialog sweetAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        // Binding must follow setContentView, so the views exist, and precede initView and
        // initBack, which use the bound fields.
        unbinder = ButterKnife.bind(this);
        // EventBus rejects registering a class with no @Subscribe method. onMessageEvent meets
        // that need, and onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();
        initBack();
    }

    /*选择系统语言*/
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // This must follow super.attachBaseContext, which supplies the base context that
        // getSharedPreferences relies on. Since it runs before onCreate, preferences is already
        // set for subclass code.
        preferences = getSharedPreferences("itPower", MODE_PRIVATE);
        initLanguage();

    }

    /*切换语言*/
    protected void initLanguage() {
        // With no stored value the device language is used. Any value containing CHINESE's
        // language string selects Chinese, and every other value selects English.
        String language = preferences.getString("language",
                Locale.getDefault().getLanguage());//default system language
        if (language.contains(LanguageType.CHINESE.getLanguage())) {
            LanguageUtils.switchLanguage(this, Locale.CHINESE);
        } else {
            //other language switch english
            LanguageUtils.switchLanguage(this, Locale.ENGLISH);
        }
    }

    /**
     * 返回布局资源ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化回退按钮
     */
    protected void initBack() {

    }

    @Override
    protected void onDestroy() {
        try {
            // Any exception from unbinding is swallowed so EventBus unregistration and dialog
            // dismissal still run.
            unbinder.unbind();
        } catch (Exception ignored) {

        }
        EventBus.getDefault().unregister(this);
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed first.
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismiss();
        }
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginStatusEvent statusEvent) {
        if (statusEvent == null) {
            return;
        }
        // Type "1" opens MainActivity. Any other type, null included, clears isLogin and
        // deviceName and opens LoginActivity. Either way this activity finishes.
        if ("1".equals(statusEvent.getType())) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isLogin", false);//是否登录了
            editor.putString("deviceName", "");
            editor.apply();
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }

    protected SharedPreferences.Editor getEditor() {
        if (preferences == null) {
            return null;
        }
        return preferences.edit();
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

    /*申请权限*/
    protected void requestPermission(String[] permissions, final PermissionCallBack permissionCallBack) {
        // Both outcomes go through permissionCallBack, so it must be non-null.
        AndPermission.with(this).runtime()
                .permission(permissions)
                .onGranted(permissionList -> permissionCallBack.permissionSuccess())
                .onDenied(permissionList -> {
                    //拒绝权限
                    XLog.e("PERMISSION", "权限被拒绝");
                    permissionCallBack.permissionFailed();
                }).start();
    }

    /* 显示弹窗*/
    protected void actionSweetDialog(String title, String confrim, final DialogCallBack dialogCallBack) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_alert_diaglog, null);
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        RoundRelativeLayout cancel = dialogView.findViewById(R.id.round_cancel);
        RoundRelativeLayout confirm = dialogView.findViewById(R.id.round_confirm);
        tvContent.setText(confrim);
        sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        sweetAlertDialog.setTitle(title);
        // The built-in confirm button is hidden, and the layout's round_cancel and round_confirm
        // views act as the buttons.
        sweetAlertDialog.hideConfirmButton();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reads the sweetAlertDialog field, so dismissing comes before the
                // callback. A callback that opens another dialog reassigns the field, and
                // dismissing afterwards would close the new one.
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
        // Not cancelable, so back presses and outside taps do nothing, and only the two buttons
        // close it.
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setCustomView(dialogView);
        sweetAlertDialog.show();
    }

    /**
     * An inner class, because it needs the activity for toasts and strings. type picks the
     * warning: 0, 3 and 4 have messages, and other values truncate without one.
     */
    public class MaxTextInputFilter implements InputFilter {

        private int type;

        private int maxLength;

        public MaxTextInputFilter(int maxLength, int type) {

            this.maxLength = maxLength;

            this.type = type;

        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {

            // keep is the room left once the replaced span dend-dstart is freed. With maxLength
            // 20, an 18-char field and 5 chars pasted with nothing selected, keep is 2 and
            // addLength is 5, so a warning shows and only the first 2 chars go in.
            int keep = maxLength - (dest.length() - (dend - dstart));

            int addLength = end - start;

            if (keep < addLength) {

                // 超出长度时按输入类型提示
                switch (type) {

                    case 0: {

                        ToastUtils.showShortToast(BaseActivity.this, getString(R.string.notPutInOut20));

                        break;

                    }
                    case 3: {

                        ToastUtils.showShortToast(BaseActivity.this, getString(R.string.floatInputNoOver32));

                        break;

                    }
                    case 4: {

                        ToastUtils.showShortToast(BaseActivity.this, getString(R.string.floatInputNoOver64));

                        break;

                    }

                }

            }

            // Returning "" rejects the edit, null accepts source unchanged, and a subsequence
            // keeps just what fits.
            if (keep <= 0) {

                return "";

            } else if (keep >= addLength) {

                return null;

            } else {

                return source.subSequence(start, start + keep);

            }

        }

    }

}
