/*
 * Brings a new user onto the main screen and walks its ViewPager from the last page to the first
 * with "swipe right", checking which title-bar parts each page shows. The title bar belongs to the
 * activity, so the same title TextView read once is checked again after every swipe as its text
 * follows the page. shown is the single visibility test used throughout.
 */
package com.galrotia.cashou.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotia.cashou.NewUser;
import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.main.adapter.MainViewPageAdapter;
import com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.view.DetectionTfFragment;
import com.galrotia.cashou.activity.main.fragment.myfragmentmvp.view.MyFragment;
import com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.view.IntegraFragment;
import com.galrotia.cashou.stubs.start.KashouStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's four pages in order, each with its title bar. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void serve() throws Exception {
        KashouStart.serve();
    }

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as hidden. A missing id makes
     * findViewById return null and the call fail.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void fourPagesWithTheirTitleBars() throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        Activity main = NewUser.onMainScreen(start, "13810000002");
        assertTrue(main instanceof MainActivity);
        ViewPager pages = (ViewPager) main.findViewById(R.id.nvp_main);
        // The pages are detection at 0, points at 1, circle at 2 and My at 3, as the checks below
        // go through them in reverse.
        assertEquals(4, pages.getAdapter().getCount());
        // the saved profile opens the My page
        assertEquals(3, pages.getCurrentItem());
        assertTrue(((MainViewPageAdapter) pages.getAdapter()).getItem(3) instanceof MyFragment);
        TextView title = (TextView) main.findViewById(R.id.tv_simple_option_title);
        assertEquals("我的", title.getText().toString());
        // The My page shows neither the right-hand text nor the right-hand icon.
        assertTrue(!shown(main, R.id.tv_simple_option_right) && !shown(main, R.id.iv_simple_option_right));

        start.does("swipe right");   // the circle: its tabs instead of the title, the camera
        // The circle page replaces the title text with its tab layout.
        assertTrue(shown(main, R.id.tly_simple_option_title) && !shown(main, R.id.tv_simple_option_title));
        // An ImageView gives no resource id, so the Robolectric shadow of its drawable tells which
        // mipmap it was created from.
        assertEquals(R.mipmap.iocn_friendcyc_gather_title_right_camera,
                shadowOf(((ImageView) main.findViewById(R.id.iv_simple_option_right)).getDrawable()).getCreatedFromResId());
        assertTrue(shown(main, R.id.iv_simple_option_right));

        start.does("swipe right");   // the points: "积分说明"
        assertTrue(((MainViewPageAdapter) pages.getAdapter()).getItem(1) instanceof IntegraFragment);
        assertEquals("积分", title.getText().toString());
        assertEquals("积分说明", ((TextView) main.findViewById(R.id.tv_simple_option_right)).getText().toString());
        // Leaving the circle page hides its tab layout again, and the right-hand slot now holds
        // text instead of the camera icon.
        assertTrue(shown(main, R.id.tv_simple_option_right) && !shown(main, R.id.tly_simple_option_title));

        start.does("swipe right");   // the detection: the FAQ icon
        assertTrue(((MainViewPageAdapter) pages.getAdapter()).getItem(0) instanceof DetectionTfFragment);
        assertEquals("检测", title.getText().toString());
        assertEquals(R.mipmap.icon_problem_usual,
                shadowOf(((ImageView) main.findViewById(R.id.iv_simple_option_left_two)).getDrawable()).getCreatedFromResId());
        // The detection page puts its FAQ icon in the second left slot and hides the right-hand
        // text.
        assertTrue(shown(main, R.id.iv_simple_option_left_two) && !shown(main, R.id.tv_simple_option_right));
        // Tapping the FAQ icon opens the common-problems screen. The check compares the simple
        // class name, so a failure prints which activity opened instead.
        assertEquals("[ProblemUsualActivity]", "[" + start.does("click iv_simple_option_left_two").getClass().getSimpleName() + "]");
    }
}
