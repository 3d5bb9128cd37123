/*
 * Runs a general web screen that loads whatever URL arrives in the "path_url" extra. It handles
 * image uploads requested through the base class's upLoadImage hook. The request body is posted
 * with the RetrofitClient API, and the returned text is read as a file name. The page's JavaScript
 * function callbackUploadHead is then called with a download URL built from modelBean's IP. The
 * subscription is tied to the activity lifecycle, so it is dropped at ON_DESTROY.
 */
package com.teltator.organization.activity.web;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.teltator.organization.R;
import com.teltator.organization.base.BaseWebActivity;
import com.teltator.organization.net.RetrofitClient;
import com.teltator.organization.net.RxScheduler;
import com.teltator.organization.utils.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.functions.Consumer;

import java.nio.charset.StandardCharsets;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class AppWebActivity extends BaseWebActivity {


    private String type = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_web;
    }

    @Override
    public void initView() {
        // The base initView must run first so that webView exists before loadUrl.
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            String path = intent.getStringExtra("path_url");
            type = intent.getStringExtra("type");
            webView.loadUrl(path);
        }
    }

    @Override
    protected void upLoadImage(RequestBody requestBody) {
        RetrofitClient.getInstance().getApi().upLoadImg(requestBody)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // With no modelBean there is no IP to build the URL from, so the response
                        // is ignored.
                        if (modelBean == null) return;
                        // Reads a copy of the bytes already buffered in the response source as
                        // UTF-8 text, and treats that text as the stored file name.
                        String result = responseBody.source().getBuffer().
                                clone().readString(StandardCharsets.UTF_8);
                        // The URL is the IP, then "ewap/downloadFile?fileName=", then the name;
                        // for example, IP "<ip>/" and name "a.jpg" give
                        // "<ip>/ewap/downloadFile?fileName=a.jpg". An empty reply makes no
                        // JavaScript call.
                        if (!TextUtils.isEmpty(result))
                            webView.loadUrl(String.format("javascript:callbackUploadHead('%s%s%s')",
                                    modelBean.getIp(), "ewap/downloadFile?fileName=", result));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShortToast(AppWebActivity.this, R.string.netException);
                    }
                });
    }

    /**
     * Disposes the subscription at ON_DESTROY, so a late response no longer reaches the web view
     * of a destroyed activity.
     */
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
