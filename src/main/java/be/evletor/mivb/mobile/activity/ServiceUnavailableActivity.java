/*
 * Shows an error dialog for a service failure and closes itself once that dialog is dismissed.
 * createIntent puts the HTTP status code into the intent, onCreate reads it back, and onResume
 * compares it with the service-unavailable code before showing the dialog.
 */
package be.evletor.mivb.mobile.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.model.HttpStatusCode;
import be.evletor.mivb.mobile.util.DialogHelper;

public class ServiceUnavailableActivity extends BaseActivity {
    protected int code;

    private static final String ARG_HTTP_STATUS_CODE = "ARG_HTTP_STATUS_CODE";

    public static Intent createIntent(Context context, int httpStatusCode) {
        final Intent intent = new Intent(context, ServiceUnavailableActivity.class);
        intent.putExtra(ARG_HTTP_STATUS_CODE, httpStatusCode);
        // NEW_TASK lets a context that is not an activity start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    @Override
    protected void onConnectionChanged(boolean connected) {
        // Nothing to do
    }

    /**
     * Takes a dialog argument so it fits the dismiss listener as a method reference; the argument
     * is ignored.
     */
    private void finishOnDismiss(DialogInterface dialog) {
        finish();
    }
    /*
     *    ACTIVITY
     */


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to 503 when the intent carries no status code, for example when the activity
        // is started without createIntent.
        code = getIntent().getIntExtra(ARG_HTTP_STATUS_CODE, 503);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Any other code shows nothing and leaves the activity open.
        if (code == HttpStatusCode.HTTP_SERVICE_UNAVAILABLE.code()) {
            String errorMessage = getString(R.string.service_error_message_unavailable);
            DialogHelper.show(this, errorMessage, this::finishOnDismiss);
        }
    }

}
