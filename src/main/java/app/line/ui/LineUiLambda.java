/*
 * Deferred composable call to LinesComposables.LoadingRows with the stored index and state flags.
 * Bit 1 is OR-ed into the stored changed flags before they pass through updateChangedFlags.
 */
package app.line.ui;

import be.evletor.mivb.mobile.line.ui.LinesComposables;

import core.Unit;

import functions.SuspendFunction2;

import runtime.ComposeUpdater;
import runtime.Composer;

public final class LineUiLambda implements SuspendFunction2 {
    public final int lineIndex;
    public final int changedFlags;
    public final int stateFlags;

    public LineUiLambda(int lineIndex, int changedFlags, int stateFlags) {
        this.lineIndex = lineIndex;
        this.changedFlags = changedFlags;
        this.stateFlags = stateFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object unusedInt) {
        Composer composer = (Composer)composerObj;
        ((Number)unusedInt).intValue();
        // For example, a stored changedFlags of 6 becomes 7 before updateChangedFlags. The int
        // passed to invoke plays no part.
        int changed = ComposeUpdater.updateChangedFlags(1 | this.changedFlags);
        LinesComposables.LoadingRows(this.lineIndex, composer, changed, this.stateFlags);
        return Unit.INSTANCE;
    }
}
