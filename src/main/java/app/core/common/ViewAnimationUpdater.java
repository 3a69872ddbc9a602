/*
 * Applies each frame of a float ValueAnimator to a view, setting its Y position in mode 0 and its
 * alpha in any other mode.
 */
package app.core.common;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

	public final int mode;
	public final View target;

	public ViewAnimationUpdater(View target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		switch (this.mode) {
			case 0:
				// The animated value must be a Float, so the animator has to be a float animator.
				float y = (float) animation.getAnimatedValue();
				target.setY(y);
				break;
			default:
				float alpha = (float) animation.getAnimatedValue();
				target.setAlpha(alpha);
				break;
		}
	}
}
