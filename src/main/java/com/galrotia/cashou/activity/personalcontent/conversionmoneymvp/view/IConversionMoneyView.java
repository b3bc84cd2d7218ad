/*
 * The activity implements this type so the presenter can hold it.
 */
package com.galrotia.cashou.activity.personalcontent.conversionmoneymvp.view;

public interface IConversionMoneyView {

}
