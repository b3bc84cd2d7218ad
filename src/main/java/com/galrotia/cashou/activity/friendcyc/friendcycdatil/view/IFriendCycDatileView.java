/*
 * Callback contract that a post-detail view implements so a presenter can report each network
 * action's outcome. Loading the detail, submitting a comment, praising, reporting, deleting a
 * comment and deleting the post each have a success method that takes the parsed reply bean and an
 * error method that takes a message string.
 */
package com.galrotia.cashou.activity.friendcyc.friendcycdatil.view;

import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.AddPraiseBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.DelCommentBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.FriendCycDatilBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.FriendCycDelBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.ReportBean;
import com.galrotia.cashou.activity.friendcyc.friendcycdatil.model.SubmitCommentBean;

public interface IFriendCycDatileView {

    void getFriendCycDatilDataSuccess(FriendCycDatilBean friendCycDatilBean);

    void getFriendCycDatilDataError(String msg);

    void submitCommentDataSuccess(SubmitCommentBean friendCycSubmitCommentBean);

    void submitCommentError(String msg);

    void addPraiseSuccess(AddPraiseBean addPraiseBean);

    void addPraiseError(String msg);

    void reportSuccess(ReportBean reportBean);

    void reportError(String msg);

    /**
     * Besides the reply bean, this passes back the position that was supplied for the deleted
     * comment.
     */
    void deleteDelCommentSuccess(int position,DelCommentBean delCommentBean);

    void deleteDelCommentError(String msg);

    void deleteFriendCycSuccess(FriendCycDelBean friendCycDelBean);

    void deleteFriendCycError(String msg);

}
