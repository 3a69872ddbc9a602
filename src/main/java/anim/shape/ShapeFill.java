/*
 * Immutable solid fill model: animated color and opacity, a path fill type, fillEnabled and hidden
 * flags, and a name. createContent returns a new ShapeFillRenderer built from the drawable, the
 * layer and this model.
 */
package anim.shape;

import android.graphics.Path;

import animatable.AnimColor;
import animatable.AnimOpacity;

import com.airbnb.lottie.LottieDrawable;

public class ShapeFill implements ContentFactory {

   public final AnimColor color;
   public final boolean fillEnabled;
   public final boolean isHidden;
   public final String name;
   public final AnimOpacity opacity;
   public final Path.FillType fillType;

   /**
    * fillEnabled comes before fillType and isHidden comes last; both flags are booleans, so
    * swapped arguments still compile.
    */
   public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType,
                    AnimColor color, AnimOpacity opacity, boolean isHidden) {

      this.name = name;
      this.fillEnabled = fillEnabled;
      this.fillType = fillType;
      this.color = color;
      this.opacity = opacity;
      this.isHidden = isHidden;
   }

   @Override
   public render.RenderContent createContent(
         LottieDrawable lottieDrawable, com.airbnb.lottie.g_2 lottieComposition,
         com.airbnb.lottie.model.layer.a_2 baseLayer) {

      return new render.ShapeFillRenderer(lottieDrawable, baseLayer, this);
   }

   @Override
   public String toString() {
      return "ShapeFill{" +
            "color=" +
            ", fillEnabled=" + this.fillEnabled +
            '}';
   }
}
