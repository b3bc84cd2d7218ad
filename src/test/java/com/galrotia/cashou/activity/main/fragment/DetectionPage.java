package com.galrotia.cashou.activity.main.fragment;

import static com.galrotia.cashou.NewUser.text;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotia.cashou.NewUser;
import com.galrotia.cashou.R;
import com.galrotia.cashou.stubs.start.KashouStart;

/** The detection tests' way in: a new user on the main screen's detection page; what its strip shows. */
public final class DetectionPage {
    private DetectionPage() {
    }

    /** A new user (NewUser) with the scale given (AppConstants.TONGFANG or QINGNIU), turned from the My page to the detection page. */
    public static Activity open(KashouStart start, String mobile, int scale, String birthday, boolean male) throws Exception {
        NewUser.onMainScreen(start, mobile, scale, birthday, male);
        return start.does("swipe right", "swipe right", "swipe right");
    }

    /**
     * Steps onto the scale given ("tf 70 500", "qn 60 520") and taps start, then waits until the page
     * shows the weight expected (the upload answered): the TF scan runs on its own thread.
     */
    public static Activity weigh(KashouStart start, String scale, String weight) throws Exception {
        Activity main = start.does("scale " + scale, "click start_detection_button", "wait 1", "wait");
        for (int i = 0; i < 40 && !weight.equals(text(main, R.id.tv_detection_weight)); i++) {
            main = start.does("wait");
        }
        return main;
    }

    /** The up or down mark of an item of the strip under the ring. */
    public static ImageView mark(Activity main, String item) {
        return (ImageView) item(main, item).findViewById(R.id.iv_item_icon);
    }

    /** An item of the strip under the ring: its name, value and mark. */
    public static View item(Activity main, String item) {
        RecyclerView strip = (RecyclerView) main.findViewById(R.id.recv_body_detail);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View row = strip.getChildAt(i);
            if (item.contentEquals(((TextView) row.findViewById(R.id.tv_item_days)).getText())) {
                return row;
            }
        }
        throw new AssertionError(item + " is not in the strip");
    }
}
