/*
 * Deferred composable call that forwards its stored selection flag, enabled flag, line list and
 * click actions to LinesComposables.NewsSection. The changed flags are recomputed from 1 instead
 * of taken from the caller.
 */
package app.line.ui;

import java.util.List;

import be.evletor.mivb.mobile.line.ui.LinesComposables;

import core.Unit;

import functions.CardActions;
import functions.SuspendFunction2;

import runtime.ComposeUpdater;
import runtime.Composer;

public final class LineListLambda implements SuspendFunction2 {
    public final boolean isSelected;
    public final boolean isEnabled;
    public final List lines;
    public final CardActions onClick;

    /**
     * The trailing flags argument is accepted but never stored.
     */
    public LineListLambda(boolean isSelected, boolean isEnabled, List lines, CardActions onClick, int flags) {
        super();
        this.isSelected = isSelected;
        this.isEnabled = isEnabled;
        this.lines = lines;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObj, Object unused) {
        Composer composer = (Composer)composerObj;
        ((Number)unused).intValue();
        // The int passed to invoke is unboxed and ignored.
        LinesComposables.NewsSection(this.isSelected, this.isEnabled, this.lines, this.onClick, composer, ComposeUpdater.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
