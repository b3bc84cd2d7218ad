/*
 * Holds the fields of one comment submission (article, text and optional reply target) and
 * validates them before sending. The presenter keeps a single instance, overwrites every field
 * through the setters on each submit, then calls checkUserInput; the stored Context is used only
 * to show the validation toast.
 */
package com.galrotia.cashou.activity.friendcyc.materialdetails.bean;

import android.content.Context;

import com.galrotia.cashou.common.utils.StringUtils;
import com.galrotia.cashou.common.utils.ToastUtils;

public class MaterialSubmitCommentParam {
    private String TAG = "MaterialSubmitCommentParam";
    private String articleId;
    private String commentText;
    private String replyUserID;
    private String replyNickName;
    /**
     * Needed only so checkUserInput can raise a toast without the caller passing a context.
     */
    private Context mBaseContext;

    public MaterialSubmitCommentParam(Context baseContext) {
        mBaseContext = baseContext;
    }

    /**
     * Returns false and shows a toast when StringUtils.isEmpty reports the comment text empty; the
     * article and reply fields are not checked, so empty reply values pass.
     */
    public boolean checkUserInput() {
        boolean isValid = true;
        if (StringUtils.isEmpty(commentText)) {
            ToastUtils.showToast(mBaseContext, "评论内容不能为空");
            isValid = false;
        }
        return isValid;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getReplyUserID() {
        return replyUserID;
    }

    public void setReplyUserID(String replyUserID) {
        this.replyUserID = replyUserID;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }
}
