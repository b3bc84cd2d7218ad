package com.galrotia.cashou.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sets up the context, one shared Intent and a progress dialog before delegating view creation to
 * initView.
 */
public abstract class BaseFragment extends Fragment {

    public Context mBaseContext;
    public ProgressDialog progressDialog;
    private Intent mBaseIntent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBaseContext = getContext();
        // The Intent of the next startActivityBase call: a launch takes it and leaves a new one, so
        // extras put for one launch don't travel with later ones.
        mBaseIntent = new Intent();
        // The dialog exists only after onCreateView, so showProgressDialog must not be called
        // before that.
        progressDialog = new ProgressDialog(mBaseContext);
        progressDialog.setMessage("正在加载中...");
        // 设置ProgressDialog 是否可以按退回按键取消
        progressDialog.setCancelable(true);
// 设置ProgressDialog 是否可以按对话框以外的地方取消对话框
        progressDialog.setCanceledOnTouchOutside(false);
        return initView(inflater, container);
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

    /**
     * Called by subclasses that set up their page apart from initView; nothing by default.
     */
    protected void initFragment() {
    }

    public void showProgressDialog() {
        progressDialog.show();
        // The dialog is dismissed after 8000 ms if it is still showing. The Handler binds to the
        // calling thread's Looper, so call this from the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }, 8000);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * 该方法专用于加载没有参数的活动
     *
     * @param activity 需要加载的活动
     */
    public void startActivityBase(Class activity) {
        mBaseIntent.setClass(mBaseContext, activity);
        startActivity(mBaseIntent);
        mBaseIntent = new Intent();
    }

    /**
     * 该方法专用于加载带一个字段的活动
     *
     * @param activity  需要加载的活动
     * @param paraName  该参数的名称
     * @param paraValue 该参数的值
     */
    public void startActivityBase(Class activity, String paraName, String paraValue) {
        mBaseIntent.putExtra(paraName, paraValue);
        startActivityBase(activity);
    }

    /***
     * 该方法专用于加载多个参数的活动
     *
     * @param activity 需要加载的活动
     * @param bundle
     */
    public void startActivityBase(Class activity, Bundle bundle) {
        mBaseIntent.putExtras(bundle);
        startActivityBase(activity);
    }

    /**
     * 该方法专门用于 加载网页
     *
     * @param title 网页的标题
     * @param url   网页网址
     */
    public void startWebActivityBase(String title, String url) {
        // "url" and "title" are the extra keys KaShouWebActivity reads in onCreate.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        mBaseIntent.putExtras(bundle);
        startActivityBase(KaShouWebActivity.class);
    }

    public void startActivityBase(Class activity, String entryName, BaseEntry object) {
        mBaseIntent.putExtra(entryName, object);
        startActivityBase(activity);
    }

    /**
     * Same keys as above, read by KaShouTwoWebActivity.
     */
    public void startWebTwoActivityBase(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        mBaseIntent.putExtras(bundle);
        startActivityBase(KaShouTwoWebActivity.class);
    }

}
