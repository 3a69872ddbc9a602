/*
 * Four states a load reports: loading, success, error and failure.
 */
package be.evletor.mivb.mobile.common;

public enum Status {

    LOADING,
    SUCCESS,
    ERROR,
    FAILURE;

    Status() {
    }
}
