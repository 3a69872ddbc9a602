/*
 * Holds a vertex and two control points as mutable PointF objects, and gives a text form with each
 * coordinate to two decimals.
 */
package graphics;

import android.graphics.PointF;

public class CurveSegment {

    public final PointF vertex;
    public final PointF controlPoint1;
    public final PointF controlPoint2;

    /**
     * All three points start as new objects at (0, 0).
     */
    public CurveSegment() {
        this.controlPoint1 = new PointF();
        this.controlPoint2 = new PointF();
        this.vertex = new PointF();
    }

    @Override
    public final String toString() {
        // No Locale is passed, so the decimal separator follows the default locale.
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", new Object[]{Float.valueOf(this.vertex.x), Float.valueOf(this.vertex.y), Float.valueOf(this.controlPoint1.x), Float.valueOf(this.controlPoint1.y), Float.valueOf(this.controlPoint2.x), Float.valueOf(this.controlPoint2.y)});
    }

    /**
     * The arguments come in the order control point 1, control point 2, then vertex, unlike the
     * field and toString order. The points are stored, not copied.
     */
    public CurveSegment(PointF pointF, PointF pointF2, PointF pointF3) {
        this.controlPoint1 = pointF;
        this.controlPoint2 = pointF2;
        this.vertex = pointF3;
    }
}
