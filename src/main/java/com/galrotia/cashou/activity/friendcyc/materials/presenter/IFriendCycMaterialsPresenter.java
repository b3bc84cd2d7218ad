/*
 * Starts loading one page of materials; the fragment passes 1 to refresh.
 */
package com.galrotia.cashou.activity.friendcyc.materials.presenter;

public interface IFriendCycMaterialsPresenter {
    void getFriendCycMaterialsData(int currentPage);
}
