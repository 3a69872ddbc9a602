package app.core.common;

import android.webkit.ValueCallback;

/**
 * Raw ValueCallback: any value type is accepted and dropped without a cast.
 */
public final class JavascriptValueCallback implements ValueCallback {

    @Override
    public final void onReceiveValue(Object value) {
        // The script result is not used
    }
}
