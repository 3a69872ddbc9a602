/*
 * An enum with a single constant, HTTP_SERVICE_UNAVAILABLE, and no fields or methods.
 */
package be.evletor.mivb.mobile.common;

public enum HttpStatusCode {
    HTTP_SERVICE_UNAVAILABLE;
}
