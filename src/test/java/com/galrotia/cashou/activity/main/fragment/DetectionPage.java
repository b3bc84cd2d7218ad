package com.galrotia.cashou.activity.main.fragment;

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

    /** A new user (NewUser) with the scale given (0 TF, 1 QN), turned from the My page to the detection page. */
    public static Activity open(KashouStart start, String mobile, int scale, String birthday, boolean male) throws Exception {
        NewUser.onMainScreen(start, mobile, scale, birthday, male);
        return start.does("swipe right", "swipe right", "swipe right");
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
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
