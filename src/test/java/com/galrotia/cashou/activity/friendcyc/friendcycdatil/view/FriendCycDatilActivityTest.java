/*
 * Drives the post detail screen end to end through scripted KashouStart steps, against the server
 * that serve brings up once for the class. Each test starts from a new user on the circle page
 * with a published text post, either through onTheCircleWithAPost or through the same steps
 * written out. Clicking the post's text opens its detail. The tests then act through step strings
 * and check the result in views, toasts and the comment list's row count. Each test registers its
 * own mobile number, and the expected author name is u followed by that number's last four digits.
 */
package com.galrotia.cashou.activity.friendcyc.friendcycdatil.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrotia.cashou.NewUser;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.friendcyc.FeedSteps;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A post's detail with its comments; comment, reply and delete one's own; delete one's post. */
@RunWith(RobolectricTestRunner.class)
public class FriendCycDatilActivityTest {

    /**
     * Runs once, before any KashouStart in this class is begun.
     */
    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    /** A new user on the circle page who has published a text post. */
    private static KashouStart onTheCircleWithAPost(String mobile, String post) throws Exception {
        // begin comes before any step. NewUser.onMainScreen takes the new number to the main
        // screen, and the right swipe moves to the circle, where FeedSteps.publish posts the text.
        KashouStart start = new KashouStart();
        start.begin();
        NewUser.onMainScreen(start, mobile);
        start.does("swipe right");
        FeedSteps.publish(start, post);
        return start;
    }

    /**
     * Reads the comment list's count from the given activity. If that activity has no such list,
     * the call throws.
     */
    private static int comments(Activity detail) {
        return ((ListView) detail.findViewById(R.id.lv_friendcyc_datil_comment)).getCount();
    }

    @Test
    public void theDetailShowsThePostAndItsComments() throws Exception {
        // Posts are opened by clicking their text, so the content string is also the click step's
        // target.
        KashouStart start = onTheCircleWithAPost("13830000106", "看详情");
        Activity detail = start.does("click 看详情", "wait");
        assertTrue(detail instanceof FriendCycDatilActivity);
        // Worked example of the naming: mobile 13830000106 gives the author name u0106.
        assertEquals("u0106", NewUser.text(detail, R.id.tv_friendcyc_datil_author_name));
        assertEquals("看详情", NewUser.text(detail, R.id.tv_friendcyc_datil_content));
        // A new post starts with its comment count at zero.
        assertEquals("0", NewUser.text(detail, R.id.tv_friendcyc_datil_comment_num));
        // the author may delete, not report
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lly_friendcyc_datil_author_delete).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.lly_friendcyc_datil_author_report).getVisibility());
        // Opens the comment box, types, submits, waits, and goes back to the feed, so the checks
        // below read a detail that has been loaded again.
        start.does("click lly_friendcyc_datil_comment", "type et_friendcyc_datil_comment_edit_content 沙发",
                "click tv_friendcyc_datil_comment_edit_submit", "wait", "back");
        // opened again from the row's comment icon: the comment comes from the server
        detail = start.does("click lly_friendcyc_gather_comment", "wait");
        // The count and the list agree on exactly one comment, so the comment sent above is
        // neither lost nor listed twice.
        assertEquals("1", NewUser.text(detail, R.id.tv_friendcyc_datil_comment_num));
        assertEquals(1, comments(detail));
        assertEquals("u0106:", NewUser.text(detail, R.id.tv_comment_item_auther));
        assertEquals("沙发", NewUser.text(detail, R.id.tv_comment_item_conent));
    }

    @Test
    public void commentReplyAndDeleteOnesOwnComment() throws Exception {
        KashouStart start = onTheCircleWithAPost("13830000107", "来评论");
        // an empty comment is refused, and the next one still goes through
        Activity detail = start.does("click 来评论", "wait", "click lly_friendcyc_datil_comment",
                "click tv_friendcyc_datil_comment_edit_submit");
        // No wait step comes before this check, so the refusal toast is expected straight from the
        // click.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        start.does("type et_friendcyc_datil_comment_edit_content 楼主在此", "click tv_friendcyc_datil_comment_edit_submit", "wait");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The same detail activity gains the new row without being opened again.
        assertEquals(1, comments(detail));

        // Goes back to the feed, then left to the My page, where FeedSteps.otherPersonOnTheCircle
        // brings a second user onto the circle on this phone.
        start.does("back", "swipe left");
        FeedSteps.otherPersonOnTheCircle(start, "13830000108");
        // Clicking the first user's comment sets up a reply to its author, and the edit box's hint
        // shows whom the reply goes to.
        detail = start.does("click 来评论", "wait", "click 楼主在此");
        assertEquals("回复:u0107", ((TextView) detail.findViewById(R.id.et_friendcyc_datil_comment_edit_content)).getHint().toString());
        // the app takes a comment 6 s after the last one sent from this phone
        start.does("type et_friendcyc_datil_comment_edit_content 我来回复", "wait 6",
                "click tv_friendcyc_datil_comment_edit_submit", "wait");
        // Two rows now: the first comment and the reply, both in the detail that is already open.
        assertEquals(2, comments(detail));
        assertTrue(FeedSteps.shows(detail.getWindow().getDecorView(), "u0107:"));   // the reply row
        // The header count follows the list and is read as text.
        assertEquals("2", NewUser.text(detail, R.id.tv_friendcyc_datil_comment_num));

        // Clicking one's own comment offers the delete choice. After the wait the list is down to
        // one row and the reply text is gone.
        start.does("click 我来回复", "click 删除", "wait");
        assertEquals(1, comments(detail));
        assertFalse(FeedSteps.shows(detail.getWindow().getDecorView(), "我来回复"));
    }

    @Test
    public void aPostThatDidNotLoadTakesNoPraiseNorComment() throws Exception {
        // The post is published while online. The network goes off only before the detail opens,
        // so the feed row exists but its detail cannot load.
        KashouStart start = onTheCircleWithAPost("13830000111", "断网了");
        Activity detail = start.does("network off", "click 断网了", "wait");
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        // Getting back the same activity after praising and commenting shows that neither step
        // moved to another screen.
        assertTrue(detail == start.does("click lly_friendcyc_datil_thumb_up", "click lly_friendcyc_datil_comment",
                "type et_friendcyc_datil_comment_edit_content 在吗", "click tv_friendcyc_datil_comment_edit_submit", "wait"));
    }

    @Test
    public void deletingOnesPostTakesItsRowFromTheFeed() throws Exception {
        // Written out in full because main is needed for the checks after deletion, and two posts
        // are published.
        KashouStart start = new KashouStart();
        start.begin();
        Activity main = NewUser.onMainScreen(start, "13830000109");
        start.does("swipe right");
        FeedSteps.publish(start, "留着");
        FeedSteps.publish(start, "删掉");
        // The delete asks for confirmation through tv_sure. Once it is done, the detail closes and
        // does hands back main itself.
        Activity top = start.does("click 删掉", "wait", "click lly_friendcyc_datil_author_delete", "click tv_sure", "wait");
        assertTrue(top == main);
        // The feed no longer shows the deleted text, and the content view found first in main
        // holds the post that was kept.
        assertFalse(FeedSteps.shows(main.findViewById(R.id.rcv_friend_cyc_gether), "删掉"));
        assertEquals("留着", NewUser.text(main, R.id.tv_friendcyc_gather_content));
    }
}
