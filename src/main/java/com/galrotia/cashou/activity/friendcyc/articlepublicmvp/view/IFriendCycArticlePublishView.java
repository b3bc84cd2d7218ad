/*
 * Callbacks through which the presenter reports a publish's server reply or its failure.
 */
package com.galrotia.cashou.activity.friendcyc.articlepublicmvp.view;

import com.galrotia.cashou.activity.friendcyc.articlepublicmvp.model.ArticlePublishBean;

public interface IFriendCycArticlePublishView {


    void artlicPublishSuccess(ArticlePublishBean bean);

    void artlicPublishError(String message);


}
