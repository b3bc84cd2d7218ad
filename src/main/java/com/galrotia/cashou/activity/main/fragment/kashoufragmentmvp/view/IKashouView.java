/*
 * Receives the conversion outcome: a bill URL on success, text on failure.
 */
package com.galrotia.cashou.activity.main.fragment.kashoufragmentmvp.view;

public interface IKashouView {
    void getConversionMoneySuccess(String obtainBillUrl);

    void getConversionMoneyError(String error);


}
