package com.galrotia.cashou.activity.friendcyc.materials.view;

import com.galrotia.cashou.activity.friendcyc.materials.bean.FriendCycMatericalsBean;

public interface IFriendCycMaterialsView {
    void getFriendCycMaterialsDataSuccess(FriendCycMatericalsBean bean);

    /**
     * error holds a response's or an exception's text. The fragment does not display it.
     */
    void getFriendCycMaterialsDataError(String error);
}
