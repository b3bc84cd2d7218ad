/*
 * Exercises the circle feed inside the main activity: paging by swipes until the footer shows its
 * end text, pull to refresh, the load failure item and its retry, the page kept for offline
 * launches, praise toggling, and reporting only once. Each test begins a fresh KashouStart, brings
 * a user onto the main screen and publishes its own posts. The feed is a RecyclerView whose
 * adapter count includes one footer, so a page of ten reads as eleven items. Rows far down must be
 * scrolled into view through row before they can be read.
 */
package com.galrotia.cashou.activity.friendcyc.gateher.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

/** The feed (pages, pull to refresh, error and retry, the cache offline), praise, report. */
@RunWith(RobolectricTestRunner.class)
public class FriendCycGatherFragmentTest {

    /**
     * Brings the server up once for the class, before any test runs.
     */
    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    /** The feed's row at that place, brought into sight: its text. */
    private static String row(RecyclerView feed, int position) {
        // A view holder exists only for a row that has been laid out. So the list scrolls first
        // and the main looper idles to run the layout pass; otherwise
        // findViewHolderForAdapterPosition returns null for a row out of view.
        feed.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) feed.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_friendcyc_gather_content)).getText().toString();
    }

    @Test
    public void feedPagesToItsEndAndPullRefreshes() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        Activity main = NewUser.onMainScreen(start, "13830000101");
        start.does("swipe right");
        // Eleven posts are one more than a page of ten, so a second page exists that holds only
        // the oldest post.
        for (int i = 1; i <= 11; i++) {
            FeedSteps.publish(start, "翻页" + i);
        }
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.rcv_friend_cyc_gether);
        assertEquals(10 + 1, feed.getAdapter().getItemCount());   // page 1 and the footer
        // Swipes up at most twenty times and stops once the footer shows its end text. The cap
        // bounds the loop if the end text never appears.
        for (int i = 0; i < 20 && !FeedSteps.shows(feed, "没有更多了"); i++) {
            start.does("swipe up", "wait");
        }
        assertTrue(FeedSteps.shows(feed, "没有更多了"));
        // Rows are all items but the footer. The check only needs at least the eleven posts
        // published here.
        int rows = feed.getAdapter().getItemCount() - 1;
        assertTrue(rows >= 11);
        // page 2 follows page 1 in order, each post once
        assertEquals("翻页2", row(feed, 9));
        // Newest first: page 1 runs from the eleventh post at position 0 down to the second post
        // at position 9, and page 2 puts the first post at position 10.
        assertEquals("翻页1", row(feed, 10));
        // One more swipe past the end must not add any rows.
        start.does("swipe up", "wait");
        assertEquals(rows + 1, feed.getAdapter().getItemCount());

        start.does("swipe down", "swipe down", "wait");   // to the top, then pulled: page 1 again
        // After the refresh only page 1 is left, ten rows and the footer, with the newest post at
        // the top.
        assertEquals(10 + 1, feed.getAdapter().getItemCount());
        assertEquals("翻页11", row(feed, 0));
    }

    @Test
    public void offlineTheErrorWithRetryThenTheCache() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        String mobile = "13830000102";
        // Registers the number through the guide and login screens. The sms step fills the code
        // sent to that number, then a password is set.
        start.does("swipe", "click btn_goto_mainpage", "click tv_login_button", "type et_phonenum " + mobile,
                "click btn_send_msg", "wait", "sms et_validatenum " + mobile, "type et_password 123456",
                "click btn_regist", "wait");
        // the profile left for later, the app opened again without network: nothing saved to show
        Activity main = start.does("network off", "start com.galrotia.cashou.activity.guidance.GuidanceActivity",
                "swipe", "swipe", "wait");
        // With no saved page to show, the refresh layout shows the failure item, along with the
        // network toast.
        assertTrue(FeedSteps.shows(main.findViewById(R.id.sly_friend_cyc_gether), "加载失败，点击重试"));
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        // With the network back, clicking the failure text loads again. The item going away shows
        // the retry worked.
        start.does("network on", "click 加载失败，点击重试", "wait");
        assertFalse(FeedSteps.shows(main.findViewById(R.id.sly_friend_cyc_gether), "加载失败，点击重试"));

        // Publishing gives the feed a loaded page that holds this post, and that is the post the
        // offline launch below expects to see.
        FeedSteps.publish(start, "离线也在");
        assertEquals("离线也在", NewUser.text(main, R.id.tv_friendcyc_gather_content));
        // offline again, the app opened anew: the last page loaded shows
        main = start.does("network off", "back", "start com.galrotia.cashou.activity.guidance.GuidanceActivity",
                "swipe", "swipe", "wait");
        // The network toast shows again, but the failure item does not, because the kept page
        // fills the feed.
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertFalse(FeedSteps.shows(main.findViewById(R.id.sly_friend_cyc_gether), "加载失败，点击重试"));
        assertEquals("离线也在", NewUser.text(main, R.id.tv_friendcyc_gather_content));
    }

    @Test
    public void praiseAndUnpraiseInTheFeedAndTheDetail() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        Activity main = NewUser.onMainScreen(start, "13830000103");
        start.does("swipe right");
        FeedSteps.publish(start, "赞我");
        // Praise toggles. The first click praises and sets the count to 1, and the second click
        // undoes it back to 0, each with its own toast.
        start.does("click lly_friendcyc_gather_thumb_up", "wait");
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", NewUser.text(main, R.id.tv_friendcyc_gather_thumb_up_num));
        start.does("click lly_friendcyc_gather_thumb_up", "wait");
        assertEquals("取消点赞", ShadowToast.getTextOfLatestToast());
        assertEquals("0", NewUser.text(main, R.id.tv_friendcyc_gather_thumb_up_num));

        // The same toggle in the detail opened from the post's text, read from the detail's own
        // count view.
        Activity detail = start.does("click 赞我", "wait", "click lly_friendcyc_datil_thumb_up", "wait");
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", NewUser.text(detail, R.id.tv_friendcyc_datil_thumb_up_num));
        start.does("click lly_friendcyc_datil_thumb_up", "wait");
        assertEquals("取消点赞", ShadowToast.getTextOfLatestToast());
        assertEquals("0", NewUser.text(detail, R.id.tv_friendcyc_datil_thumb_up_num));
    }

    @Test
    public void reportOnceInTheFeedAndTheDetail() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        Activity main = NewUser.onMainScreen(start, "13830000104");
        start.does("swipe right");
        FeedSteps.publish(start, "请举报");
        // Authors get no report control on their own posts.
        assertEquals(View.GONE, main.findViewById(R.id.lly_friendcyc_gather_author_report).getVisibility());
        start.does("swipe left");   // the My page: another person on this phone
        // otherPersonOnTheCircle returns the main activity for the second user, so main is
        // reassigned.
        main = FeedSteps.otherPersonOnTheCircle(start, "13830000105");
        assertEquals("请举报", NewUser.text(main, R.id.tv_friendcyc_gather_content));
        // Reports with a chosen reason and typed text, confirmed through tv_sure.
        start.does("click lly_friendcyc_gather_author_report", "click friendcyc_report_radioButton3",
                "type et_report_reason 广告", "click tv_sure", "wait");
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // A second report of the same post is refused with the already-reported toast, even though
        // no reason was picked this time.
        start.does("click lly_friendcyc_gather_author_report", "click tv_sure", "wait");
        assertEquals("已举报，不可重复举报", ShadowToast.getTextOfLatestToast());

        // The detail sees the same report state, so reporting from there is refused too.
        start.does("click 请举报", "wait", "click lly_friendcyc_datil_author_report", "click tv_sure", "wait");
        assertEquals("已举报，不可重复举报", ShadowToast.getTextOfLatestToast());
    }
}
