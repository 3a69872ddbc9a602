/*
 * Pairs a lifecycle owner with one observer so that a() can later hand that observer to c on the
 * owner's lifecycle.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import p2.k0_2;

public final class LifecycleObserverRemover implements k0_2 {
    public final LifecycleOwner owner;
    public final LifecycleEventObserver observer;

    public LifecycleObserverRemover(LifecycleOwner owner, LifecycleEventObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void a() {
        // The lifecycle is fetched from the owner at call time, not captured at construction.
        this.owner.getLifecycle().c(this.observer);
    }
}
