/*
 * Opens a fixed mobile news address in an embedded WebView and keeps link navigation inside it.
 * initView binds the views, starts the load, builds the WebViewClient and WebChromeClient, applies
 * the WebSettings and then installs both clients. The two client fields are written only by
 * initClient and initChrome and read once in initView. onDetach tears the WebView down and clears
 * its cache along with the cookie store.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.velvelin.melody.lotterytrend.R;

/**
 * 新闻页面
 */

public class NewsFragment extends BaseFragment {


    private static final String TAG = "NewsFragment";

    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.web)
    WebView web;

    /**
     * Both stay null until initChrome and initClient run, and those must run before the
     * setWebChromeClient and setWebViewClient calls in initView, or null clients would be
     * installed.
     */
    private WebChromeClient mChromeClient;
    private WebViewClient mClient;

    /**
     * Start page loaded by initView, and the only address this fragment opens itself.
     */
    public static final String WEB = "https://m.500.com/info/article/19/";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_main;
    }

    @Override
    protected void iniOnClick() {
    }

    @Override
    protected void initView() {
        // Binding has to come first, since web and progress are null until ButterKnife fills them.
        ButterKnife.bind(this, mView);
        // 加载网址
        web.loadUrl(WEB);
        // 初始化客户端设置
        initClient();
        // 初始化Chrome
        initChrome();
        // 初始化WebView的设置
        initSetting();
        // 添加webView的Client
        web.setWebViewClient(mClient);
        web.setWebChromeClient(mChromeClient);

    }

    private void initChrome() {
        // onReceivedTitle only defers to WebChromeClient's own handling, and onProgressChanged
        // drops the value it receives.
        mChromeClient = new WebChromeClient(){

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        };
    }

    private void initSetting() {
        WebSettings settings = web.getSettings();
        // 设置运行使用js
        settings.setJavaScriptEnabled(true);
        // 设置运行js 开启自动弹出窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置加载方式  默认加载方式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启网页新式存储
        settings.setDomStorageEnabled(true);
        // 开启数据库
        settings.setDatabaseEnabled(true);
        // 离线缓存
        settings.setAppCacheEnabled(true);
        // 支持文件访问
        settings.setAllowFileAccess(true);
        // 支持存储保存密码
        settings.setSavePassword(true);
        // 支持缩放
        settings.setSupportZoom(true);
        // 支持整个网页缩放布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 使用宽视口
        settings.setUseWideViewPort(true);
    }

    private void initClient() {
        // A new anonymous client is created on each call. initView calls this once, before
        // setWebViewClient reads mClient.
        mClient = new WebViewClient() {
            // Returning false lets this WebView load the link itself, so navigation stays inside
            // the fragment. Only a null or empty url is loaded here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.getHitTestResult();
                if (TextUtils.isEmpty(url)){
                    web.loadUrl(url);
                    return true;
                }else {
                    return  false;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        };
    }

    @Override
    public void onDetach() {
        // Runs when the fragment leaves its host. clearCache(true) deletes disk cache files as
        // well as memory, and after destroy no method may be called on this WebView again.
        super.onDetach();
        web.clearCache(true);
        web.destroy();
        // CookieManager is a process-wide singleton, so this clears cookies for every WebView in
        // the app, not only this one.
        CookieManager manager = CookieManager.getInstance();
        manager.removeAllCookie();
    }
}
