/*
 * Wraps one AnimFloat in a public final field, set once by the constructor.
 */
package anim.shape;

import animatable.AnimFloat;

public class AnimatableHolder {

   public final AnimFloat animatable;

   public AnimatableHolder(AnimFloat animatableValue) {
      this.animatable = animatableValue;
   }
}
