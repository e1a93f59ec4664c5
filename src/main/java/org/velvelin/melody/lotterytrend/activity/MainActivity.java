/*
 * Shows a web page in a WebView, taking the URL and the footer visibility from the launch intent;
 * the footer has home, back, forward and refresh buttons. init starts loading the URL, then builds
 * the page client, the chrome client and the settings and attaches them. The two clients drive a
 * progress bar while pages load. The hardware back key first walks back through the web history;
 * once none is left, two presses within two seconds end the process. onDestroy destroys the
 * WebView and clears its cache and all cookies.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.velvelin.melody.lotterytrend.R;

public class MainActivity extends AppCompatActivity {

    public static final String TAG = "MainActivity";

    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.first)
    LinearLayout mFirst;
    @BindView(R.id.left)
    LinearLayout mLeft;
    @BindView(R.id.right)
    LinearLayout mRight;
    @BindView(R.id.refresh)
    LinearLayout mRefresh;
    @BindView(R.id.progress2)
    ProgressBar mProgress2;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.root)
    FrameLayout mRoot;
    @BindView(R.id.foot)
    LinearLayout mFoot;

    private int position = 0;
    private boolean isBtn = false;
    /**
     * The permissions that isGrantEternalRW checks and requests; the array holds only external
     * storage write.
     */
    private String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ArrayList<String> mList = new ArrayList<>();

    public static final String WEB = "http://lottery.example";
    private WebViewClient mClient;
    private WebChromeClient mChromeClient;
    private String mUrl;

    /**
     * "url" is the page loaded at start and again by the home button; a nonzero "open" shows the
     * footer.
     */
    public static Intent getInstance(Context context,String url,int open) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("open",open);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        // A missing "open" extra reads as 0, so the footer stays hidden unless the caller passes a
        // nonzero value.
        if (getIntent().getIntExtra("open",0)==0){
            mFoot.setVisibility(View.GONE);
        }else{
            mFoot.setVisibility(View.VISIBLE);
        }
        web.loadUrl(getIntent().getStringExtra("url"));

        initClient();
        initChrome();
        initSetting();

        web.setWebViewClient(mClient);
        web.setWebChromeClient(mChromeClient);

        initOnClick();
    }


    private void initOnClick() {
        mFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the launch URL; clearHistory empties the back/forward list recorded
                // so far, so the left button and the back key cannot return to pages visited
                // before it.
                web.reload();
                web.clearHistory();
                web.loadUrl(getIntent().getStringExtra("url"));
            }
        });

        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                web.goBack();
            }
        });

        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                web.goForward();
            }
        });

        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                web.reload();
            }
        });
    }

    private void initChrome() {
        mChromeClient = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The WebView reports progress as 0 to 100, which is copied straight into the bar;
                // the page client shows and hides the bar.
                progress.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
    }

    private void initSetting() {
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);//是否启用js功能
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//建议优先自动加载缓存
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled (true);//应用可以有缓存
        settings.setAllowFileAccess(true);
        // The two file-URL restrictions can only be set from API 16 up. Setting both to false
        // stops pages loaded from file URLs from reading other files or other origins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setSavePassword(true);//当webview访问的页面需要人为自动填充用户名密码信息时
        settings.setSupportZoom(true);//是否支持缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//使用内容适应
        settings.setUseWideViewPort(true);//以上两句为了使页面自适应webview
    }

    private void initClient() {
        mClient = new WebViewClient() {
            // Returning true cancels the navigation, so any URL containing the listed team-share
            // page prefix is blocked outright. Otherwise the hit test decides: if the navigation
            // came from a touched element with extra data such as a link target, the URL is loaded
            // in this same WebView and claimed. If that extra is empty, false lets the WebView
            // load it normally.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回 false 正常加载  true 无法加载
                Log.e(TAG, "shouldOverrideUrlLoading: " + url);
                if (url.contains("https://sports.qq.com/kbsweb/kbsshare/team.htm?")) {
                    return true;
                }
                WebView.HitTestResult hr = view.getHitTestResult();
                if (TextUtils.isEmpty(hr.getExtra())) {
                    return false;
                } else {
                    web.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown when each page starts loading and hidden again in
                // onPageFinished.
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progress.setVisibility(View.GONE);
            }
        };
    }

    /**
     * The back key is consumed while the WebView has history. Otherwise default handling runs,
     * which leads to onBackPressed and its two-press exit rule.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //确认按键为返回键并且能够回退
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
            web.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearCache(true) also removes the cached files on disk. CookieManager is one instance
        // for the whole process, so removeAllCookie clears cookies for every WebView in the app.
        web.clearCache(true);
        web.destroy();

        CookieManager cm = CookieManager.getInstance();
        cm.removeAllCookie();
    }

    /**
     * Time of the last back press that showed the exit hint; two presses less than 2000 ms apart
     * call System.exit(0).
     */
    private long firstTime = 0;
    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            System.exit(0);
        }
    }

    /**
     * On API 23 and up, requests the storage permission with request code 10, but only if it is
     * not already granted. Below API 23 it does nothing.
     */
    public void isGrantEternalRW(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (hasUngrantedPermission(permission)){
                requestPermissions(permission, 10);
            }
        }
    }

    // 返回 true 表示有权限尚未授予
    private boolean hasUngrantedPermission(String[] permissions) {
        // Returns true at the first permission that is not granted; an empty array gives false.
        for (int i=0;i<permissions.length;i++){
            if (ContextCompat.checkSelfPermission(this, permissions[i])!= PackageManager.PERMISSION_GRANTED){
                return true;
            }
        }
        return false;
    }


}
