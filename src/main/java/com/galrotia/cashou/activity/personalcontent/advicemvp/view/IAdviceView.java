/*
 * Callbacks the presenter uses to report a finished image upload, with its server URL and local
 * path, and a successful submission.
 */
package com.galrotia.cashou.activity.personalcontent.advicemvp.view;

public interface IAdviceView {
   void upLoadHeadImgSuccess(String url, String path);

   void submitAdviceSuccess(String url);
   }
