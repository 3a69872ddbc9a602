/*
 * Maps message type strings to enum constants, with UNKNOWN as the fallback for any string that is
 * not listed.
 */
package be.evletor.mivb.mobile.model.disruption;

import java.util.HashMap;
import java.util.Map;

public enum MessageType {

    /**
     * The Unknown.
     */
    UNKNOWN("UNKNOWN"),

    /**
     * The Main message.
     */
    MAIN_MESSAGE("MAIN_MESSAGE"),

    /**
     * The Plan.
     */
    PLAN("PLAN"),
    /**
     * The Not Planned.
     */
    NOT_PLANNED("NOT_PLANNED");

    public final String type;

    private static final Map<String, MessageType> MAPPER = new HashMap<>();

    static {
        for (MessageType element : values()) {
            MAPPER.put(element.type, element);
        }
    }

    MessageType(String type) {
        this.type = type;
    }


    /**
     * Lookups are case-sensitive, so "PLAN" finds PLAN, but "plan", an unlisted value or null all
     * give UNKNOWN.
     */
    public static MessageType parse(String type) {
        MessageType messageType = MAPPER.get(type);
        return messageType != null ? messageType : UNKNOWN;
    }

}
