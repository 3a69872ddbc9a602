/*
 * Immutable arc shape model: a name, animated position and size, and hidden and reversed flags
 * fixed at construction. Each createContent call builds a new ArcRenderer from the drawable, the
 * layer and this model.
 */
package anim.shape;

import animatable.AnimPoint;
import animatable.AnimVector;

import com.airbnb.lottie.LottieDrawable;

public class ArcShape implements ContentFactory {

   public final boolean isReversed;
   public final boolean isHidden;
   public final AnimVector position;
   public final String name;
   public final AnimPoint size;

   /**
    * Note the flag order: isHidden comes before isReversed, and both are booleans, so swapped
    * arguments still compile.
    */
   public ArcShape(String name, AnimVector position, AnimPoint size, boolean isHidden, boolean isReversed) {
      this.name = name;
      this.position = position;
      this.size = size;
      this.isHidden = isHidden;
      this.isReversed = isReversed;
   }

   @Override
   public render.RenderContent createContent(
         LottieDrawable lottieDrawable, com.airbnb.lottie.g_2 lottieComposition,
         com.airbnb.lottie.model.layer.a_2 baseLayer) {
      return new render.ArcRenderer(lottieDrawable, baseLayer, this);
   }
}
