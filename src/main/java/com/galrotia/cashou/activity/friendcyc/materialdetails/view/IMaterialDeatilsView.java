/*
 * Callbacks through which the presenter reports a comment submission's outcome to the screen.
 */
package com.galrotia.cashou.activity.friendcyc.materialdetails.view;

import com.galrotia.cashou.activity.friendcyc.materialdetails.bean.MaterialSubmitCommentBean;

public interface IMaterialDeatilsView {
    void submitCommentDataSuccess(MaterialSubmitCommentBean value);

    void submitCommentError(String message);
}
