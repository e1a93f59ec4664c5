/*
 * Shows the page named by the "url" extra in a WebView, with back, forward, refresh and home
 * buttons below it. onCreate binds the views, then init loads the URL and attaches a WebViewClient
 * and a WebChromeClient that drive the top progress bar. The client passes two specific installer
 * links to mHandler, which shows the mRoot overlay, starts AppInnerDownLoader2 and writes its
 * percentage into mText. The back key first walks WebView history; after that, onBackPressed needs
 * two presses within 2000 ms to end the process. onDestroy wipes the cache and cookies.
 */
package org.velvelin.melody.lotterytrend.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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

import org.velvelin.melody.lotterytrend.R;
import org.velvelin.melody.lotterytrend.util.AppInnerDownLoader2;

public class WebActivity extends AppCompatActivity {
    private  static final  String TAG = "WebActivity";
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.progress2)
    ProgressBar mProgress2;
    @BindView(R.id.web)
    WebView mWeb;
    @BindView(R.id.left)
    LinearLayout mLeft;
    @BindView(R.id.right)
    LinearLayout mRight;
    @BindView(R.id.refresh)
    LinearLayout mRefresh;
    @BindView(R.id.first)
    LinearLayout mFirst;
    @BindView(R.id.foot)
    LinearLayout mFoot;
    @BindView(R.id.root)
    FrameLayout mRoot;
    @BindView(R.id.text)
    TextView mText;
    private WebViewClient mClient;
    private String permission[] = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private WebChromeClient mChromeClient;

    /**
     * The URL stored under "url" is read again by init and by the home button, so the start page
     * must be put here.
     */
    public static Intent getInstance(Context context,String url){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url",url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding has to happen before init and iniClick, since both use the bound views straight
        // away.
        ButterKnife.bind(this);
        init();
        iniClick();
    }

    private void iniClick() {
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWeb.goBack();
            }
        });
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWeb.goForward();
            }
        });
        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWeb.reload();
            }
        });
        // Home button: clears back/forward history and loads the launch URL again, so the start
        // page becomes the base of the history.
        mFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWeb.reload();
                mWeb.clearHistory();
                mWeb.loadUrl(getIntent().getStringExtra("url"));
            }
        });
    }

    private void init() {
        mWeb.loadUrl(getIntent().getStringExtra("url"));
        initClient();
        initChrome();
        initSetting();
        mWeb.setWebViewClient(mClient);
        mWeb.setWebChromeClient(mChromeClient);
    }

    private void initChrome() {
        // Only progress is handled here; the title callback just defers to the default behaviour.
        mChromeClient = new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // WebChromeClient reports progress from 0 to 100, and the value goes straight to
                // the bar.
                mProgress.setProgress(newProgress);
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
    }

    private void initSetting() {
        WebSettings settings = mWeb.getSettings();
        // Scripts, DOM storage, databases and the app cache are all turned on, so pages that keep
        // state in the browser can run as they would in a normal browser.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSavePassword(true);
        settings.setSupportZoom(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);

    }
    /**
     * Time of the last back press that showed the toast. Because it starts at 0, the first press
     * always shows the toast, since the current time minus 0 is far above 2000.
     */
    private long firstTime = 0;
    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 is 1500
        // apart, so the process exits; a press at 12500 would be 2500 apart and would show the
        // toast again.
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            // This ends the whole process rather than finishing the activity.
            System.exit(0);
        }
    }

    private void initClient() {
        mClient = new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Any URL containing "alipays" is passed to pay on a new thread. This check does
                // not return, so such URLs still go through the checks below.
                if (url.contains("alipays")){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            pay(url);
                        }
                    }).start();
                }
                view.getHitTestResult();
                // An empty URL is handed to loadUrl and reported as handled. Every other URL
                // returns false, so the WebView loads it itself, including the two installer
                // links.
                if (TextUtils.isEmpty(url)){
                    mWeb.loadUrl(url);
                    return true;
                }else if (url.equals("https://down.download-one.example/app-one.apk")||url.equals("http://down.download-two.example/app-two.apk")){
                    // Known installer links are downloaded in-app while the page still loads them
                    Message message = new Message();
                    // The URL travels in Message.obj; handleMessage casts it back to String.
                    message.obj = url;
                    mHandler.sendMessage(message);
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown for each page start and hidden at each finish, and
                // onProgressChanged fills it in between.
                mProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgress.setVisibility(View.GONE);
            }
        };
    }

    public void pay(String payStr){
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only while the WebView has history. Otherwise it reaches super,
        // which leads to the double-press check in onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWeb.canGoBack()){
            mWeb.goBack();//返回上一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWeb.clearCache(true);
        mWeb.destroy();
        CookieManager cookieManager = CookieManager.getInstance();
        // CookieManager is one instance for the whole app, so cookies are removed for every
        // WebView in the process, not just this one.
        cookieManager.removeAllCookie();
    }
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * UI thread and can show mRoot directly.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mRoot.setVisibility(View.VISIBLE);
            AppInnerDownLoader2.getInstance().downLoadApk(WebActivity.this, (String) msg.obj, "xzmm",mProgress2);
            // UI changes in the listener are posted with runOnUiThread, so they work from
            // whichever thread the downloader calls getData on.
            AppInnerDownLoader2.getInstance().setListener(new AppInnerDownLoader2.DataListener() {
                @Override
                public void getData(int progress, int fileSize,boolean isFinish) {
                    float num = progress;
                    float num2 = fileSize;
                    // Both counts are turned into floats first, so the division keeps its
                    // fraction. Example: 512 of 2048 gives 0.25 × 100 = 25 and shows "25%". If
                    // fileSize is 0, 0/0 gives NaN, which casts to 0, and a positive count gives
                    // Infinity, which casts to Integer.MAX_VALUE.
                    final int percent = (int) ((num / num2) * 100);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mText.setText(percent + "%");
                            if (isFinish){
                                // The overlay goes away only when the downloader reports isFinish;
                                // until then the percentage keeps updating.
                                mRoot.setVisibility(View.GONE);
                            }
                        }
                    });


                }
            });
        }
    };
    public void isGrantEternalRW() {
        // Runtime permission requests exist only from API 23 (M). Below that, nothing is asked for
        // here. Request code 10 identifies the request in any result callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasUngrantedPermission(permission)){
                requestPermissions(permission,10);
            }
        }
    }
    // Returns true when at least one of the permissions is still missing
    private boolean hasUngrantedPermission(String[] permissions) {
        // Stops at the first permission that is not granted. An empty array returns false, so
        // nothing would be requested.
        boolean ungranted = false;
        for (String permission : permissions) {
            int flag = ContextCompat.checkSelfPermission(this, permission);
            if (flag != PackageManager.PERMISSION_GRANTED) {
                ungranted = true;
                break;
            }
        }
        return ungranted;
    }
}
