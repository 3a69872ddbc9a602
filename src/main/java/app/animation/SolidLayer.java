/*
 * Draws a layer as a filled layer.j by layer.k rectangle in the layer colour layer.l, with
 * optional callbacks that replace that colour or add a colour filter. c installs or removes the
 * callbacks, e reports the rectangle mapped through the base matrix n, and k builds a four-corner
 * path through the draw matrix and fills it. The paint, path, point buffer and bounds rectangle
 * are created once and reused on every call, so state carries between calls.
 */
package app.animation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import cf.w_2;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.Layer;
import com.airbnb.lottie.v_2;

public final class SolidLayer extends com.airbnb.lottie.model.layer.a_2 {
    /**
     * Reused by e on each call rather than created per call.
     */
    public final RectF bounds;
    public cf.w_2 colorAnimation;
    public cf.w_2 colorFilterAnimation;
    public final af.a_2 paint;
    /**
     * Four corners as x,y pairs in the order (0,0), (w,0), (w,h), (0,h), overwritten in place by
     * the mapping.
     */
    public final float[] points;
    public final Path path;
    public final Layer layer;

    public SolidLayer(final LottieDrawable lottieDrawable, final Layer layer) {
        super(lottieDrawable, layer);
        this.bounds = new RectF();
        this.paint = new af.a_2();
        this.points = new float[8];
        this.path = new Path();
        this.layer = layer;
        this.paint.setAlpha(0);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(layer.l);
    }

    @Override // com.airbnb.lottie.model.layer.a_2
    public void c(final of.c_2 callback, final Object o) {
        super.c(callback, o);
        if (o == v_2.F) {
            // A null callback removes the animation and clears the paint's filter at once, so
            // the plain colour is used again at draw time.
            if (callback == null) {
                this.colorFilterAnimation = null;
                this.paint.setColorFilter(null);
            }
            else {
                // The filter is read from this animation on each draw in k, not applied here.
                this.colorFilterAnimation = new cf.w_2(callback);
            }
        }
        else if (o == (Object)1) {
            if (callback == null) {
                this.colorAnimation = null;
                this.paint.setColor(this.layer.l);
            }
            else {
                // With a callback set, k takes the colour from it on every draw and falls back to
                // layer.l when it yields null.
                this.colorAnimation = new cf.w_2(callback);
            }
        }
    }

    @Override  // com.airbnb.lottie.model.layer.a_2
    public void e(final RectF rectF, final Matrix matrix, final boolean applyParents) {
        super.e(rectF, matrix, applyParents);
        // Starts from the layer's own size, e.g. 100 by 50 gives (0,0,100,50) before the matrix n
        // maps it.
        this.bounds.set(0.0f, 0.0f, (float)this.layer.j, (float)this.layer.k);
        super.n.mapRect(this.bounds);
        rectF.set(this.bounds);
    }

    @Override  // com.airbnb.lottie.model.layer.a_2
    public void k(final Canvas canvas, final Matrix matrix, final int parentAlpha) {
        final Layer layer = this.layer;
        // The alpha of layer.l alone decides whether anything is drawn, so a transparent layer
        // colour skips all work even when the colour animation would give an opaque colour.
        final int alpha = Color.alpha(layer.l);
        if (alpha != 0) {
            final cf.w_2 colorAnimation = this.colorAnimation;
            Integer color;
            if (colorAnimation == null) {
                color = null;
            }
            else {
                color = (Integer) colorAnimation.e();
            }
            final af.a_2 paint = this.paint;
            if (color != null) {
                paint.setColor(color);
            }
            else {
                paint.setColor(layer.l);
            }
            // Opacity comes from the base class's transform field as a percentage; with no
            // animation it counts as 100.
            final cf.e_2 opacityAnimation = super.w.j;
            int opacity;
            if (opacityAnimation == null) {
                opacity = 100;
            }
            else {
                opacity = (Integer) opacityAnimation.e();
            }
            // Uses the alpha of layer.l, not of the animated colour; e.g. alpha 255, opacity 50
            // and parentAlpha 255 give 1 × 0.5 × 1 × 255 = 127.5, truncated to 127.
            final int paintAlpha = (int)(alpha / 255.0f * opacity / 100.0f * (parentAlpha / 255.0f) * 255.0f);
            paint.setAlpha(paintAlpha);
            final cf.w_2 colorFilterAnimation = this.colorFilterAnimation;
            // Without a filter animation the paint keeps whatever filter it already had; only c
            // clears it.
            if (colorFilterAnimation != null) {
                paint.setColorFilter((ColorFilter)colorFilterAnimation.e());
            }
            // Truncation can zero small products: alpha 255, opacity 50 and parentAlpha 1 give
            // 0.5, cast to 0, and nothing is drawn.
            if (paintAlpha > 0) {
                final float[] points = this.points;
                points[0] = 0.0f;
                points[1] = 0.0f;
                final float width = (float)layer.j;
                points[2] = width;
                points[3] = 0.0f;
                points[4] = width;
                final float height = (float)layer.k;
                points[5] = height;
                points[6] = 0.0f;
                points[7] = height;
                // Maps through the matrix passed to k, not the field n used by e, so drawPath
                // receives transformed points and the canvas itself is left untransformed.
                matrix.mapPoints(points);
                final Path path = this.path;
                // Needed because the same Path is reused, so the previous draw's outline would
                // otherwise remain.
                path.reset();
                path.moveTo(points[0], points[1]);
                path.lineTo(points[2], points[3]);
                path.lineTo(points[4], points[5]);
                path.lineTo(points[6], points[7]);
                path.lineTo(points[0], points[1]);
                path.close();
                canvas.drawPath(path, paint);
            }
        }
    }
}
