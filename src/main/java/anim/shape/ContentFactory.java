package anim.shape;

import com.airbnb.lottie.LottieDrawable;

/**
 * Builds the drawing content for a shape model.
 */
public interface ContentFactory {

   /**
    * Implementations here build a new renderer on every call.
    */
   render.RenderContent createContent(
         LottieDrawable lottieDrawable, com.airbnb.lottie.g_2 lottieComposition,
         com.airbnb.lottie.model.layer.a_2 baseLayer);
}
