package com.galrotia.cashou.activity.friendcyc.gateher.view;

import com.galrotia.cashou.activity.friendcyc.gateher.bean.FriendCycGatherBean;

public interface IFriendCycGatherView {
    /**
     * Called on the main thread with a response whose errorCode is 0. page is the page the
     * answer was asked for, 1 for a refresh.
     */
    void getFriendCycGatherDataSuccess(FriendCycGatherBean bean, int page);

    void getFriendCycGatherDataError(String error, int page);
}
