/*
 * Shows one web page in a WebView and keeps link taps inside it. getInstance stores the address.
 * initView binds the WebView, starts loading that address, then attaches a custom WebViewClient
 * and the chrome client and applies the settings. For each link, the client decides whether to
 * drop it, reload it into the same WebView, or let the WebView navigate itself.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.velvelin.melody.lotterytrend.R;

public class WebFragment extends BaseFragment {
    private static final String TAG = "WebFragment";
    private WebViewClient mClient;
    private WebChromeClient mChromeClient;
    /**
     * Address to load; it is set only by getInstance and passed unchanged to loadUrl.
     */
    private String url;

    public static WebFragment getInstance(String url) {
        WebFragment webFragment = new WebFragment();
        webFragment.url = url;
        return webFragment;
    }

    @BindView(R.id.web)
    WebView web;

    @Override
    protected void iniOnClick() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mView);
        web.loadUrl(url);
        initClient();
        initChrome();
        initSetting();
        // initChrome assigns nothing, so mChromeClient is still null when it is passed here.
        web.setWebViewClient(mClient);
        web.setWebChromeClient(mChromeClient);
    }

    private void initSetting() {
        WebSettings settings = web.getSettings();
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

    private void initChrome() {

    }

    private void initClient() {
        // Returning true stops the WebView's own navigation. A link containing the team-page
        // prefix below is dropped. Any other link is reloaded through web when the hit test
        // reports an extra, and handed back to the WebView (false) when the extra is empty.
        mClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                Log.e(TAG, "shouldOverrideUrlLoading: " + url);
                if (url.contains("https://sports.qq.com/kbsweb/kbsshare/team.htm?")) {
                    return true;
                } else {
                    WebView.HitTestResult hitTestResult = view.getHitTestResult();
                    String extra = hitTestResult.getExtra();
                    if (!TextUtils.isEmpty(extra)) {
                        // view is web itself, so this loads the target in place, and the true
                        // returned after it cancels the default load.
                        web.loadUrl(url);
                    } else {
                        return false;
                    }
                }
                return true;
            }
        };

    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_web;
    }
}
