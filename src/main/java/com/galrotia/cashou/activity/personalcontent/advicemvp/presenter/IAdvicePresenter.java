/*
 * Contract the advice screen uses to start one image upload and one feedback submission.
 */
package com.galrotia.cashou.activity.personalcontent.advicemvp.presenter;

import java.util.List;

public interface IAdvicePresenter {
void upLoadImage(String filePath); //上传图片

    void subimtAdvice(String title,String content,List<String> imgs);  //提交建议
}
