/*
 * Maps a failed call's throwable to user-facing text, checking the specific network errors first
 * and falling back to a generic error label. Any other IOException yields an empty string.
 */
package app.core.common;

import be.evletor.mivb.mobile.ApplicationController;
import be.evletor.mivb.mobile.R;

import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

public class ErrorMessages {

	public static String errorMessage(Throwable t) {
		if (t instanceof SocketTimeoutException)
			return ApplicationController.instance.getString(R.string
					.general_label_error);
		if (t instanceof MalformedJsonException)
			return ApplicationController.instance
					.getString(R.string.general_error_data_corrupt);
		if (t instanceof SSLException)
			return ApplicationController.instance.getString(R.string
					.lin_lines_ioerrormessage_label);
		// This branch must stay after the three above, because timeout, malformed-JSON and SSL
		// exceptions are all IOExceptions.
		if (t instanceof IOException) return "";
        if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            // An HTTP failure with a response shows that response's status message.
            if (httpException.response() != null) {
                return httpException.response().message();
            }
        }
		return ApplicationController.instance.getString(R.string.general_label_error);
	}
}
