/*
 * Follows a material from the materials list into its details screen and back. The details screen
 * loads the material's web page, takes a comment, and links to a web page of comments whose HTML
 * is fetched directly and searched for that comment. The first row's comment count is read at the
 * start and again at the end, and it must have risen by one once the list is pulled.
 */
package com.galrotia.cashou.activity.friendcyc.materialdetails.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.friendcyc.MediaSteps;
import com.galrotia.cashou.common.base.KaShouWebActivity;
import com.galrotia.cashou.common.retrofit.KashouRetrofit;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A material's details page, a comment on it (an empty one refused first), its comments page. */
@RunWith(RobolectricTestRunner.class)
public class MaterialDetailsTest {

    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    /**
     * Reads the first row's comment count as text. The test parses it, so it must be digits.
     */
    private static String comments(Activity main) {
        return ((TextView) MediaSteps.row(main, R.id.rcv_friend_cyc_materials, 0)
                .findViewById(R.id.tv_friendcyc_materials_comment_num)).getText().toString();
    }

    @Test
    public void detailsCommentAndComments() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        Activity main = MediaSteps.materials(start, "13840000105");
        // Taking the count before commenting means the last check compares a difference, whatever
        // the row started with.
        int before = Integer.parseInt(comments(main));

        Activity details = start.does("click tv_friendcyc_materials_content");
        assertTrue(details instanceof MaterialDeatilsActivity);
        assertEquals("文章详情", ((TextView) details.findViewById(R.id.tv_simple_option_title)).getText().toString());
        // The web view's last URL is the base URL joined to the material page with materialID=1,
        // the first row's material.
        assertEquals(KashouRetrofit.BASE_URL + "app/material.html?materialID=1",
                shadowOf((WebView) details.findViewById(R.id.cwv_material_details)).getLastLoadedUrl());

        // Submitting while the box is still empty is refused before anything is typed.
        start.does("click tv_material_datil_comment_edit_submit");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        start.does("type et_material_datil_comment_edit_content 早餐真重要", "click tv_material_datil_comment_edit_submit", "wait");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A successful comment clears the edit box.
        assertEquals("", ((EditText) details.findViewById(R.id.et_material_datil_comment_edit_content)).getText().toString());

        Activity page = start.does("click iv_friendcyc_materials_details_comment");
        assertTrue(page instanceof KaShouWebActivity);
        // The comments page is a general web activity, and its URL carries the same material id.
        String url = shadowOf((WebView) page.findViewById(R.id.cwv_cashou)).getLastLoadedUrl();
        assertEquals(KashouRetrofit.BASE_URL + "app/materialcomment?materialID=1", url);
        // The page is fetched again over HTTP, outside the web view, so its HTML can be searched.
        // It must hold both the comment and the commenter u0105, the name made from this mobile's
        // last four digits. The stream is closed by try-with-resources.
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("早餐真重要") && html.contains("u0105"));
        }

        start.does("back", "back", "swipe down", "wait");   // the list pulled: the new count
        assertEquals(String.valueOf(before + 1), comments(main));
    }
}
