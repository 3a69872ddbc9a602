/*
 * Immutable model of one path in a shape: a name, an index, an animated path shape and a hidden
 * flag. createContent returns a new ShapePathRenderer for the drawable, the layer and this model.
 */
package anim.shape;

import animatable.AnimShape;

import com.airbnb.lottie.LottieDrawable;

import render.ShapePathRenderer;

public class ShapePath implements ContentFactory {

   public final int index;
   public final boolean isHidden;
   public final String name;
   public final AnimShape path;

   public ShapePath(String name, int index, AnimShape shapePath, boolean isHidden) {
      this.name = name;
      this.index = index;
      this.path = shapePath;
      this.isHidden = isHidden;
   }

   @Override
   public render.RenderContent createContent(
         LottieDrawable lottieDrawable, com.airbnb.lottie.g_2 lottieComposition,
         com.airbnb.lottie.model.layer.a_2 baseLayer) {
      return new ShapePathRenderer(lottieDrawable, baseLayer, this);
   }

   @Override
   public String toString() {
      // Only the name and index are printed, not the path.
      return "ShapePath{" + "name=" + name + ", index=" + index + '}';
   }
}
