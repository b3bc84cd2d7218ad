/*
 * Declares what the post detail screen can request: loading a post, commenting, deleting a comment
 * or the post, liking and reporting. Every method returns void; the implementation shown answers
 * through view callbacks.
 */
package com.galrotia.cashou.activity.friendcyc.friendcycdatil.presenter;

public interface IFriendCycDatilPresenter {
    /**
     * 获取详情数据
     */
    void getFriendCycDatilData(String articleID);

    /**
     * 提交评论
     */
    void submitComment(String articleID, String comment, String replyUserID, String replyNickName);

    /**
     * 删除评论
     */
    void deleteComment(int position, String commentID);

    /**
     * 删除朋友圈
     */
    void deleteFriendCyc(String articleID);

    /**
     * 点赞
     */
    void addPraise(String articleID);

    /**
     * 举报
     */
    void report(String articleID, String reason,int reportType);

}
