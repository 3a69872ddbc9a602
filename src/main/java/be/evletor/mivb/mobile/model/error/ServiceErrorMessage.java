package be.evletor.mivb.mobile.model.error;

import android.content.Context;

import be.evletor.mivb.mobile.model.error.network.response.ServiceErrorMessageResponse;

/**
 * App-side copy of an error response. A null response gives null for every copied field and no
 * string resource.
 */
public final class ServiceErrorMessage {
    private Integer statusCode;
    private String errorCode;
    private String message;
    private final String extraMessage;
    /**
     * 0 means no resource, and getMessage(Context) then falls back to message.
     */
    private int stringResource;

    public ServiceErrorMessage(ServiceErrorMessageResponse serviceErrorMessageResponse) {
        // statusCode is a boxed Integer so that a null response yields null rather than 0. A
        // non-null response always yields a value, 0 included.
        statusCode = serviceErrorMessageResponse != null ? serviceErrorMessageResponse.getStatusCode() : null;
        errorCode = serviceErrorMessageResponse != null ? serviceErrorMessageResponse.getErrorCode() : null;
        message = serviceErrorMessageResponse != null ? serviceErrorMessageResponse.getMessage() : null;
        extraMessage = serviceErrorMessageResponse != null ? serviceErrorMessageResponse.getExtraMessage() : null;
        stringResource = serviceErrorMessageResponse != null ? serviceErrorMessageResponse.getStringResource() : 0;
    }

    /**
     * Gets error code.
     *
     * @return the error code
     */
    public final String getErrorCode() {
        return errorCode;
    }

    /**
     * Gets extra message.
     *
     * @return the extra message
     */
    public final String getExtraMessage() {
        return extraMessage;
    }

    public final String getMessage() {
        return message;
    }

    public final Integer getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "ServiceErrorMessage{" +
                "statusCode=" + statusCode +
                ", errorCode='" + errorCode + '\'' +
                ", message='" + message + '\'' +
                ", extraMessage='" + extraMessage + '\'' +
                ", stringResource=" + stringResource +
                '}';
    }

    /**
     * Returns the string resource text if one is set, otherwise the message.
     *
     * @param context the context
     */
    public final String getMessage(Context context) {
        // Android never assigns 0 as a resource id, so 0 works as the "no resource" marker.
        return stringResource != 0 ? context.getString(stringResource) : message;
    }

}
