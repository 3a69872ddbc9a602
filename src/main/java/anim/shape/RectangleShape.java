/*
 * Immutable rectangle model: a name, animated position and size vectors, an animated corner radius
 * and a hidden flag. createContent returns a new RectangleRenderer for the drawable, the layer and
 * this model.
 */
package anim.shape;

import animatable.AnimFloat;
import animatable.AnimVector;

import com.airbnb.lottie.LottieDrawable;

import render.RectangleRenderer;

public class RectangleShape implements ContentFactory {

   public final boolean isHidden;
   public final AnimFloat cornerRadius;
   public final AnimVector position;
   public final AnimVector size;
   public final String name;

   public RectangleShape(String name, AnimVector position, AnimVector size, AnimFloat cornerRadius, boolean isHidden) {

      this.name = name;
      this.position = position;
      this.size = size;
      this.cornerRadius = cornerRadius;
      this.isHidden = isHidden;
   }

   @Override
   public render.RenderContent createContent(
         LottieDrawable lottieDrawable, com.airbnb.lottie.g_2 lottieComposition,
         com.airbnb.lottie.model.layer.a_2 baseLayer) {

      return new RectangleRenderer(lottieDrawable, baseLayer, this);
   }

   @Override
   public String toString() {

      // Only position and size appear in the text; the name, corner radius and hidden flag are
      // left out.
      return "RectangleShape{" + "position=" + position + ", size=" + size + '}';
   }
}
