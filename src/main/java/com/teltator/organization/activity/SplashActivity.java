/*
 * Launch screen: it shows the logo for the saved language, goes full screen, starts
 * BluetoothService and asks AppVersionHelper for the latest version. The version reply decides
 * when to leave. startManActivity opens MainActivity if the isLogin preference is set, otherwise
 * LoginActivity, and finishes this screen. When the installed version is current, the move waits
 * two seconds on the handler, which onDestroy clears; a request error moves on at once.
 */
package com.teltator.organization.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import com.teltator.organization.MainActivity;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseActivity;
import com.teltator.organization.helper.AppVersionHelper;
import com.teltator.organization.inter.DialogCallBack;
import com.teltator.organization.inter.RequestCallBack;
import com.teltator.organization.model.VersionBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.service.BluetoothService;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.LanguageType;
import com.teltator.organization.utils.LanguageUtils;
import com.teltator.organization.utils.ToastUtils;
import com.teltator.organization.utils.VersionCodeUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Locale;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.iv_splash_en)
    protected ImageView iv_splash_en;
    @BindView(R.id.iv_splash_zh)
    protected ImageView iv_splash_zh;
    /**
     * Created on the thread that builds the activity, so the delayed run comes back on the main
     * thread.
     */
    private final Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        initLogo();
        //全屏方法
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The service is started on every launch, whatever the version check later returns.
        Intent intent = new Intent(this, BluetoothService.class);
        startService(intent);
        verifyAppVersion();
    }

    protected void initLogo() {
        // Follows the same rule as the settings label: any saved value containing the Chinese code
        // picks the Chinese locale and logo, and every other value picks English. With nothing
        // saved, the device language decides.
        String language = preferences.getString("language", Locale.getDefault().getLanguage());
        if (language.contains(LanguageType.CHINESE.getLanguage())) {
            LanguageUtils.switchLanguage(this, Locale.CHINESE);
            iv_splash_en.setVisibility(View.GONE);
            iv_splash_zh.setVisibility(View.VISIBLE);
        } else {
            LanguageUtils.switchLanguage(this, Locale.ENGLISH);
            iv_splash_en.setVisibility(View.VISIBLE);
            iv_splash_zh.setVisibility(View.GONE);
        }
    }

    private void startManActivity() {
        Intent intent = new Intent();
        // Reads false when the preference was never written, so a fresh install goes to login.
        boolean isLogin = preferences.getBoolean("isLogin", false);
        if (isLogin) {
            intent.setClass(this, MainActivity.class);
        } else {
            intent.setClass(this, LoginActivity.class);
        }
        startActivity(intent);
        // Finishing removes the splash screen from the back stack, so pressing back on the next
        // screen does not return here.
        finish();
    }

    private void verifyAppVersion() {
        AppVersionHelper helper = new AppVersionHelper(new RequestCallBack() {
            @Override
            public void onSuccess(BaseBean<VersionBean> bean) {
                // A "1" code with no newer version moves on after the delay; an error code moves
                // on at once, and an offered update once the user declines it.
                if (Constants.ok.equals(bean.getCode())) {
                    long versionCode = VersionCodeUtils.getVersionCode(SplashActivity.this);
                    // Compared as numbers against the installed version code: a server value of 5
                    // with an installed 4 offers the update, and 4 with 4 takes the delayed path.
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
                                        startManActivity();
                                    }
                                });
                    } else {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startManActivity();
                            }
                        }, 2000);
                    }
                } else {
                    ToastUtils.showShortToast(SplashActivity.this, bean.getMsg());
                    startManActivity();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request still moves on immediately, so a network failure never holds
                // the user on this screen.
                startManActivity();
            }
        }, bindAutoDispose());
        helper.checkAppVersion();
    }

    public void updateAppVersion() {
    }

    @Override
    protected void onDestroy() {
        // A screen left within the delay opens nothing more.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Disposes the version request at ON_DESTROY, so a reply that arrives later cannot start
        // another screen from a destroyed splash.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
