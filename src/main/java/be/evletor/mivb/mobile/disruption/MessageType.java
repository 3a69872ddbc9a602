/*
 * Message types keyed by the string a disruption carries in its type field; typeByKey returns null
 * for any string that matches no key.
 */
package be.evletor.mivb.mobile.disruption;

import java.util.HashMap;

public enum MessageType {
    UNKNOWN("UNKNOWN"),
    MAIN_MESSAGE("MAIN_MESSAGE"),
    PLAN("PLAN"),
    NOT_PLANNED("NOT_PLANNED");

    public final String key;

    public final static HashMap<String, MessageType> typeByKey = new HashMap<>();
    static {
        for (MessageType t : values()) {
            typeByKey.put(t.key, t);
        }
    }

    private MessageType(String key) {
        this.key = key;
    }
}
