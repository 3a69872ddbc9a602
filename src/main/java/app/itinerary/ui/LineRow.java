/*
 * Adapts ItineraryComponentsKt.LineBadge into a Function2. It captures a line and its two display
 * flags and forwards them, together with the composer, on each invocation.
 */
package app.itinerary.ui;

import androidx.compose.runtime.Composer;

import be.evletor.mivb.mobile.line.Line;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LineRow implements Function2 {
    /**
     * The fields are set once at construction, so every invocation draws the same badge.
     */
    public final Line line;
    public final boolean isEnabled;
    public final boolean isHighlighted;

    public LineRow(Line line, boolean isEnabled, boolean isHighlighted, int $changed) {
        this.line = line;
        this.isEnabled = isEnabled;
        this.isHighlighted = isHighlighted;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        // The flags passed to LineBadge are computed from p2.x_2.m(1) on every call.
        int changedFlags = p2.x_2.m(1);
        ItineraryComponentsKt.LineBadge(this.line, this.isEnabled, this.isHighlighted, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
