package com.galrotia.cashou.common.utils;

/**
 * EventBus message; MainActivity closes itself on message 0.
 */
public class MessageEvent {

    private int message;

    public MessageEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
