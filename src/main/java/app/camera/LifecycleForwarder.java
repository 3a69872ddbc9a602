/*
 * Forwards lifecycle callbacks to an AuthConfig: each annotated method passes the owner reporting
 * the event to the delegate's matching handler for destroy, start or stop. The stored owner field
 * is not used when forwarding.
 */
package app.camera;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.w_2;
import androidx.lifecycle.x_2;

/**
 * Lifecycle observer that forwards destroy, start and stop events to its delegate.
 */
public final class LifecycleForwarder implements w_2 {
    public final x_2 owner;
    public final AuthConfig delegate;

    public LifecycleForwarder(x_2 owner, AuthConfig delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @m0_2(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(x_2 owner) {
        delegate.handleDestroy(owner);
    }

    @m0_2(Lifecycle.Event.ON_START)
    public void onStart(x_2 owner) {
        delegate.handleStart(owner);
    }

    @m0_2(Lifecycle.Event.ON_STOP)
    public void onStop(x_2 owner) {
        delegate.handleStop(owner);
    }
}
