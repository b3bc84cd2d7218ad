/*
 * Holds a login's mobile and password, and validates them before a request is sent.
 */
package com.galrotia.cashou.activity.login.loginmvp.model;

public interface ILoginParam {

     boolean checkUserInput();

     String getMobile();

     void setMobile(String mobile) ;

     String getPassword() ;

     void setPassword(String password) ;
}
