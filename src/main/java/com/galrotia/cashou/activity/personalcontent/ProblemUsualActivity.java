/*
 * Shows a fixed help page in the bound web view, built from the Retrofit base URL plus a page name
 * and loaded once in onCreate.
 */
package com.galrotia.cashou.activity.personalcontent;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.base.BaseActivity;
import com.galrotia.cashou.common.retrofit.KashouRetrofit;
import com.galrotia.cashou.common.widget.CashouWebView;

public class ProblemUsualActivity extends BaseActivity {

    @Bind(R.id.wv_problem_usuall)
    CashouWebView wvProblemUsuall;
    private String problemUrl=KashouRetrofit.BASE_URL+"changjianwenti.html";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_usual);
        ButterKnife.bind(this);
        setTitle("常见问题");

        // loadUrl relies on ButterKnife.bind above having filled the field first.
        wvProblemUsuall.loadUrl(problemUrl);
    }
}
