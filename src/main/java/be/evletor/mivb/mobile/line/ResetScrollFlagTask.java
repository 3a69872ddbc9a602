/*
 * A Runnable that sets the adapter's showDisruptions to true; the gesture listener posts it 100 ms
 * after each touch release.
 */
package be.evletor.mivb.mobile.line;

public final class ResetScrollFlagTask implements Runnable {
    public final ParallelLinesGestureListener owner;

    public ResetScrollFlagTask(ParallelLinesGestureListener parallelLinesGestureListener) {
        owner = parallelLinesGestureListener;
    }

    @Override
    public final void run() {
        owner.lineState.showDisruptions = true;
    }
}
