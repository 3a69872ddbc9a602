package app.core.common

import android.view.View
import android.view.animation.Animation

/**
 * Listens to the slide-up of a snack bar (SnackBarView.show). The bar stays on screen until its
 * close button slides it down again, so the end of the slide-up has nothing left to do.
 */
class AnimatedViewHolder(val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
