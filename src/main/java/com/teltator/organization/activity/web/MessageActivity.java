/*
 * Shows the message list by loading Constants.WEB_MESSAGE_LIST_URI into the WebView after
 * BaseWebActivity.initView has prepared it.
 */
package com.teltator.organization.activity.web;

import com.teltator.organization.R;
import com.teltator.organization.base.BaseWebActivity;
import com.teltator.organization.utils.Constants;

public class MessageActivity extends BaseWebActivity {

    @Override
    public void initView() {
        super.initView();
        webView.loadUrl(Constants.WEB_MESSAGE_LIST_URI);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_web;
    }
}
