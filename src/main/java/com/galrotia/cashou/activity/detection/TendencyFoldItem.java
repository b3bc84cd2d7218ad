/*
 * A custom panel with a clickable title bar and a web view below it that shows the trend page for
 * the content string given in XML. Clicking the title first posts that content on the EventBus, so
 * a listening screen can fold other panels, then toggles this panel. Opening loads the page by
 * POSTing signed request data to the server. It does so on each opening until the page has
 * finished loading once.
 */
package com.galrotia.cashou.activity.detection;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galrotia.cashou.R;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.retrofit.KashouRetrofit;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.MD5Utils;
import com.galrotia.cashou.common.utils.NativeHelper;
import com.galrotia.cashou.common.utils.PreferenceUtil;
import com.galrotia.cashou.common.utils.TimeUtils;
import com.galrotia.cashou.common.widget.CashouWebView;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.greenrobot.eventbus.EventBus;

public class TendencyFoldItem extends LinearLayout {
    private String TAG = "TendencyFoldItem";
    private TextView mTvTitel;
    private CashouWebView mWvContent;
    private ImageView mIvArrorw;
    private LinearLayout mLlyTitle;
    /**
     * Tells what the next showFoldState call will do: true means it will open the panel, false
     * means the panel is open and will be closed.
     */
    private boolean state;
    private Context mBaseContext;
    private String url = KashouRetrofit.BASE_URL.concat("app/mytrend.html");
    /**
     * Set once a page load finishes and never cleared; after that, opening the panel reuses the
     * loaded page instead of posting again.
     */
    private boolean isLoadFinish = false;

    private String content;

    public TendencyFoldItem(Context context) {
        this(context, null);
    }

    public TendencyFoldItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TendencyFoldItem(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mBaseContext = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TendancyFoldItem);
        String titel = a.getString(R.styleable.TendancyFoldItem_foldTitle);
        content = a.getString(R.styleable.TendancyFoldItem_foldContent);
        // The foldState attribute defaults to true; because showFoldState runs below and flips it,
        // true makes the panel start open and loading, false makes it start closed.
        state = a.getBoolean(R.styleable.TendancyFoldItem_foldState, true);
        a.recycle();

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.item_tendency_fold, this, true);

        mTvTitel = (TextView) findViewById(R.id.tv_fold_title);
        mWvContent = (CashouWebView) findViewById(R.id.wv_fold_content);
        mIvArrorw = (ImageView) findViewById(R.id.iv_fold_arror);
        mLlyTitle = (LinearLayout) findViewById(R.id.lly_fold_title);

        mTvTitel.setText(titel);
        showFoldState();

        mWvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                isLoadFinish = true;
            }
        });

        mLlyTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                EventBus.getDefault().post(new TendenceBusMsg(content));

                showFoldState();
            }
        });
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Folds the panel if it is open and does nothing if it is closed.
     */
    public void initItemState() {
        if (!state) {
            showFoldState();
        }
    }

    private void showFoldState() {
        if (state) {
            mIvArrorw.setImageResource(R.mipmap.icon_list_next_down);
            mTvTitel.setGravity(Gravity.CENTER);
            mWvContent.setVisibility(View.VISIBLE);

            if (!isLoadFinish) {
                // The sign is the MD5 of the app key followed by the same time string sent in the
                // request, so both must come from this one call.
                String timestr = TimeUtils.getTime();
                String sign = MD5Utils.MD5(NativeHelper.getAppKey() + timestr);

                Gson gson = new Gson();
                Map<String, String> params = new HashMap<>();
                // userId falls back to 0 when no user id is stored.
                params.put("userId", "" + PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID, 0));
                params.put("cycle", "isday");
                params.put("sign", sign);
                params.put("target", content);
                params.put("time", timestr);
                // The body is a single form field, trendInfo, whose value is the JSON of these
                // five pairs.
                String postData = "trendInfo=".concat(gson.toJson(params));
                LogUtils.e(TAG, "param=" + postData);
                mWvContent.postUrl(url, EncodingUtils.getBytes(postData, "BASE64"));
            }
        } else {
            mIvArrorw.setImageResource(R.mipmap.icon_list_next);
            mTvTitel.setGravity(Gravity.LEFT);
            mTvTitel.setGravity(Gravity.CENTER_VERTICAL);
            mWvContent.setVisibility(View.GONE);
        }

        // Flipping after either branch keeps state as the next action: opening leaves it false,
        // closing leaves it true.
        state = !state;
    }
}
