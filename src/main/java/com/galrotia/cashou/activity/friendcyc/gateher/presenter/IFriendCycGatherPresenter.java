/*
 * Asks for one feed page; page 1 stands for a refresh.
 */
package com.galrotia.cashou.activity.friendcyc.gateher.presenter;

public interface IFriendCycGatherPresenter {

    void getFriendCycGatherData(int currentPage);
}
