/*
 * Connects the publish screen's layout views to the activity's fields and routes taps to its
 * onClick. bind looks up six views by id in the source and casts each one to its field's type. It
 * stores them on the target, and four of them also get a listener that forwards taps. unbind sets
 * all six references back to null.
 */
package com.galrotia.cashou.activity.friendcyc.videopublishmvp.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrotia.cashou.R;

public class FriendCycVideoPublishActivity$$ViewBinder<T extends com.galrotia.cashou.activity.friendcyc.videopublishmvp.view.FriendCycVideoPublishActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target,
                               Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted text names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.et_friend_cyc_video_publish_context, "field 'etContext'");
        target.etContext =
                finder.castView(view, R.id.et_friend_cyc_video_publish_context, "field 'etContext'");
        view = finder.findRequiredView(source, R.id.playView_friend_cyc_video_publish, "field 'mPlayView' and method 'onClick'");
        target.mPlayView =
                finder.castView(view, R.id.playView_friend_cyc_video_publish, "field 'mPlayView'");
        // DebouncingOnClickListener drops a tap that follows another before the main thread has
        // moved on, so a fast double tap gives one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_friend_cyc_video_publish_pengyouquan, "field 'ivPengyouquan' and method 'onClick'");
        target.ivPengyouquan =
                finder.castView(view, R.id.iv_friend_cyc_video_publish_pengyouquan, "field 'ivPengyouquan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // ivTest gets no listener; the activity only uses it to show the thumbnail.
        view = finder.findRequiredView(source, R.id.iv_friend_cyc_video_publish_test, "field 'ivTest'");
        target.ivTest =
                finder.castView(view, R.id.iv_friend_cyc_video_publish_test, "field 'ivTest'");
        view = finder.findRequiredView(source, R.id.tv_friend_cyc_video_publish_playview_replace, "field 'ivPlayViewRelace' and method 'onClick'");
        target.ivPlayViewRelace =
                finder.castView(view, R.id.tv_friend_cyc_video_publish_playview_replace, "field 'ivPlayViewRelace'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_friend_cyc_video_publish_finish, "field 'tvPublish' and method 'onClick'");
        target.tvPublish =
                finder.castView(view, R.id.tv_friend_cyc_video_publish_finish, "field 'tvPublish'");
        // The publish button uses the same debounce, which works together with the presenter's
        // update flag against two uploads from one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * The listeners set in bind stay on the views; only the fields are cleared.
     */
    @Override public void unbind(T target) {
                target.etContext = null;
        target.mPlayView = null;
        target.ivPengyouquan = null;
        target.ivTest = null;
        target.ivPlayViewRelace = null;
        target.tvPublish = null;
    }
}
