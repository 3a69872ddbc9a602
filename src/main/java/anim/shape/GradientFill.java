/*
 * Immutable gradient fill model: gradient type, path fill type, animated color stops, start and
 * end points, a highlight point, a name and a hidden flag. Its createContent builds a
 * GradientFillRenderer and, unlike the arc, ellipse, rectangle, solid fill and path models, also
 * passes the composition.
 */
package anim.shape;

import android.graphics.Path;

import animatable.AnimFloat;
import animatable.AnimGradient;
import animatable.AnimOpacity;
import animatable.AnimPoint;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.GradientType;

public class GradientFill implements ContentFactory {

   public final GradientType gradientType;
   public final boolean isHidden;
   public final AnimOpacity startPoint;
   public final AnimPoint highlight;
   public final String name;
   public final Path.FillType fillType;
   public final AnimPoint endPoint;
   public final AnimGradient colorStops;

   /**
    * Arguments must follow this order; startPoint is typed AnimOpacity while endPoint is
    * AnimPoint.
    */
   public GradientFill(String name, GradientType gradientType, Path.FillType fillType, AnimGradient stops,
                       AnimOpacity startPoint, AnimPoint endPoint, AnimPoint highlightLength, AnimFloat highlightAngle,
                       AnimFloat highlightPercentage, boolean hidden) {

      this.gradientType = gradientType;
      this.fillType = fillType;
      this.colorStops = stops;
      this.startPoint = startPoint;
      this.endPoint = endPoint;
      // The highlight field is filled from the highlightLength argument.
      this.highlight = highlightLength;
      this.name = name;
      this.isHidden = hidden;
   }

   @Override
   public render.RenderContent createContent(
         LottieDrawable lottieDrawable, com.airbnb.lottie.g_2 lottieComposition,
         com.airbnb.lottie.model.layer.a_2 baseLayer) {

      return new render.GradientFillRenderer(lottieDrawable, lottieComposition, baseLayer, this);
   }
}
