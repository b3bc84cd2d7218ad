package com.galrotia.cashou.activity.friendcyc.gateher.bean;

/**
 * EventBus message from the publish screens; message 0 makes the feed and the materials reload
 * their first page.
 */
public class FriendCycGatherMessageEvent {

    private int message;

    public FriendCycGatherMessageEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
