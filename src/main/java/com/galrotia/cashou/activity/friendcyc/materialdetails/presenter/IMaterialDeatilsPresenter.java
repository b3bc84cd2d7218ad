/*
 * Contract the details screen uses to submit a comment, optionally as a reply.
 */
package com.galrotia.cashou.activity.friendcyc.materialdetails.presenter;

public interface IMaterialDeatilsPresenter {
    void submitComment(String articleId, String comment, String replyUserID, String replyNickName);
}
