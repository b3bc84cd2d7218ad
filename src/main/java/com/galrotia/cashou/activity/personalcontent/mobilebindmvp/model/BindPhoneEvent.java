package com.galrotia.cashou.activity.personalcontent.mobilebindmvp.model;

/**
 * EventBus message posted when the phone number or the profile changed; on message 0 the My
 * page checks again whether a phone number is stored.
 */
public class BindPhoneEvent {

    private int message;

    public BindPhoneEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
