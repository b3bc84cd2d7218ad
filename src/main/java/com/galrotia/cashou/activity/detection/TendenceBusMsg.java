/*
 * Event that carries one fold panel's content string over the EventBus.
 */
package com.galrotia.cashou.activity.detection;

public class TendenceBusMsg {

    public final String message;

    public TendenceBusMsg(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
