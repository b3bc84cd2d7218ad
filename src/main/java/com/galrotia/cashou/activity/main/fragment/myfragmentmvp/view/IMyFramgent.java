/*
 * Declares the callbacks through which sign, user-info and exit-account results reach the view;
 * MyFragment implements them and passes itself to its presenter.
 */
package com.galrotia.cashou.activity.main.fragment.myfragmentmvp.view;

import com.galrotia.cashou.activity.main.fragment.myfragmentmvp.bean.ExitAccountBaen;
import com.galrotia.cashou.activity.main.fragment.myfragmentmvp.bean.SignBean;
import com.galrotia.cashou.activity.main.fragment.myfragmentmvp.bean.UserInfoBean;

public interface IMyFramgent  {
    void signSuccess(SignBean.DataBean data);
    void signError(String error);
    void getUserInfoSuccess(UserInfoBean.DataBean data);

    void exitAccountSuccess(ExitAccountBaen baen);

}
