package com.galrotia.cashou.activity.detection;

import android.app.Activity;
import android.widget.TextView;

import com.galrotia.cashou.NewUser;
import com.galrotia.cashou.R;
import com.galrotia.cashou.stubs.start.KashouStart;

/** Test helper: a new user (TF scale) on the detection page, and weighings there. */
public final class Weighing {

    private Weighing() {
    }

    /** The start, with a new user on the main screen's detection page. */
    public static KashouStart onDetectionPage(String mobile) throws Exception {
        KashouStart start = new KashouStart();
        start.begin();
        NewUser.onMainScreen(start, mobile);
        start.does("swipe right", "swipe right", "swipe right");
        return start;
    }

    /**
     * Weighs KG on the TF scale until the result shows (the upload answered), then lets the app
     * become ready for the next upload (6 s); answers the main screen.
     */
    public static Activity tf(KashouStart start, int kg) throws Exception {
        Activity main = start.does("scale tf " + kg + " 500", "click start_detection_button", "wait", "wait 3", "wait");
        TextView weight = (TextView) main.findViewById(R.id.tv_detection_weight);
        for (int i = 0; i < 40 && !(kg + ".0Kg").contentEquals(weight.getText()); i++) {
            start.does("wait");
        }
        return start.does("wait 7");
    }
}
