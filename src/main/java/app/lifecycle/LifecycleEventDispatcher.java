/*
 * Observes lifecycle events and, for each of the six named events, reads the matching state holder
 * and invokes the dw.a_2 it holds. Holders are read at dispatch time, so the action a holder
 * contains when the event arrives is the one that runs.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import p2.j1_2;

public final class LifecycleEventDispatcher implements LifecycleEventObserver {
    public final j1_2 onCreateAction;
    public final j1_2 onStartAction;
    public final j1_2 onPauseAction;
    public final j1_2 onResumeAction;
    public final j1_2 onStopAction;
    public final j1_2 onDestroyAction;

    /**
     * The argument order is create, start, pause, resume, stop, destroy, not lifecycle order, so
     * callers must pass holders in exactly this order.
     */
    public LifecycleEventDispatcher(j1_2 onCreate, j1_2 onStart,
                                    j1_2 onPause, j1_2 onResume,
                                    j1_2 onStop, j1_2 onDestroy) {
        this.onCreateAction = onCreate;
        this.onStartAction = onStart;
        this.onPauseAction = onPause;
        this.onResumeAction = onResume;
        this.onStopAction = onStop;
        this.onDestroyAction = onDestroy;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // ON_ANY matches no case, so it triggers nothing. A holder whose value is not a dw.a_2
        // makes the cast throw ClassCastException.
        switch (event) {
            case ON_CREATE:
                ((dw.a_2) this.onCreateAction.getValue()).invoke();
                break;
            case ON_START:
                ((dw.a_2) this.onStartAction.getValue()).invoke();
                break;
            case ON_RESUME:
                ((dw.a_2) this.onResumeAction.getValue()).invoke();
                break;
            case ON_PAUSE:
                ((dw.a_2) this.onPauseAction.getValue()).invoke();
                break;
            case ON_STOP:
                ((dw.a_2) this.onStopAction.getValue()).invoke();
                break;
            case ON_DESTROY:
                ((dw.a_2) this.onDestroyAction.getValue()).invoke();
                break;
        }
    }
}
