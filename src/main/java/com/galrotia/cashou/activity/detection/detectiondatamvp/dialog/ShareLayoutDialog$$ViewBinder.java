/*
 * Binds the two share-option layouts of ShareLayoutDialog by id, failing at bind time if either
 * one is missing from the layout. It nulls both fields on unbind so the dialog drops its view
 * references once its view is destroyed.
 */
package com.galrotia.cashou.activity.detection.detectiondatamvp.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.galrotia.cashou.R;

public class ShareLayoutDialog$$ViewBinder<T extends ShareLayoutDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.weixin_share_ll, "field 'weixinShareLl'");
        target.weixinShareLl = finder.castView(view, R.id.weixin_share_ll, "field 'weixinShareLl'");
        view = finder.findRequiredView(source, R.id.friends_share_ll, "field 'friendsShareLl'");
        target.friendsShareLl = finder.castView(view, R.id.friends_share_ll, "field 'friendsShareLl'");
    }

    @Override
    public void unbind(T target) {
        target.weixinShareLl = null;
        target.friendsShareLl = null;
    }
}
