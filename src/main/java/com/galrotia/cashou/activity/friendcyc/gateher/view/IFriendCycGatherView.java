package com.galrotia.cashou.activity.friendcyc.gateher.view;

import com.galrotia.cashou.activity.friendcyc.gateher.bean.FriendCycGatherBean;

public interface IFriendCycGatherView {
    /**
     * Called on the main thread with a response whose errorCode is 0.
     */
    void getFriendCycGatherDataSuccess(FriendCycGatherBean bean);

    void getFriendCycGatherDataError(String error);
}
