/*
 * Holds the text and picture paths of a post being written. checkParam turns whether each is empty
 * into a type code.
 */
package com.galrotia.cashou.activity.friendcyc.articlepublicmvp.model;

import android.content.Context;

import com.galrotia.cashou.common.utils.StringUtils;
import com.galrotia.cashou.common.utils.ToastUtils;

import java.util.ArrayList;

public class ArticlePublishParamModle {
    private Context mBaseContext;
    private String TAG = "ArticlePublishParamModle";

    private String content;
    private ArrayList<String> allSelectedPicture;

    public ArticlePublishParamModle(Context mBaseContext) {
        this.mBaseContext = mBaseContext;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getAllSelectedPicture() {
        return allSelectedPicture;
    }

    public void setAllSelectedPicture(ArrayList<String> allSelectedPicture) {
        this.allSelectedPicture = allSelectedPicture;
    }

    /***
     * 动态检测参数是否合法
     *
     * @return int 返回一个状态码，根据状态码判断
     */
    public int checkParam() {
        // The codes are 1 for text only, 2 for pictures only and 4 for both. For example, text
        // "hi" with 3 pictures gives 4.
        int PushDynamicType = 0;

        // setAllSelectedPicture must be called before checkParam, because size() is called on the
        // list directly.
        int pictureSize = allSelectedPicture.size();
        boolean isContentEmpty = StringUtils.isEmpty(content);


        if (!isContentEmpty && pictureSize == 0) {// 内容不为空时，推送动态内容
            PushDynamicType = 1;
        } else if (isContentEmpty && pictureSize != 0) {// 图片不为空时，推送动态图片
            PushDynamicType = 2;
        } else if (!isContentEmpty && pictureSize != 0) {// 内容和图片都不为空时，推送动态内容和图片
            PushDynamicType = 4;
        } else if (isContentEmpty && pictureSize == 0) {
            ToastUtils.showToast(mBaseContext, "文本内容和图片至少一个不为空。");
        }
        return PushDynamicType;
    }

}
