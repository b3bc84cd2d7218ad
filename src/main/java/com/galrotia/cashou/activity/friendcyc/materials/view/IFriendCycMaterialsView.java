package com.galrotia.cashou.activity.friendcyc.materials.view;

import com.galrotia.cashou.activity.friendcyc.materials.bean.FriendCycMatericalsBean;

public interface IFriendCycMaterialsView {
    /**
     * page is the page the answer was asked for, 1 for a refresh.
     */
    void getFriendCycMaterialsDataSuccess(FriendCycMatericalsBean bean, int page);

    /**
     * error holds a response's or an exception's text. The fragment does not display it.
     */
    void getFriendCycMaterialsDataError(String error, int page);
}
