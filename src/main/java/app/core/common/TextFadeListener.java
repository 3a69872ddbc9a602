/*
 * Animator update listener that applies each animated value as the TextView's alpha. When the fade
 * reaches zero, it swaps in a new typeface and a pixel text size, so the change happens while the
 * text is invisible.
 */
package app.core.common;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public final class TextFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView textView;
    public final Typeface typeface;
    public final float textSize;

    public TextFadeListener(TextView textView, Typeface typeface, float textSize) {
        this.textView = textView;
        this.typeface = typeface;
        this.textSize = textSize;
    }


    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast needs a float-valued animator, such as one from ValueAnimator.ofFloat; any
        // other value type throws ClassCastException.
        final float alpha = (float)animator.getAnimatedValue();
        this.textView.setAlpha(alpha);
        // The swap happens only on a frame whose value is exactly 0, such as the end frame of a
        // fade to 0.
        if(alpha == 0.0) {
            this.textView.setTypeface(typeface);
            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }
}
