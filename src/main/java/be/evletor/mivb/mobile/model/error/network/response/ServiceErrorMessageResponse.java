/*
 * Describes an error, either parsed by Gson from a service error body or built by the static
 * factories from an ApiResponse, a Throwable or an Android string resource id. ServiceErrorMessage
 * copies the getters into the app-side error. Its getMessage(Context) prefers stringResource over
 * message when stringResource is non-zero.
 */
package be.evletor.mivb.mobile.model.error.network.response;

import be.evletor.mivb.mobile.network.ApiResponse;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ServiceErrorMessageResponse {
    @Expose
    @SerializedName("statusCode")
    private int statusCode;
    @Expose
    @SerializedName("errorCode")
    private String errorCode;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("extraMessage")
    private String extraMessage;
    @Expose
    @SerializedName("errorParameters")
    private Map<String, JsonElement> errorParameters;
    /**
     * Has no Gson annotations. Here only the withResource factories set it, and 0, the default,
     * means no resource.
     */
    private int stringResource;

    private ServiceErrorMessageResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * The response must not be null. Only the status code, message and error code are copied, so
     * extraMessage and errorParameters stay null.
     */
    public static ServiceErrorMessageResponse fromAPI(ApiResponse networkApiResponse) {
        ServiceErrorMessageResponse response = new ServiceErrorMessageResponse(networkApiResponse.getStatusCode());
        response.message = networkApiResponse.getMessage();
        response.errorCode = networkApiResponse.getErrorCode();
        return response;
    }

    private static ServiceErrorMessageResponse fromException(Exception exception) {
        // The status code is 0 and only the exception's message is kept, so an exception without a
        // message gives a null message.
        ServiceErrorMessageResponse response = new ServiceErrorMessageResponse(0);
        response.message = exception.getMessage();
        return response;
    }

    /**
     * @param throwable throwable
     */
    public static ServiceErrorMessageResponse fromThrowable(Throwable throwable) {
        // Only the throwable's message survives: it is copied into a new Exception, so the type,
        // cause and stack trace are dropped and the status code is 0.
        return fromException(new Exception(throwable.getMessage()));
    }

    /**
     * Creates a response carrying the given string resource.
     *
     * @param resource resource
     */
    public static ServiceErrorMessageResponse withResource(int resource) {
        // The status code stays at 0 and message is null, so for a non-zero resource
        // ServiceErrorMessage.getMessage(Context) returns the resource text.
        ServiceErrorMessageResponse stringResourceErrorMessage = new ServiceErrorMessageResponse();
        stringResourceErrorMessage.stringResource = resource;
        return stringResourceErrorMessage;
    }

    public static ServiceErrorMessageResponse withResource(int statusCode, int resource) {
        ServiceErrorMessageResponse stringResourceErrorMessage = new ServiceErrorMessageResponse();
        stringResourceErrorMessage.stringResource = resource;
        stringResourceErrorMessage.statusCode = statusCode;
        return stringResourceErrorMessage;
    }

    /**
     * No-argument constructor used by the factories and by Gson. Every field keeps its default
     * until set.
     */
    public ServiceErrorMessageResponse() {
    }

    /**
     * Gets error code.
     *
     * @return the error code
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Gets extra message.
     *
     * @return the extra message
     */
    public String getExtraMessage() {
        return extraMessage;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getStringResource() {
        return stringResource;
    }

    @Override
    public String toString() {
        // Includes errorParameters, which no other method here reads.
        return "ServiceErrorMessage{" +
                "statusCode=" + statusCode +
                ", errorCode='" + errorCode + '\'' +
                ", message='" + message + '\'' +
                ", extraMessage='" + extraMessage + '\'' +
                ", errorParameters=" + errorParameters +
                ", stringResource=" + stringResource +
                '}';
    }
}
