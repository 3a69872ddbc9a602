/*
 * Named group of child shape models with a hidden flag. createContent builds one
 * ShapeGroupRenderer for the whole group and also passes it the composition.
 */
package anim.shape;

import com.airbnb.lottie.LottieDrawable;

import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * Named list of {@link ContentFactory} shape models.
 */
public class ShapeGroup implements ContentFactory {

   public final boolean isHidden;
   public final String name;
   public final List shapes;

   public ShapeGroup(String name, List<ContentFactory> shapes, boolean isHidden) {
      this.name = name;
      // The caller's list is stored as is, so later changes to it show through shapes.
      this.shapes = shapes;
      this.isHidden = isHidden;
   }

   @Override
   public render.RenderContent createContent(
         LottieDrawable lottieDrawable, com.airbnb.lottie.g_2 lottieComposition,
         com.airbnb.lottie.model.layer.a_2 baseLayer) {
      return new render.ShapeGroupRenderer(lottieDrawable, baseLayer, this, lottieComposition);
   }

   @Override
   public String toString() {
      // Each child is printed by its own toString.
      return "ShapeGroup{" +
            "name='" + name + '\'' +
            " Shapes: " + Arrays.toString(shapes.toArray()) +
            '}';
   }
}
