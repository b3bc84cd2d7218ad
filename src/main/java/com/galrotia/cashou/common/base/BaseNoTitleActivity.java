package com.galrotia.cashou.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of every screen: the Activity as mBaseContext, a progress dialog and the helpers that start
 * other screens. BaseActivity adds the title bar.
 */
public class BaseNoTitleActivity extends AppCompatActivity {

    public Context mBaseContext;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseContext = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载中...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Sets the window's layout with the framework's setContentView, which subclasses may override.
     */
    public void setSimpleContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Shows the progress dialog; it is dismissed after 8000 ms if it is still showing.
     */
    public void showProgressDialog() {
        progressDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }, 8000);
    }

    public void startActivityBase(Class activity) {
        startActivity(new Intent(this, activity));
    }

    public void startActivityBase(Class activity, String paraName, String paraValue) {
        Intent intent = new Intent(this, activity);
        intent.putExtra(paraName, paraValue);
        startActivity(intent);
    }

    public void startActivityBase(Class activity, Bundle bundle) {
        Intent intent = new Intent(this, activity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens a web page in KaShouWebActivity, which reads the "url" and "title" extras.
     */
    public void startWebActivityBase(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        startActivityBase(KaShouWebActivity.class, bundle);
    }
}
