/*
 * Posts a two-picture article to the circle, taps its first picture, and checks the full-screen
 * browser. The intent must carry two URLs, and the pager must have one page and one dot per
 * picture. After a swipe, the light dot's left margin must have moved. The test then goes back and
 * taps the second picture, and the pager must open on that one.
 */
package com.galrotia.cashou.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.friendcyc.MediaSteps;
import com.galrotia.cashou.activity.main.MainActivity;
import com.galrotia.cashou.common.retrofit.KashouRetrofit;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** A post's pictures full screen, from the tapped one on, paged with a sliding dot. */
@RunWith(RobolectricTestRunner.class)
public class WebImgBrowseTest {

    /**
     * The rule gives each test a new folder and deletes it after the test.
     */
    @Rule
    public TemporaryFolder gallery = new TemporaryFolder();

    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    @Test
    public void picturesFullScreen() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        MediaSteps.circle(start, "13840000103");
        File one = gallery.newFile("one.png");
        File two = gallery.newFile("two.png");
        // newFile has already created empty files, so the copy needs REPLACE_EXISTING to write
        // over them.
        Files.copy(Paths.get(MediaSteps.STEPS + "picture.png"), one.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Files.copy(Paths.get(MediaSteps.STEPS + "picture2.png"), two.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        start.does("click iv_simple_option_right", "click iv_friendcyc_selet_article",
                "click iv_gv_friendcyc_article_publish_img", "pick " + one,
                "click iv_gv_friendcyc_article_publish_img", "pick " + two,
                "type et_friend_cyc_article_publish_context 两张图", "click tv_friend_cyc_article_publish_finish", "wait");

        // findViewById finds the first iv_nine_grid_picture, so this opens the post's first
        // picture.
        Activity browse = start.does("click iv_nine_grid_picture", "wait");
        assertTrue(browse instanceof WebImgBrowseActivity);
        List<String> urls = browse.getIntent().getStringArrayListExtra("urlList");
        assertEquals(2, urls.size());
        // The URLs are server addresses under BASE_URL plus files/, not the local paths that were
        // picked.
        assertTrue(urls.get(0).startsWith(KashouRetrofit.BASE_URL + "files/"));
        ViewPager pager = (ViewPager) browse.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        LinearLayout dots = (LinearLayout) browse.findViewById(R.id.in_web_img_browse_ll);
        assertEquals(2, dots.getChildCount());

        start.does("swipe");
        assertEquals(1, pager.getCurrentItem());
        // After one page, the light dot must sit at dot 1's offset from dot 0. That offset is the
        // distance between the two dots' left edges.
        int step = dots.getChildAt(1).getLeft() - dots.getChildAt(0).getLeft();
        assertEquals(step, ((RelativeLayout.LayoutParams) browse.findViewById(R.id.iv_web_img_browse_light_dots).getLayoutParams()).leftMargin);
        assertTrue(start.does("back") instanceof MainActivity);
        ((ViewGroup) start.does("wait").findViewById(R.id.iv_nine_grid_picture).getParent()).getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) start.does("wait").findViewById(R.id.pager)).getCurrentItem());
    }
}
