/*
 * Keeps a ViewTreeObserver and one global-layout listener together so that a() can later take that
 * listener off that observer.
 */
package app.lifecycle;

import android.view.ViewTreeObserver;

import p2.k0_2;

public final class GlobalLayoutListenerRemover implements k0_2 {
    public final ViewTreeObserver observer;
    public final ViewTreeObserver.OnGlobalLayoutListener listener;

    public GlobalLayoutListenerRemover(ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        this.observer = viewTreeObserver;
        this.listener = onGlobalLayoutListener;
    }

    @Override
    public final void a() {
        // Android throws IllegalStateException here if the observer is no longer alive.
        this.observer.removeOnGlobalLayoutListener(this.listener);
    }
}
