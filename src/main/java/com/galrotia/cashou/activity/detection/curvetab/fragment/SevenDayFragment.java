/*
 * Loads the seven-day trend page in a web view as soon as its view is inflated. It builds a map of
 * the user id, the cycle value isday, a signature, the host's item key and the time, then wraps
 * its JSON as the trendInfo field and posts it to the trend URL. It differs from the fifteen-day
 * page only in its layout and its cycle value. The cast to CurveTabActivity requires that activity
 * as the host.
 */
package com.galrotia.cashou.activity.detection.curvetab.fragment;

import android.content.pm.ApplicationInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.detection.curvetab.CurveTabActivity;
import com.galrotia.cashou.common.base.AppConstants;
import com.galrotia.cashou.common.base.BaseFragment;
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

public class SevenDayFragment extends BaseFragment {
    private CashouWebView webView;
    private String url = KashouRetrofit.BASE_URL+"app/mytrend.html";
    private String TAG = "SevenDayFragment";


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_seven_day,container,false);
        webView = (CashouWebView) view.findViewById(R.id.cwv_cashou);
        // Web content debugging follows the app's debuggable flag, so it stays off unless the
        // build is debuggable.
        webView.setWebContentsDebuggingEnabled((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        String time = TimeUtils.getTime();
        String key = NativeHelper.getAppKey();
        // The same time value is later put in the map as time, which keeps the signed value and
        // the sent value equal.
        String sign = MD5Utils.MD5(key + time);
        Gson gson = new Gson();
        CurveTabActivity curveTabActivity = (CurveTabActivity) getActivity();

        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("userId",PreferenceUtil.getPreferenceInt(mBaseContext, AppConstants.USERID,0)+"");
        paramMap.put("cycle", "isday");
        paramMap.put("sign",sign);
        paramMap.put("target",curveTabActivity.getItemKey());
        paramMap.put("time",time);
        String param = "trendInfo="+gson.toJson(paramMap);
        LogUtils.e(TAG,"param="+param);
        webView.postUrl(url, EncodingUtils.getBytes(param, "BASE64"));
        return view;
    }
}
