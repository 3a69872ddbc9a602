/*
 * Immutable ellipse model: a name, animated position and size, a direction animation and a hidden
 * flag, all set once. Each createContent call returns a new EllipseRenderer built from the
 * drawable, the layer and this model.
 */
package anim.shape;

import animatable.AnimDirection;
import animatable.AnimFloat;

import com.airbnb.lottie.LottieDrawable;

import render.EllipseRenderer;

public class EllipseShape implements ContentFactory {

   public final AnimDirection direction;
   public final AnimFloat size;
   public final boolean isHidden;
   public final String name;
   public final AnimFloat position;

   /**
    * Position and size are single AnimFloat values here, not points or vectors.
    */
   public EllipseShape(String name, AnimFloat position, AnimFloat size, AnimDirection dir, boolean isHidden) {
      this.name = name;
      this.position = position;
      this.size = size;
      this.direction = dir;
      this.isHidden = isHidden;
   }

   @Override
   public render.RenderContent createContent(
         LottieDrawable lottieDrawable, com.airbnb.lottie.g_2 lottieComposition,
         com.airbnb.lottie.model.layer.a_2 baseLayer) {
      return new EllipseRenderer(lottieDrawable, baseLayer, this);
   }
}
