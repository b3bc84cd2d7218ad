/*
 * Carries a list position; the feed fragment marks the post at that position as reported by
 * setting isreport to 1.
 */
package com.galrotia.cashou.activity.friendcyc.gateher.bean;

public class DetailsReportMessageEvent {

    public DetailsReportMessageEvent(int position) {
        this.position = position;
    }

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
