package com.galrotia.cashou.activity.personalcontent.personalinfomvp.model;

/*
 * 参数接口类
 *
 * */
public interface IPersonalInfoParam {

}
