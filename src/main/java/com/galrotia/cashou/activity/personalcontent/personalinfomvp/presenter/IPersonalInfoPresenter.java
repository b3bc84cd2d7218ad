/*
 * Presenter operations for the personal-info screen: submitting profile fields and uploading a
 * head image from a file path.
 */
package com.galrotia.cashou.activity.personalcontent.personalinfomvp.presenter;

public interface IPersonalInfoPresenter {
    public void subimtUserInfo(String nikeName, String weixinname, String headimg, String gender,
                               String birthday, int height, int scale);

    public void upLoadHeadImg(String filePath);
}
