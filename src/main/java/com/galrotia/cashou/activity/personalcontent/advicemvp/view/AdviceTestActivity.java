/*
 * Loads a bundled evaluate page into a CashouWebView with a transparent background and exposes
 * AdviceScriptObject to the page's JavaScript as "adviceObj". The page can call subitAdvice with a
 * level and text, which is only logged.
 */
package com.galrotia.cashou.activity.personalcontent.advicemvp.view;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.base.BaseActivity;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.widget.CashouWebView;

public class AdviceTestActivity extends BaseActivity {

    private CashouWebView cashouWebView;

    private String TAG = "AdviceTestActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("意见反馈");
        setContentView(R.layout.activity_advice_test);
        cashouWebView = (CashouWebView) findViewById(R.id.cwb_test);
        //设置与js交互的接口
        cashouWebView.addJavascriptInterface(new AdviceScriptObject(), "adviceObj");
        //设置webView的背景色透明
        cashouWebView.setBackgroundColor(Color.argb(0,0,0,0));
        // The interface is added before loadUrl because injected objects become visible to scripts
        // on the next page load.
        cashouWebView.loadUrl("file:///android_asset/www/html/evaluate.html");
    }

    class AdviceScriptObject {

        @JavascriptInterface  //js调用获取评价数据
        public void subitAdvice(int level, String content){  //等级、内容
            String str = "等级：" +level+";"+"内容："+content;
            LogUtils.e(TAG,str);
        }
    }
}
