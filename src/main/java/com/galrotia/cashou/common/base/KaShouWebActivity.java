/*
 * Shows a web page in a CashouWebView under the BaseActivity title bar, using the same flow as
 * KaShouTwoWebActivity but with its own view and layout. onCreate takes "url" and "title" from the
 * extras, which BaseFragment.startWebActivityBase puts, and falls back to BASE_URL plus
 * "kashou.html". The WebViewClient keeps each followed link inside the view and counts it. The
 * back button either closes the page or, after two or more links, reloads the starting url and
 * resets the count.
 */
package com.galrotia.cashou.common.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.retrofit.KashouRetrofit;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.StringUtils;
import com.galrotia.cashou.common.widget.CashouWebView;

public class KaShouWebActivity extends BaseActivity {

    private CashouWebView webView;
    /**
     * Replaced in onCreate by the passed url or by this same fallback.
     */
    private String url = KashouRetrofit.BASE_URL.concat("kashou.html");
    /**
     * Counts links followed since the page opened or since back last reset it.
     */
    private int urlLoadCount = 0;

    private String homeUrl = "";  //进入首页链接
    private String currUrl = ""; //当前跳转链接


    private String TAG = "KaShouWebActivity";
    private String title = "卡瘦";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ka_shou_web);
        Bundle bundle = this.getIntent().getExtras();
        // getExtras is null when the launch has no extras, so this line needs the caller to pass a
        // bundle.
        url = bundle.getString("url");
        title = bundle.getString("title");
        // The cancel icon closes the page unconditionally, whatever the link count.
        setLeftTwoOption(R.mipmap.icon_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitle(title);
        if (StringUtils.isEmpty(url)) {
            url = KashouRetrofit.BASE_URL.concat("kashou.html");
        }

        webView = (CashouWebView) findViewById(R.id.cwv_cashou);
        LogUtils.e(TAG, "url" + url);
        // Installing the client before the first load makes sure the first page's links go through
        // shouldOverrideUrlLoading.
        initEvent();
        webView.loadUrl(url);
    }

    private void initEvent() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e(TAG, "shouldOverrideUrlLoading" + url);
                view.loadUrl(url);
                if (urlLoadCount == 0) {
                    homeUrl = url;
                } else {
                    currUrl = url;
                }
                urlLoadCount++;
                return true;

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.e("错误了","错误了");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: after links A and B the count is 2, so back reloads the start url; with
                // 0 or 1 the page closes. url is the field, not a link.
                if (urlLoadCount <= 1) {
                    LogUtils.e(TAG, "============");
                    finish();
                } else {
                    LogUtils.e(TAG, "============!!!!!!!!!!!!!!!!!!!");
                    urlLoadCount = 0;
                    // A load started from code skips shouldOverrideUrlLoading, so the count stays
                    // 0 until the user follows a link again.
                    webView.loadUrl(url);
                }
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }


}
