package app.constraints;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

/**
 * Describes one axis (width or height) of a widget's size.
 *
 * <p>{@link #mode} is one of the marker constants ({@link #wrapMarker}, {@link #matchParentMarker}, …),
 * or {@code null} for a fixed size held in {@link #fixedSize}. When {@link #usePercent} is set the axis
 * becomes MATCH_CONSTRAINT.
 */
public final class DimensionSpec {

    /** Initial mode passed to the constructor by {@link #createDefault()}. */
    public static final Object defaultMarker = new Object();
    /** WRAP_CONTENT mode. */
    public static final Object wrapMarker = new Object();
    public static final Object unusedMarker = new Object();
    /** MATCH_PARENT mode. */
    public static final Object matchParentMarker = new Object();
    /** Selects match style 2 when {@link #usePercent} is set. */
    public static final Object matchConstraintMarker = new Object();

    /** One of the marker objects above, or {@code null} for a fixed size. */
    public Object mode;

    public int minSize;
    public int maxSize;
    /** Value in pixels when {@link #mode} is {@code null}. */
    public int fixedSize;
    public boolean usePercent;

    /**
     * Starts with no minimum (0), no maximum (Integer.MAX_VALUE) and a zero fixed size; callers
     * set these public fields after construction.
     */
    public DimensionSpec(Object mode) {
        minSize = 0;
        maxSize = Integer.MAX_VALUE;
        fixedSize = 0;
        usePercent = false;
        this.mode = mode;
    }

    /** Returns a fresh spec in {@code WRAP_CONTENT} mode. */
    public static DimensionSpec createDefault() {
        DimensionSpec spec = new DimensionSpec(defaultMarker);
        // The constructor's marker is replaced right away, so every spec returned here starts in
        // WRAP_CONTENT mode.
        spec.mode = wrapMarker;
        if (spec.mode instanceof Integer) {
            spec.fixedSize = ((Integer) spec.mode);
            spec.mode = null;
        }
        return spec;
    }

    /**
     * Pushes this spec onto the {@code axis} dimension (0 = horizontal/width, otherwise vertical/height)
     * of {@code widget}.
     */
    public final void applyTo(ConstraintWidget widget, int axis) {
        // Percent mode is checked first and returns early, so when usePercent is set the bounds
        // are not written to the widget fields or to E.
        if (axis == 0) {
            if (usePercent) {
                widget.L(ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT);
                // Style passed to M: 1 for wrapMarker, 2 for matchConstraintMarker, 0 for any
                // other mode, including null and matchParentMarker.
                int ratioAxis = (mode == wrapMarker)
                        ? 1
                        : (mode == matchConstraintMarker ? 2 : 0);
                widget.M(1.0f, ratioAxis, minSize, maxSize);
                return;
            }
            // Only a positive minimum is written, so the default of 0 leaves f0 as it was.
            if (minSize > 0) {
                if (minSize < 0) {
                    widget.f0 = 0;
                } else {
                    widget.f0 = minSize;
                }
            }
            // The default Integer.MAX_VALUE means no maximum and leaves E[0] untouched; any
            // smaller value is copied.
            if (maxSize < Integer.MAX_VALUE) {
                widget.E[0] = maxSize;
            }
            if (mode == wrapMarker) {
                widget.L(ConstraintWidget.DimensionBehaviour.WRAP_CONTENT);
                return;
            }
            if (mode == matchParentMarker) {
                widget.L(ConstraintWidget.DimensionBehaviour.MATCH_PARENT);
                return;
            }
            // Fixed mode also passes fixedSize to P.
            if (mode == null) {
                widget.L(ConstraintWidget.DimensionBehaviour.FIXED);
                widget.P(fixedSize);
                return;
            }
            // Any other marker, such as defaultMarker, sets no behaviour; only the bounds above
            // have been applied.
            return;
        }

        // any other axis: vertical / height
        if (usePercent) {
            widget.N(ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT);
            int ratioAxis = (mode == wrapMarker)
                    ? 1
                    : (mode == matchConstraintMarker ? 2 : 0);
            widget.O(1.0f, ratioAxis, minSize, maxSize);
            return;
        }
        if (minSize > 0) {
            if (minSize < 0) {
                widget.g0 = 0;
            } else {
                widget.g0 = minSize;
            }
        }
        if (maxSize < Integer.MAX_VALUE) {
            widget.E[1] = maxSize;
        }
        if (mode == wrapMarker) {
            widget.N(ConstraintWidget.DimensionBehaviour.WRAP_CONTENT);
        } else if (mode == matchParentMarker) {
            widget.N(ConstraintWidget.DimensionBehaviour.MATCH_PARENT);
        } else if (mode == null) {
            widget.N(ConstraintWidget.DimensionBehaviour.FIXED);
            widget.K(fixedSize);
        }
    }

    public DimensionSpec() {}
}
