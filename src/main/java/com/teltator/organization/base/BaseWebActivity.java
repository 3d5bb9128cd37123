/*
 * Sets up the WebView with JavaScript and DOM storage and exposes a JsBridge to page scripts under
 * the name android. The page drives the screen through JsBridgeInterface: setNavTitle and
 * setNavRightTitle fill the title bar, and startOpenPhotos stores the JSON it sends as modelBean
 * and opens the image picker. onActivityResult wraps the first picked image as a multipart form
 * part and hands it to upLoadImage, which subclasses override. Back walks web history before
 * leaving the screen.
 */
package com.teltator.organization.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.teltator.organization.R;
import com.teltator.organization.js.JsBridge;
import com.teltator.organization.js.JsBridgeInterface;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A screen that shows a web page with the app's JsBridge attached as "android": the page sets the
 * titles, and asks for a head picture, which is picked and handed to upLoadImage.
 */
public abstract class BaseWebActivity extends BaseDealActivity implements JsBridgeInterface {
    /**
     * Request code that onActivityResult matches to tell picker results apart from others.
     */
    private static final int IMAGE_PICKER = 100;
    protected WebView webView;
    protected TextView tv_save;
    /** What the page sent with its upload request; its ip is the server the picture goes to. */
    protected ModelBean modelBean;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initView() {
        webView = findViewById(R.id.webView);
        tv_save = findViewById(R.id.tv_save);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps page links loading inside this WebView rather than handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        JsBridge jsBridge = new JsBridge(webView, this);
        jsBridge.setJsBridge(this);
        // Registered after the settings above, so page scripts can call the bridge as
        // window.android once a page loads.
        webView.addJavascriptInterface(jsBridge, "android");
    }

    @Override
    public void startOpenPhotos(String userCode) {
        try {
            // Invalid JSON leaves modelBean null and the picker still opens, so an upLoadImage
            // override has to cope with a null modelBean.
            modelBean = new Gson().fromJson(userCode, ModelBean.class);
        } catch (JsonSyntaxException e) {
            modelBean = null;
        }
        startActivityForResult(new Intent(this, ImageGridActivity.class), IMAGE_PICKER);
    }

    @Override
    public void setNavTitle(String title) {
        tv_title.setText(title);
    }

    @Override
    public void setNavRightTitle(String title) {
        tv_save.setText(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker and a missing intent.
        if (requestCode != IMAGE_PICKER || resultCode != ImagePicker.RESULT_CODE_ITEMS || data == null) {
            return;
        }
        @SuppressWarnings("unchecked")
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        if (images == null || images.isEmpty()) {
            return;
        }
        // Only the first picked image is sent, even if several were chosen.
        File file = new File(images.get(0).path);
        upLoadImage(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("image/*")))
                .build());
    }

    /** Uploads the picked picture; the screens that take uploads override it. */
    protected void upLoadImage(RequestBody requestBody) {
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's history first and leaves the screen only when there is
        // none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Gson fills ip by reflection from the page's JSON; any other JSON fields are ignored.
     */
    public static class ModelBean {
        private String ip;

        public String getIp() {
            return ip;
        }
    }
}
