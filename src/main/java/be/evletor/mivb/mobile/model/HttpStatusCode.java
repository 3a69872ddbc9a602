/*
 * Enumerates a single HTTP status, service unavailable, whose code() returns 503.
 */
package be.evletor.mivb.mobile.model;

public enum HttpStatusCode {

    HTTP_SERVICE_UNAVAILABLE;

    private final int code;

    HttpStatusCode() {
        this.code = 503;
    }

    public int code() {
        return code;
    }
}
