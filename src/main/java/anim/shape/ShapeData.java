package anim.shape;

import android.graphics.PointF;

import graphics.CurveSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Curves of a shape with its initial point and closed flag.
 */
public class ShapeData {

   public boolean closed;
   /**
    * Stays null until the full constructor or setInitialPoint sets it.
    */
   public PointF initialPoint;
   public final ArrayList curves;

   public ShapeData() {
      this.curves = new ArrayList();
   }

   public ShapeData(PointF initialPoint, boolean closed, List<CurveSegment> curves) {
      this.initialPoint = initialPoint;
      this.closed = closed;
      // Copies the list, so later changes to the caller's list don't reach this shape.
      this.curves = new ArrayList(curves);
   }

   /**
    * Initial shape control point, created on first use.
    */
   public final void setInitialPoint(float x, float y) {
      if (this.initialPoint == null) {
         // An existing point is reused, so anyone holding initialPoint sees the new coordinates.
         this.initialPoint = new PointF();
      }

      this.initialPoint.set(x, y);
   }

   @Override
   public final String toString() {
      return "ShapeData{" + "numCurves=" + this.curves.size() + "closed=" + this.closed + '}';
   }
}
