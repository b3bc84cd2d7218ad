/*
 * Callbacks a screen implements for success: one after profile data is submitted, one with the
 * uploaded head-image URL.
 */
package com.galrotia.cashou.activity.personalcontent.personalinfomvp.view;

import com.galrotia.cashou.activity.personalcontent.personalinfomvp.PersonalSubmitBean;

public interface IPersonalInfoView {

    void userInfoSubmitSuccess(PersonalSubmitBean submitBean);
    void upLoadHeadImgSuccess(String headimgurl);
}
