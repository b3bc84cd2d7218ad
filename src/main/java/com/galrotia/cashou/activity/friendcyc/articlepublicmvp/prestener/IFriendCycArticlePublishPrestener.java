/*
 * Declares the presenter's one call: publish text with picture file paths.
 */
package com.galrotia.cashou.activity.friendcyc.articlepublicmvp.prestener;

import java.util.ArrayList;

public interface IFriendCycArticlePublishPrestener {

    void publishArticle(String content, ArrayList<String> allSelectedPicture);

}
