/*
 * A layer that draws nothing and reports an empty area: k has no body, and e lets the base step
 * run before zeroing the rectangle it filled.
 */
package app.animation;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.Layer;

public final class EmptyLayer extends com.airbnb.lottie.model.layer.a_2 {
    public EmptyLayer(final LottieDrawable lottieDrawable, final Layer layer) {
        super(lottieDrawable, layer);
    }

    @Override // com.airbnb.lottie.model.layer.a_2
    public void e(final RectF rectF, final Matrix matrix, final boolean applyParents) {
        super.e(rectF, matrix, applyParents);
        // Zeroing after super.e discards whatever the base step wrote, so callers get 0,0,0,0 from
        // this layer.
        rectF.set(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override  // com.airbnb.lottie.model.layer.a_2
    public void k(final Canvas canvas, final Matrix matrix, final int parentAlpha) {
    }
}
