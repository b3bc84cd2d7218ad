/*
 * Binds the fragment's three annotated view fields to views looked up by id in a given source, and
 * clears them again on unbind. findRequiredView fails when an id is missing, naming the quoted
 * field in its message, and castView converts each view to the field's declared type.
 */
package com.galrotia.cashou.activity.friendcyc.materials.view;

import android.view.View;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.galrotia.cashou.R;
import com.galrotia.cashou.common.widget.recycler.RecyclerViewWithFooter;
import com.min.library.StateLayout;

public class FriendCycMaterialsFragment$$ViewBinder<T extends com.galrotia.cashou.activity.friendcyc.materials.view.FriendCycMaterialsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_friend_cyc_materials, "field 'rcvFriendCycMaterials'");
    target.rcvFriendCycMaterials = finder.castView(view, R.id.rcv_friend_cyc_materials, "field 'rcvFriendCycMaterials'");
    view = finder.findRequiredView(source, R.id.rel_friend_cyc_materials, "field 'relFriendCycMaterials'");
    target.relFriendCycMaterials = finder.castView(view, R.id.rel_friend_cyc_materials, "field 'relFriendCycMaterials'");
    view = finder.findRequiredView(source, R.id.sly_friend_cyc_materials, "field 'slyFriendCycMaterials'");
    target.slyFriendCycMaterials = finder.castView(view, R.id.sly_friend_cyc_materials, "field 'slyFriendCycMaterials'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the views, so code that reads them afterwards
    // must check for null.
    target.rcvFriendCycMaterials = null;
    target.relFriendCycMaterials = null;
    target.slyFriendCycMaterials = null;
  }
}
