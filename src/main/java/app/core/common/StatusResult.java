/*
 * Immutable holder that pairs a Status with optional data and a message. The factories set
 * SUCCESS, FAILURE or LOADING; only error sets message, and the other two leave it null.
 */
package app.core.common;

import be.evletor.mivb.mobile.common.Status;

public final class StatusResult {

    public final Status status;
    public final Object data;
    public final String message;

    public StatusResult(Status status, Object data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static StatusResult success(Object obj) {
        return new StatusResult(Status.SUCCESS, obj, null);
    }

    public static StatusResult error(Object obj, String message) {
        return new StatusResult(Status.FAILURE, obj, message);
    }

    public static StatusResult loading(Object obj) {
        return new StatusResult(Status.LOADING, obj, null);
    }
}
