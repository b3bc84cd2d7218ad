/*
 * Declares the logout, daily sign-in and user-info requests a view triggers.
 */
package com.galrotia.cashou.activity.main.fragment.myfragmentmvp.presenter;

public interface IMyFragmentPresenter {
    void exeitAccount();

    void exeitSign();

    void getUserInfoFromService();
}
