/*
 * Model holding only an animated position vector; createContent returns a new PositionRenderer
 * built from the drawable, the layer and this model.
 */
package anim.shape;

import animatable.AnimVector;

import com.airbnb.lottie.LottieDrawable;

import render.PositionRenderer;

public class PositionShape implements ContentFactory {

   public final AnimVector position;

   public PositionShape(String name, AnimVector position) {
      this.position = position;
   }

   @Override
   public render.RenderContent createContent(
         LottieDrawable lottieDrawable, com.airbnb.lottie.g_2 lottieComposition,
         com.airbnb.lottie.model.layer.a_2 baseLayer) {
      return new PositionRenderer(lottieDrawable, baseLayer, this);
   }
}
