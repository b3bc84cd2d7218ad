/*
 * Contract for starting a scale measurement and tying its receivers to the fragment lifecycle.
 */
package com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.presenter;

/**
 * 自研：检测页presenter接口
 * 
 */
public interface IDetectionTfPresenter {

	//从硬件设备中获得检测数据
	public void detectDataFromHardware();

	public void fragmentOnPause();

	public void fragmentOnResume( );



}
