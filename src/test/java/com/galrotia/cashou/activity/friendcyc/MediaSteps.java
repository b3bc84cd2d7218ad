package com.galrotia.cashou.activity.friendcyc;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrotia.cashou.NewUser;
import com.galrotia.cashou.stubs.start.KashouStart;

/** Steps the friend circle's media tests share: files the camera and gallery hand over, and the circle's pages. */
public final class MediaSteps {
    public static final String STEPS = "stubs/host/com/galrotia/cashou/stubs/start/steps/";
    /** A 2 s video, 64x48, as the camera records it. */
    public static final String CLIP = STEPS + "clip.mp4";

    private MediaSteps() {
    }

    /** A new user on the circle's feed. */
    public static Activity circle(KashouStart start, String mobile) throws Exception {
        NewUser.onMainScreen(start, mobile);
        return start.does("swipe right", "wait");
    }

    /** A new user on the circle's materials. */
    public static Activity materials(KashouStart start, String mobile) throws Exception {
        circle(start, mobile);
        return start.does("click 素材", "wait");
    }

    /** Records the clip with the camera and publishes it with the text; back on the feed. */
    public static Activity publishVideo(KashouStart start, String text) throws Exception {
        return start.does("click iv_simple_option_right", "click iv_friendcyc_selet_video", "pick " + CLIP,
                "type et_friend_cyc_video_publish_context " + text, "click tv_friend_cyc_video_publish_finish", "wait");
    }

    /** A row of a list on screen, by its place. */
    public static View row(Activity screen, int list, int position) {
        return ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }
}
