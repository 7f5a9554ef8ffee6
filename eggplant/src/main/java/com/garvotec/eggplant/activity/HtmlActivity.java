/*
 * Shows a web page in mWebView; the address arrives as the EXTRA_URL string extra that start()
 * puts on the intent, and it is loaded once the views are bound.
 */
package com.garvotec.eggplant.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.base.BasePresenter;

import butterknife.BindView;

/**
 * @description: 网页
 */
public class HtmlActivity extends BaseActivity<BasePresenter> {

    /**
     * Package-private so ProtocolActivity, which reuses this screen, can put its own address under
     * the same key.
     */
    static final String EXTRA_URL = "url";

    @BindView(R.id.webView)
    WebView mWebView;

    public static void start(Activity activity, String url) {
        activity.startActivity(new Intent(activity, HtmlActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_html;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
