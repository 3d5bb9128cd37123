/*
 * Settings screen: every row is wired to the single onClick handler, which dispatches on the
 * clicked view id. It can log out, open account management, language, about, agreement or privacy
 * pages, show a cache message, or check for a newer app version. initView reads the user name from
 * the intent and fills the version and language labels before any click can happen. Logout asks
 * for confirmation, then stops the HardSdk scan, disconnects, and posts a LoginStatusEvent with no
 * type set.
 */
package com.teltator.organization.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.MainActivity;
import com.teltator.organization.R;
import com.teltator.organization.activity.web.AboutUsActivity;
import com.teltator.organization.activity.web.AppWebActivity;
import com.teltator.organization.base.BaseDealActivity;
import com.teltator.organization.helper.AppVersionHelper;
import com.teltator.organization.inter.DialogCallBack;
import com.teltator.organization.inter.RequestCallBack;
import com.teltator.organization.model.VersionBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.LoginStatusEvent;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.LanguageType;
import com.teltator.organization.utils.ToastUtils;
import com.teltator.organization.utils.VersionCodeUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.rennotec.hardsdk.ProductList.sdk.HardSdk;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingActivity extends BaseDealActivity implements View.OnClickListener {

    @BindView(R.id.round_exit_login)
    protected RoundRelativeLayout round_exit_login;

    @BindView(R.id.rl_account_manager)
    protected RelativeLayout rl_account_manager;

    @BindView(R.id.rl_switch_language)
    protected RelativeLayout rl_switch_language;

    //清理缓存
    @BindView(R.id.rl_noCache)
    protected RelativeLayout rl_noCache;

    //检查版本
    @BindView(R.id.rl_check_version)
    protected RelativeLayout rl_check_version;

    //关于我们
    @BindView(R.id.rl_aboutUs)
    protected RelativeLayout rl_aboutUs;
    //用户服务
    @BindView(R.id.rl_user_service)
    protected RelativeLayout rl_user_service;
    //隐私政策
    @BindView(R.id.rl_privacy_policy)
    protected RelativeLayout rl_privacy_policy;

    @BindView(R.id.btn_back)
    protected FrameLayout btn_back;
    @BindView(R.id.tv_version)
    protected TextView tv_version;
    @BindView(R.id.tv_language)
    protected TextView tv_language;

    /**
     * Passed unchanged to AccountManagerActivity. It can be null when the intent lacks the extra,
     * since only a missing intent yields the empty string.
     */
    protected String userName = "";

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.setting));
        Intent intent = getIntent();
        userName = intent == null ? "" : intent.getStringExtra("userName");
        initLogic();
    }

    private void initLogic() {
        round_exit_login.setOnClickListener(this);
        // Only the account row's visibility depends on isMain; its click listener is set either
        // way.
        if (isMain()) {
            rl_account_manager.setVisibility(View.VISIBLE);
        } else {
            rl_account_manager.setVisibility(View.GONE);
        }
        rl_account_manager.setOnClickListener(this);
        rl_switch_language.setOnClickListener(this);
        rl_noCache.setOnClickListener(this);
        rl_aboutUs.setOnClickListener(this);
        rl_user_service.setOnClickListener(this);
        rl_privacy_policy.setOnClickListener(this);
        rl_check_version.setOnClickListener(this);
        // Shows the installed version name with a "v " prefix, so a name of 2.1.0 is shown as "v
        // 2.1.0".
        tv_version.setText(String.format("v %s",
                VersionCodeUtils.getVersionName(this)));
        // The stored language wins, and the device locale is used only when nothing was saved. The
        // check is a substring match: any stored value containing the Chinese code shows the
        // Chinese label, and every other value shows the English one.
        String language = preferences.getString("language", Locale.getDefault().getLanguage());
        if (language.contains(LanguageType.CHINESE.getLanguage())) {
            tv_language.setText(getString(R.string.language_zh));
        } else {
            tv_language.setText(getString(R.string.language_en));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.round_exit_login:
                actionSweetDialog(getString(R.string.tips),
                        getString(R.string.sureExitThisAccount),
                        new DialogCallBack() {
                            @Override
                            public void confirm() {
                                // Both HardSdk calls run before the logout event is posted; cancel
                                // does nothing, leaving the account signed in.
                                HardSdk.getInstance().stopScan();
                                HardSdk.getInstance().disconnect();
                                //发送退出的事件
                                LoginStatusEvent statusEvent = new LoginStatusEvent();
                                // The event goes out with its type left unset, unlike the type "0"
                                // sent after a password reset.
                                EventBus.getDefault().post(statusEvent);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                break;
            case R.id.rl_account_manager:
                Intent intent = new Intent(this, AccountManagerActivity.class);
                intent.putExtra("userName", userName);
                startActivity(intent);
                break;
            case R.id.rl_switch_language:
                startActivity(new Intent(this, LanguageSwitchActivity.class));
                break;
            case R.id.rl_noCache:
                // Nothing is cleared here; the row only shows the noCache message.
                ToastUtils.showShortToast(this, getString(R.string.noCache));
                break;
            case R.id.rl_aboutUs:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            // The agreement and privacy rows open the same web screen and differ only in the URI
            // passed as path_url.
            case R.id.rl_user_service:
                //用户许可协议
                Intent user = new Intent(this, AppWebActivity.class);
                user.putExtra("path_url", Constants.USER_AGREEMENT_URI);
                startActivity(user);
                break;
            case R.id.rl_privacy_policy:
                Intent policy = new Intent(this, AppWebActivity.class);
                policy.putExtra("path_url", Constants.PRIVACY_POLICY_URI);
                startActivity(policy);
                break;
            case R.id.rl_check_version:
                // The helper gets these callbacks and a converter bound to ON_DESTROY, so a reply
                // that arrives after the screen is destroyed reaches neither callback.
                new AppVersionHelper(new RequestCallBack() {
                    @Override
                    public void onSuccess(BaseBean<VersionBean> bean) {
                        // A code other than the success constant shows the server message and
                        // offers no update.
                        if (Constants.ok.equals(bean.getCode())) {
                            long versionCode = VersionCodeUtils.getVersionCode(SettingActivity.this);
                            // The server's version number is compared with the installed version
                            // code, not the version name. A server value of 12 against an
                            // installed 11 offers the update; 11 against 11 shows the
                            // already-latest message.
                            if (bean.getData().getVersion() > versionCode) {
                                actionSweetDialog(getString(R.string.tips),
                                        getString(R.string.appUpdate),
                                        new DialogCallBack() {
                                            @Override
                                            public void confirm() {
                                                updateAppVersion();
                                            }

                                            @Override
                                            public void cancel() {

                                            }
                                        });
                            } else {
                                ToastUtils.showShortToast(SettingActivity.this, getString(R.string.alreadyTheLatestVersion));
                            }
                        } else {
                            ToastUtils.showShortToast(SettingActivity.this, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(SettingActivity.this, R.string.netException);
                    }
                }, bindAutoDispose()).checkAppVersion();
                break;
        }
    }

    private void updateAppVersion() {
    }

    /**
     * Builds a new converter on each call; any stream using it is disposed when the activity
     * reaches ON_DESTROY.
     */
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    private void startManActivity() {
        Intent intent = new Intent();
        boolean isLogin = preferences.getBoolean("isLogin", false);
        if (isLogin) {
            intent.setClass(this, MainActivity.class);
        } else {
            intent.setClass(this, LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
