/*
 * Holds a Line and a selector so a composer can render it later. A kind of 0 draws
 * LineNumberBadge, and any other kind draws LineModeRow.
 */
package app.line.ui;

import be.evletor.mivb.mobile.line.domain.Line;

import core.Unit;

import functions.SuspendFunction2;

import runtime.ComposeUpdater;
import runtime.Composer;

public final class LineActionLambda implements SuspendFunction2 {
    public final Line line;
    public final int kind;

    /**
     * Only the third int is kept, as the selector. The middle one is ignored.
     */
    public LineActionLambda(Line line, int i, int i2) {
        this.kind = i2;
        this.line = line;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int i = 1;
        int kind = this.kind;
        Composer composer = (Composer)composerObj;
        ((Number)changedObj).intValue();
        // The incoming changed value is unboxed and then dropped. Both branches pass flags
        // recomputed from 1 instead.
        switch (kind) {
            case 0:
                LineComposables2.LineNumberBadge(this.line, composer, ComposeUpdater.updateChangedFlags(i));
                break;
            default:
                LineComposables2.LineModeRow(this.line, composer, ComposeUpdater.updateChangedFlags(i));
        }
        return Unit.INSTANCE;
    }
}
