/*
 * Holds one feedback submission's title, content and image URL list; the presenter builds it only
 * to ask whether the submission may be sent.
 */
package com.galrotia.cashou.activity.personalcontent.advicemvp.model;

import com.galrotia.cashou.common.utils.StringUtils;

import java.util.List;

public class UploadImgModel {

    private String title ;
    private String content;
    private List<String> imgs;

    public UploadImgModel(String title, String content, List<String> imgs) {
        this.title = title;
        this.content = content;
        this.imgs = imgs;
    }

    /**
     * Returns true only when the content is non-empty according to StringUtils.isEmpty; title and
     * images play no part, so an empty title with some text still passes.
     */
    public boolean judge(){
            boolean result = false;
            if (!StringUtils.isEmpty(this.content)){ //只要反馈的内容不为空即可
                result = true;
            }
        return result;
    }

    @Override
    public String toString() {
        return "UploadImgModel{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", imgs=" + imgs +
                '}';
    }
}
