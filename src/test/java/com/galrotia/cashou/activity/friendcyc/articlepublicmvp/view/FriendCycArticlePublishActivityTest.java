/*
 * Robolectric tests of publishing a friend-circle post. The first copies an app drawable into a
 * temporary gallery folder as a picture, checks that an empty post is refused with a toast while
 * the screen stays, then publishes text with the picture and expects the main screen's feed to
 * show the text and the nine-grid on top. The second adds nine pictures one by one, deletes one,
 * and checks every grid cell shows its picture.
 */
package com.galrotia.cashou.activity.friendcyc.articlepublicmvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.galrotia.cashou.NewUser;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.main.MainActivity;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** A post of text and a picture from the gallery; the feed reloads with it on top. */
@RunWith(RobolectricTestRunner.class)
public class FriendCycArticlePublishActivityTest {

    /**
     * A fresh folder for each test, removed afterwards, so picture names such as p0.png never
     * clash between tests.
     */
    @Rule
    public TemporaryFolder gallery = new TemporaryFolder();

    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    @Test
    public void publishTextAndAPictureAndTheFeedReloads() throws Exception {
        File picture = gallery.newFile("beach.png");
        // Any PNG will do, so the app's own add-picture icon is reused; REPLACE_EXISTING lets it
        // overwrite the empty file newFile made.
        Files.copy(Paths.get("src/main/res/mipmap-xhdpi/icon_gv_addpic.png"), picture.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        KashouStart start = new KashouStart();
        start.begin();
        Activity main = NewUser.onMainScreen(start, "13830000110");
        // nothing to publish is refused; the screen takes the post afterwards
        Activity publish = start.does("swipe right", "click iv_simple_option_right", "click iv_friendcyc_selet_article",
                "click tv_friend_cyc_article_publish_finish");
        assertEquals("文本内容和图片至少一个不为空。", ShadowToast.getTextOfLatestToast());
        assertTrue(publish instanceof FriendCycArticlePublishActivity);
        start.does("type et_friend_cyc_article_publish_context 海边", "click iv_gv_friendcyc_article_publish_img",
                "pick " + picture);
        // A visible delete button shows the picked picture went into the grid.
        assertEquals(View.VISIBLE, publish.findViewById(R.id.btn_gv_friendcyc_article_publish_delete).getVisibility());
        Activity top = start.does("click tv_friend_cyc_article_publish_finish", "wait");
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(top instanceof MainActivity);
        // main is the activity from before the post, so reading it now shows the feed reloaded in
        // place with the new post first.
        assertEquals("海边", NewUser.text(main, R.id.tv_friendcyc_gather_content));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fvng_friendcyc_gather_nine_grid).getVisibility());
    }

    @Test
    public void ninePicturesLessOneShowEveryCell() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        NewUser.onMainScreen(start, "13830000112");
        Activity publish = start.does("swipe right", "click iv_simple_option_right", "click iv_friendcyc_selet_article");
        for (int i = 0; i < 9; i++) {
            File picture = gallery.newFile("p" + i + ".png");
            Files.copy(Paths.get("src/main/res/mipmap-xhdpi/icon_gv_addpic.png"), picture.toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            start.does("click iv_gv_friendcyc_article_publish_img", "pick " + picture);
        }
        // on to the hidden add cell, and one picture deleted there
        start.does("swipe up", "click btn_gv_friendcyc_article_publish_delete");
        GridView grid = (GridView) publish.findViewById(R.id.gv_friend_cyc_article_publish_imgs);
        // With eight pictures left, every cell laid out on screen is checked for a visible
        // picture.
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(View.VISIBLE, grid.getChildAt(i).findViewById(R.id.iv_gv_friendcyc_article_publish_img).getVisibility());
        }
    }
}
