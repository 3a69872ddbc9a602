package app.constraints;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import app.widgets.ConstraintAnchor;

import java.util.Collection;
import java.util.HashMap;

/**
 * Per-widget layout state: the widget, its offsets, a ratio and a map of copied attributes.
 */
public class WidgetState {

    /** The widget instance, or {@code null}. */
    public ConstraintWidget widget = null;

    public int offsetX = 0;

    public int offsetY = 0;

    /**
     * Stays NaN until copyFrom takes a value from another state.
     */
    public float ratio = Float.NaN;

    public final HashMap constraints;

    public WidgetState() {
        this.constraints = new HashMap<>();
    }

    /** Creates a state backed directly by an existing widget. */
    public WidgetState(ConstraintWidget widget) {
        this.constraints = new HashMap<>();
        this.widget = widget;
    }

    /** Copy constructor. */
    public WidgetState(WidgetState state) {
        this.constraints = new HashMap<>();
        // The widget reference is shared, not rebuilt; offsets are copied here because copyFrom
        // leaves them alone.
        widget = state.widget;
        offsetX = state.offsetX;
        offsetY = state.offsetY;
        copyFrom(state);
    }

    /** Copies {@code source}'s ratio and attributes into {@code this}. */
    public final void copyFrom(WidgetState source) {
        ratio = source.ratio;
        // Old entries are cleared first, so afterwards the map holds exactly one new
        // ConstraintAnchor per source key.
        constraints.clear();
        for (ConstraintAnchor c : (Collection<ConstraintAnchor>) source.constraints.values()) {
            constraints.put(c.key, new ConstraintAnchor(c));
        }
    }
}
