/*
 * Shows a web page or an inline HTML string in a WebView that is created in code and configured
 * from intent extras, which also set the title bar, the status bar color and a phone number.
 * MyWebViewClient keeps link navigation inside the same WebView unless OverrideUrlLoading claims
 * the URL. Together with MyWebChromeViewClient it drives the progress bar: the bar is shown when a
 * page starts, filled as loading advances and hidden when the page finishes. The back key walks
 * the WebView history before leaving the activity, downloads are handed to other apps, and the
 * call button places a phone call once CALL_PHONE is granted.
 */
package com.mellarex.dajiaxiaojia.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.utils.LogUtil;
import com.mellarex.dajiaxiaojia.utils.StringUtil;

/**
 * @description WebView使用
 */
@SuppressLint("SetJavaScriptEnabled")
public class AroundWebActivity extends BaseActivity {

    /**
     * These are the keys for the intent extras read in onCreate, and a caller must put its values
     * under these exact strings.
     */
    public static final String FLAG_PARAMETER_TITLE = "title";
    /**
     * Request code for the CALL_PHONE request, matched again in onRequestPermissionsResult.
     */
    public static final int PERMISSION_PHONE = 273;
    public static final String FLAG_PHONE_NUM = "phoneNum";
    public static final String FLAG_STATUSBAR_WHITE = "statusBarWhite";
    public static final String FLAG_BAR_COLOR = "barColor";
    public static final String FLAG_PARAMETER_URL = "URL";
    public static final String FLAG_PARAMETER_WEB_TITLE = "webTitle";
    public static final String FLAG_PARAMETER_DATA = "data";
    /**
     * 微信分享所需的最低版本
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    public static final String FLAG_PARAMETER_IMG_URL = "imgUrl";
    /**
     * 微信api，本页面只用到分享功能
     */
    private IWXAPI mWXApi;

    private WebView mWebView;
    private FrameLayout mWebViewContainer;
    private ProgressBar mProgress;
    /**
     * Starts as the URL extra and is overwritten in onPageStarted, so after any navigation it
     * holds the page that last began loading.
     */
    private String mUrl;
    private String mTitle;
    private String mWebTitle;
    private String mWebData;
    private String mImgUrl;    //分享图片链接
    /**
     * Number dialed by call(); when the extra is absent it stays null and a granted call request
     * does nothing.
     */
    private String mPhone;

    private Boolean mStatusBarWhite;
    private int mBarColor;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_around_web);

        // The activity must be started with extras, because getExtras() returns null when the
        // intent has none and the reads below would then throw.
        Bundle bundle = getIntent().getExtras();
        // The title falls back to the app name and the web title falls back to that resolved
        // title, so with neither extra set both equal the app name.
        mTitle = bundle.getString(FLAG_PARAMETER_TITLE, getString(R.string.app_name));
        mUrl = bundle.getString(FLAG_PARAMETER_URL);
        mWebTitle = bundle.getString(FLAG_PARAMETER_WEB_TITLE, mTitle);
        mImgUrl = bundle.getString(FLAG_PARAMETER_IMG_URL, "http://203.0.113.10:8020/pic/headImg/112233.png");
        mPhone = bundle.getString(FLAG_PHONE_NUM);

        initTitleBar(mTitle);

        // 默认状态栏为白色
        mStatusBarWhite = bundle.getBoolean(FLAG_STATUSBAR_WHITE, true);
        setStatusBarWhite(mStatusBarWhite);

        // 如果状态栏不是白色，可以设定颜色
        mBarColor = bundle.getInt(FLAG_BAR_COLOR, GREEN);
        setBarColor(mBarColor);
        // Binding after setContentView lets ButterKnife find call_txt in the inflated layout and
        // route its clicks to callTxt.
        ButterKnife.bind(this);
        mWebViewContainer = (FrameLayout) findViewById(R.id.pull_refresh_webview);
        mProgress = (ProgressBar) findViewById(R.id.progressDeterminate);
        // The WebView is built with the application context and attached to the container by hand,
        // which is why onDestroy detaches it from the container before destroying it.
        mWebView = new WebView(getApplicationContext());
        mWebViewContainer.addView(mWebView);
        // 打开JavaScript支持
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Some older WebView versions register these three bridge objects on their own; removing
        // them means page script can reach only the interfaces this class adds.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setSavePassword(false);
        //noinspection deprecation
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setSaveFormData(false);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeViewClient());
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setBuiltInZoomControls(true);

        // 设置可以与js方法交互（仅开放带 @JavascriptInterface 注解的方法）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Exposes this activity to page scripts under the name memedai, but only on API 17 and
            // later.
            mWebView.addJavascriptInterface(this, "memedai");
        }

        mWebView.getSettings().setDomStorageEnabled(true); // 开启DOM storage
        // 1024 * 1024 * 4 = 4,194,304 bytes.
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 4); // 应用缓存上限 4MB
        mWebView.getSettings().setAppCachePath(this.getApplicationContext().getCacheDir().getAbsolutePath()); // 应用缓存目录
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);

        // StringUtil.isNull guards both loads, so an intent with neither a URL nor data leaves a
        // blank page.
        if (!StringUtil.isNull(mUrl)) {
            mWebView.loadUrl(mUrl);

        }

        // If both a URL and data are supplied, this loadData call comes after loadUrl and the
        // inline HTML replaces the URL load.
        mWebData = bundle.getString(FLAG_PARAMETER_DATA);
        if (!StringUtil.isNull(mWebData)) {
            mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
            // The MIME string carries the charset, and a null encoding argument means the data is
            // not base64.
            mWebView.loadData(mWebData, "text/html; charset=UTF-8", null);
        }

    }

    @Override
    protected void onResume() {
        if (mWebView != null) {
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: the WebView leaves the view tree first, then it is hidden and destroyed,
        // and finally its client and listeners are cleared.
        if (mWebView != null) {
            mWebViewContainer.removeAllViews();
            mWebView.removeAllViews();
            mWebView.setVisibility(View.GONE);
            mWebView.destroy();
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.setDownloadListener(null);
        }
        super.onDestroy();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected Class getViewClass() {
        return null;
    }

    /**
     * 覆写该方法，根据需求判断是否使用自定义网页加载
     *
     * @param url 要加载的链接
     * @return 如果需要自定义加载该URL则返回true
     */
    protected boolean OverrideUrlLoading(final String url) {

        // Default false, so MyWebViewClient loads every link inside this WebView; a subclass
        // returns true for URLs it handles itself, and those are then not loaded here.
        return false;

    }

    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        // Back steps through the page history while there is any; on the first page, and for every
        // other key, the default handling runs, which for back closes the activity.
        if (mWebView.canGoBack() && keyCoder == KeyEvent.KEYCODE_BACK) {
            mWebView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCoder, event);
        }
    }

    /**
     * 分享到
     *
     * @param flag        0分享到微信好友,其它为微信朋友圈;
     * @param shareUrl    分享的链接
     * @param title       分享的标题
     * @param description 分享的描述
     * @param data        分享图标数据
     */
    private void wxShare(int flag, String shareUrl, String title, String description, byte[] data) {

        if (mWXApi == null) {
            mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        }

        if (!mWXApi.isWXAppInstalled()
                || mWXApi.getWXAppSupportAPI() < TIMELINE_SUPPORTED_VERSION) {
            showToast("请安装微信或升级至最新版本");
            return;
        }
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (data != null) {
            msg.thumbData = data;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = (flag == 0) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        mWXApi.sendReq(req);
    }

    @OnClick(R.id.call_txt)
    public void callTxt() {
        // With permission already granted the call starts at once; otherwise the system dialog is
        // shown and the answer arrives in onRequestPermissionsResult under PERMISSION_PHONE.
        int phonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        boolean hasPhonePermission = phonePermission == PackageManager.PERMISSION_GRANTED;
        if (hasPhonePermission) {
            call();
        } else {
            // The rationale check only logs, and the permission request below is made either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                LogUtil.logD("多次申请sdcard权限");
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_PHONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_PHONE) {
            // An empty grantResults array, which the platform returns when the request is
            // interrupted, is treated as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //同意权限申请
                call();
            } else {
                //拒绝权限申请
                showToast(getString(R.string.no_permission));
            }
        }
    }

    private void call() {
        if (mPhone != null) {
            // The number is put into a tel: URI, so 12345 becomes tel:12345, and ACTION_CALL dials
            // it directly instead of opening the dialer.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhone));
            // ACTION_CALL needs CALL_PHONE, so the permission is checked again here even though
            // both callers reach this method only after it was granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        }
    }

    /**
     * webviewClient
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * This always returns true, so the WebView never loads the link by itself; loading happens
         * only through the explicit loadUrl below, when OverrideUrlLoading declines the URL.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // 如果需要自定义加载该URL则返回true
            if (!OverrideUrlLoading(url)) {

                view.loadUrl(url);

            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Records each started page's URL in mUrl and shows the progress bar, which
            // onPageFinished hides again.
            mUrl = url;
            mProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgress.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {

            // Any download, whatever its MIME type or size, is opened as a URL in another app, and
            // startActivity throws ActivityNotFoundException if no app can view it.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private class MyWebChromeViewClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // newProgress runs from 0 to 100 as the page loads and is copied straight into the
            // progress bar.
            mProgress.setProgress(newProgress);
        }
    }
}
