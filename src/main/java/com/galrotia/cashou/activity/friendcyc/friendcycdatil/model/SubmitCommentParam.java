/*
 * Collects the values for posting a comment: the article id, the comment text and a reply user and
 * nickname. checkUserInput checks the text and warns through a toast shown with the stored
 * context. The context must be one that can show a toast.
 */
package com.galrotia.cashou.activity.friendcyc.friendcycdatil.model;

import android.content.Context;

import com.galrotia.cashou.common.utils.StringUtils;
import com.galrotia.cashou.common.utils.ToastUtils;

public class SubmitCommentParam {
    private String TAG = "SubmitCommentParam";
    private Context mBaseContext;
    private String articleId;
    private String commentText;
    private String replyUserID;
    private String replyNickName;

    public SubmitCommentParam(Context context) {
        mBaseContext = context;
    }


    /**
     * Only the comment text is checked. When StringUtils.isEmpty reports it empty, a toast asks
     * for content and the method returns false; any other text returns true. The article id and
     * reply fields pass through unchecked, so a missing article id still returns true.
     */
    public boolean checkUserInput() {
        boolean flag = true;
        if (StringUtils.isEmpty(commentText)) {
            ToastUtils.showToast(mBaseContext, "评论内容不能为空");
            flag = false;
        }
        return flag;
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
