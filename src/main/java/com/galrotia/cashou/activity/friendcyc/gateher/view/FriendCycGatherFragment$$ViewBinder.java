/*
 * Connects FriendCycGatherFragment's three view fields to the inflated layout: bind looks up each
 * id in source, requires it to exist, casts it to the field's type and assigns it, and unbind
 * clears the same fields. The field description passed with each id names the field when a view is
 * missing or has the wrong type.
 */
package com.galrotia.cashou.activity.friendcyc.gateher.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galrotia.cashou.R;

public class FriendCycGatherFragment$$ViewBinder<T extends FriendCycGatherFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rcv_friend_cyc_gether, "field 'rcvFriendCycGether'");
        target.rcvFriendCycGether = finder.castView(view, R.id.rcv_friend_cyc_gether, "field 'rcvFriendCycGether'");
        view = finder.findRequiredView(source, R.id.rel_friend_cyc_gether, "field 'relFriendCycGether'");
        target.relFriendCycGether = finder.castView(view, R.id.rel_friend_cyc_gether, "field 'relFriendCycGether'");
        view = finder.findRequiredView(source, R.id.sly_friend_cyc_gether, "field 'slyFriendCycGether'");
        target.slyFriendCycGether = finder.castView(view, R.id.sly_friend_cyc_gether, "field 'slyFriendCycGether'");
    }

    @Override
    public void unbind(T target) {
        target.rcvFriendCycGether = null;
        target.relFriendCycGether = null;
        target.slyFriendCycGether = null;
    }
}
