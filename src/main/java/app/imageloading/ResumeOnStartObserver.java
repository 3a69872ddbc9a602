/*
 * Resumes a suspended coroutine with Unit when the observed lifecycle owner dispatches onStart, so
 * code can wait until the owner is started. The other lifecycle callbacks keep their default empty
 * behavior.
 */
package app.imageloading;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Result;

public final class ResumeOnStartObserver implements DefaultLifecycleObserver {
    public final coroutines.CancellableContinuation continuation;

    public ResumeOnStartObserver(coroutines.CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        int resultFlag = Result.a;
        lang.Unit unit = lang.Unit.INSTANCE;
        continuation.resumeWith(unit);
    }
}
