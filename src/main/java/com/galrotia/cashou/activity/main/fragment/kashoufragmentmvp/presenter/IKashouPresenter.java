/*
 * Declares the one call that asks the server for a score-conversion link.
 */
package com.galrotia.cashou.activity.main.fragment.kashoufragmentmvp.presenter;

public interface IKashouPresenter {
    void getConversionMoneyUrl(int totalScore);
}
