/*
 * Packs a deferred action into one Runnable: kind picks the action, and payload, target and arg
 * are cast to what that action needs when run executes. ResultBinder posts kind 0 to hand a result
 * code and Bundle to a ResultReceiver on its Handler. Kind 2 records one finished dependency of a
 * CombinedFuture and completes the combined result when the last one arrives. The fields are
 * untyped, so a mismatch between kind and the stored objects only shows up as a ClassCastException
 * inside run.
 */
package callback;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.util.concurrent.p_2;

import concurrent.CombinedFuture;
import concurrent.FutureValues;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import results.IntentResultHandler;

import util.Conditions;

public final class DeferredCallback implements Runnable {
    public final int kind;
    public final int arg;
    public final Object target;
    public final Object payload;

    /**
     * For kind 0, pass the ResultReceiver as payload and the Bundle as target, as ResultBinder
     * does, so that the casts in run match.
     */
    public DeferredCallback(Object payload, int arg, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.arg = arg;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ResultReceiver resultReceiver = (ResultReceiver) this.payload;
                Bundle bundle = (Bundle) this.target;
                resultReceiver.a(this.arg, bundle);
                return;
            case 1:
                ((BottomSheetBehavior) this.payload).F((View) this.target, this.arg, false);
                return;
            case 2:
                CombinedFuture combinedFuture = (CombinedFuture) this.payload;
                int index = this.arg;
                Future future = (p_2) this.target;
                boolean allMustSucceed = combinedFuture.allMustSucceed;
                AtomicInteger remaining = combinedFuture.remaining;
                ArrayList values = combinedFuture.values;
                // When the combined future finished early or its values list is gone, this
                // dependency is ignored; returning before the try also skips the decrement of
                // remaining.
                if (combinedFuture.isDone() || values == null) {
                    Conditions.checkState("Future was done before all dependencies completed", allMustSucceed);
                    return;
                }
                try {
                    Conditions.checkState("Tried to set value from future which is not done", future.isDone());
                    // set needs values to already hold a slot at index; it replaces rather than
                    // grows, so each dependency writes only its own position.
                    values.set(index, FutureValues.getUninterruptibly(future));
                } catch (CancellationException e) {
                    // Without allMustSucceed, a cancelled, failed or throwing dependency leaves
                    // its slot as it was, and the combined result still completes once remaining
                    // drops to zero.
                    if (allMustSucceed) {
                        combinedFuture.cancel(false);
                    }
                } catch (ExecutionException e) {
                    if (allMustSucceed) {
                        combinedFuture.result.d(e.getCause());
                    }
                } catch (RuntimeException e) {
                    if (allMustSucceed) {
                        combinedFuture.result.d(e);
                    }
                } catch (Error e) {
                    // An Error is passed to result.d even when allMustSucceed is false.
                    combinedFuture.result.d(e);
                } finally {
                    // The last finished dependency completes the combined result
                    int decrementAndGet = remaining.decrementAndGet();
                    Conditions.checkState("Less than 0 remaining futures", decrementAndGet >= 0);
                    if (decrementAndGet == 0) {
                        ArrayList currentValues = combinedFuture.values;
                        if (currentValues != null) {
                            // A copy of values goes to result.b, so later writes into values
                            // cannot change it; if remaining started at 2, the second dependency
                            // to finish takes it from 1 to 0 and publishes both slots.
                            combinedFuture.result.b(new ArrayList(currentValues));
                        } else {
                            // With values cleared, the combined future must already be done, so
                            // nothing is published.
                            Conditions.checkState(null, combinedFuture.isDone());
                        }
                    }
                }
                return;
            case 3:
                ((TextView) this.target).setTypeface((Typeface) this.payload, this.arg);
                return;
            default:
                IntentResultHandler resultHandler = (IntentResultHandler) this.target;
                Intent intent = (Intent) this.payload;
                resultHandler.onResult(this.arg, intent);
                return;
        }
    }

    /**
     * Same fields as the first constructor but with target first and payload second; callers must
     * use this order to match the casts for their kind.
     */
    public DeferredCallback(Object target, Object payload, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.arg = arg;
    }

    /**
     * Fixes kind at 1, so run calls F on the behavior with this view, arg and false.
     */
    public DeferredCallback(BottomSheetBehavior bottomSheetBehavior, View view, int arg) {
        this.kind = 1;
        this.payload = bottomSheetBehavior;
        this.target = view;
        this.arg = arg;
    }
}
