/*
 * Shows a single web page: initView inflates the layout, finds the CashouWebView and loads
 * BASE_URL followed by kashou.html.
 */
package com.galrotia.cashou.activity.main.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.base.BaseFragment;
import com.galrotia.cashou.common.retrofit.KashouRetrofit;
import com.galrotia.cashou.common.widget.CashouWebView;

public class KashouFragment extends BaseFragment {

    private CashouWebView webView;

    /**
     * concat adds no separator, so BASE_URL must end with the path separator for the page name to
     * land in the right place.
     */
    private String url = KashouRetrofit.BASE_URL.concat("kashou.html");

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_main_kashou, container, false);

        webView = (CashouWebView) view.findViewById(R.id.cwv_cashou);
        webView.loadUrl(url);

        return view;
    }

    @Override
    protected void initFragment() {

    }
}
