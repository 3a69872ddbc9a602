/*
 * Builds a new LocationTracker from the fragment's c0() result and the fragment itself each time
 * invoke is called.
 */
package be.evletor.mivb.mobile.line;

import app.location.LocationTracker;
import callbacks.ActionCallback;

public final class LineDetailFactory implements ActionCallback {
    public final LineDetailFragment fragment;

    public LineDetailFactory(LineDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return new LocationTracker(fragment.c0(), fragment);
    }
}
