/*
 * Shows one web page in a WebView. onCreate reads the title, URL, share title, share image and bar
 * colours from the intent extras using AroundWebActivity's keys, sets up the bars, creates the
 * WebView in code and loads the URL. The progress bar appears when a page starts, follows the
 * WebChromeClient progress, and hides when the page finishes. Back presses step back through the
 * WebView's history before closing the activity, and onDestroy detaches and destroys the WebView.
 */
package com.mellarex.dajiaxiaojia.web;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.utils.StringUtil;

/**
 * @description 网页页面：标题、链接、标题栏颜色由调用方传入（与AroundWebActivity的参数相同）
 */
@SuppressLint("SetJavaScriptEnabled")
public class BaseWebActivity extends BaseActivity {

    private WebView mWebView;
    private FrameLayout mWebViewContainer;
    private ProgressBar mProgress;
    private String mUrl;
    private String mTitle;
    private String mWebTitle;    //分享标题
    private String mImgUrl;    //分享图片链接

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);

        // getExtras returns null when the intent has no extras, and the bundle is used right away,
        // so the starter must always pass extras.
        Bundle bundle = getIntent().getExtras();
        mTitle = bundle.getString(AroundWebActivity.FLAG_PARAMETER_TITLE, getString(R.string.app_name));
        mUrl = bundle.getString(AroundWebActivity.FLAG_PARAMETER_URL);
        // If no share title is passed, it falls back to the page title.
        mWebTitle = bundle.getString(AroundWebActivity.FLAG_PARAMETER_WEB_TITLE, mTitle);
        mImgUrl = bundle.getString(AroundWebActivity.FLAG_PARAMETER_IMG_URL);

        initTitleBar(mTitle);
        // 默认状态栏为白色，否则可以设定标题栏颜色
        setStatusBarWhite(bundle.getBoolean(AroundWebActivity.FLAG_STATUSBAR_WHITE, true));
        setBarColor(bundle.getInt(AroundWebActivity.FLAG_BAR_COLOR, GREEN));

        mWebViewContainer = (FrameLayout) findViewById(R.id.pull_refresh_webview);
        mProgress = (ProgressBar) findViewById(R.id.progressDeterminate);
        // The WebView is created with the application context rather than this activity and added
        // to the container in code, so onDestroy can detach and destroy it explicitly.
        mWebView = new WebView(getApplicationContext());
        mWebViewContainer.addView(mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // DOM storage lets pages use localStorage.
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgress.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgress.setProgress(newProgress);
            }
        });

        // If StringUtil.isNull reports the URL as missing, nothing is loaded and the view stays
        // blank.
        if (!StringUtil.isNull(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    protected void onDestroy() {
        // The view is removed from the hierarchy before it is destroyed.
        mWebViewContainer.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected Class getPresenterClass() {
        // This page uses no presenter, so both class hooks return null.
        return null;
    }

    @Override
    protected Class getViewClass() {
        return null;
    }

    // 网页内可返回时先返回上一页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            // Returning true consumes the key, so the activity stays open while history remains.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
