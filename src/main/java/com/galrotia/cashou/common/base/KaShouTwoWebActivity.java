/*
 * Shows a web page in a CashouWebTwoView under the BaseActivity title bar. onCreate reads "url"
 * and "title" from the launching extras, as put by BaseFragment.startWebTwoActivityBase, and falls
 * back to BASE_URL plus "kashou.html". Every link followed is loaded inside the view and counted
 * in urlLoadCount. The back button finishes the Activity once at most one link has been followed;
 * otherwise it reloads the starting url and resets the count, returning to the start page rather
 * than stepping back through history.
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
import com.galrotia.cashou.common.widget.CashouWebTwoView;

public class KaShouTwoWebActivity extends BaseActivity {

    private CashouWebTwoView webView;
    /**
     * Default only; onCreate replaces it with the passed url or the same fallback.
     */
    private String url = KashouRetrofit.BASE_URL.concat("kashou.html");
    /**
     * Number of link navigations since the start or since the last back-to-start reset.
     */
    private int urlLoadCount = 0;

    private String homeUrl = "";  //进入首页链接
    private String currUrl = ""; //当前跳转链接


    private String TAG = "KaShouTwoWebActivity";
    private String title = "卡瘦";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ka_shou_web_tow);
        Bundle bundle = this.getIntent().getExtras();
        // The launch must carry extras: without them getExtras returns null and this line throws.
        url = bundle.getString("url");
        title = bundle.getString("title");
        // The cancel icon always closes the page, unlike the back button below, which may return
        // to the start page instead.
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

        webView = (CashouWebTwoView) findViewById(R.id.cwv_cashou);
        LogUtils.e(TAG, "url" + url);
        // The client is installed before the first loadUrl so that links on the first page are
        // already routed through it.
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
                // Example: a count of 0 or 1 closes the page, and 2 or more reloads the start
                // page. url here is the Activity field, not a link parameter.
                if (urlLoadCount <= 1) {
                    LogUtils.e(TAG, "============");
                    finish();
                } else {
                    LogUtils.e(TAG, "============!!!!!!!!!!!!!!!!!!!");
                    urlLoadCount = 0;
                    // loadUrl called from code does not pass through shouldOverrideUrlLoading, so
                    // the count restarts from 0 at the start page.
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
