/*
 * Holds parallel arrays of gradient stop positions and int colors, and resamples them at other
 * positions. interpolateColors binary-searches the stored positions, so they must be sorted
 * ascending. Exact hits copy a color, positions outside the range clamp to the end colors, and
 * positions between two stops blend those neighbours. equals and hashCode compare array contents,
 * and copyFrom overwrites the arrays in place.
 */
package anim.shape;

import colors.ColorMath;

import java.util.Arrays;

/**
 * <p>
 * Gradient stop positions and their colors.
 */
public class GradientColors {

   public final float[] positions;
   public final int[] colors;

   public GradientColors(float[] positions, int[] colors) {
      this.positions = positions;
      this.colors = colors;
   }

   public final GradientColors interpolateColors(float[] gradientPositions) {

      int[] colors = new int[gradientPositions.length];

      for (int i = 0; i < gradientPositions.length; i++) {

         float gradientPosition = gradientPositions[i];
         int insertPosition = Arrays.binarySearch(positions, gradientPosition);

         if (insertPosition >= 0) {

            colors[i] = this.colors[insertPosition];
         } else {

            // Binary search didn't find the key; it returned -(insertion point) - 1.
            insertPosition = -insertPosition - 1;

            // Insertion point 0 means the position lies before the first stop, so the first color
            // is used unblended.
            if (insertPosition == 0) {

               colors[i] = this.colors[0];
            } else if (insertPosition == positions.length) {

               colors[i] = this.colors[positions.length - 1];
            } else {

               // We know the gradient position is between 2 points.

               float smallerGradientPosition = positions[insertPosition - 1];
               float largerGradientPosition = positions[insertPosition];

               // The fraction runs from 0 at the lower stop to 1 at the upper one: stops at 0.2
               // and 0.6 with position 0.3 give (0.3 - 0.2) / (0.6 - 0.2) = 0.25.
               float fraction = (gradientPosition - smallerGradientPosition) / (largerGradientPosition - smallerGradientPosition);
               colors[i] = ColorMath.blend(this.colors[insertPosition - 1], this.colors[insertPosition], fraction);
            }
         }
      }
      // The result keeps the gradientPositions array itself, not a copy.
      return new GradientColors(gradientPositions, colors);
   }

   @Override
   public int hashCode() {
      int result = Arrays.hashCode(positions);
      result = 31 * result + Arrays.hashCode(colors);
      return result;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (o == null || getClass() != o.getClass()) {
         return false;
      }

      GradientColors that = (GradientColors) o;

      return Arrays.equals(positions, that.positions) && Arrays.equals(colors, that.colors);
   }

   /**
    * Copies as many entries as the source has colors; both arrays here must be at least that long,
    * or the loop throws ArrayIndexOutOfBoundsException.
    */
   public final void copyFrom(GradientColors gradientColors) {
      for (int i = 0; i < gradientColors.colors.length; i++) {
         positions[i] = gradientColors.positions[i];
         colors[i] = gradientColors.colors[i];
      }
   }
}
