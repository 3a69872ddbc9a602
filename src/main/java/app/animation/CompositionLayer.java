/*
 * Wraps a layer's content in one container group that it builds itself, then forwards drawing and
 * key-path resolution to that group. The group starts with two empty content lists, so it has
 * nothing of its own at creation. Area reporting runs the base step first and then lets the group
 * add to the same rectangle. l and m read values from this layer's p and fall back to the parent
 * composition's p when they are null.
 */
package app.animation;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.Layer;

import java.util.ArrayList;
import java.util.Collections;

import lf.i_2;

public final class CompositionLayer extends com.airbnb.lottie.model.layer.a_2 {
    /**
     * Owns all drawing for this layer: k, q and the second step of e each go through this group.
     */
    public final bf.e_2 container;

    public final com.airbnb.lottie.model.layer.b_2 parentComposition;

    public CompositionLayer(final LottieDrawable lottieDrawable, final Layer layer, final com.airbnb.lottie.model.layer.b_2 parentComposition, final com.airbnb.lottie.g_2 compositionDrawable) {
        super(lottieDrawable, layer);
        this.parentComposition = parentComposition;
        final bf.e_2 containerGroup = new bf.e_2(lottieDrawable, this, new hf.k("__container", layer.a, false), compositionDrawable);
        this.container = containerGroup;
        containerGroup.b(Collections.EMPTY_LIST, Collections.EMPTY_LIST);
    }

    @Override // com.airbnb.lottie.model.layer.a_2
    public void e(final RectF rectF, final Matrix matrix, final boolean applyParents) {
        super.e(rectF, matrix, applyParents);
        // Passes the field n, not the matrix argument, to the group, and does so only after
        // super.e has run.
        this.container.e(rectF, this.n, applyParents);
    }

    @Override  // com.airbnb.lottie.model.layer.a_2
    public void k(final Canvas canvas, final Matrix matrix, final int parentAlpha) {
        this.container.g(canvas, matrix, parentAlpha);
    }

    @Override  // com.airbnb.lottie.model.layer.a_2
    public hf.a_2 l() {
        final hf.a_2 w = super.p.w;
        if (w != null) {
            return w;
        }
        // For example, if this layer's p.w is null the parent's p.w is returned, and that may
        // itself be null.
        return this.parentComposition.p.w;
    }

    @Override  // com.airbnb.lottie.model.layer.a_2
    public i_2 m() {
        final i_2 x = super.p.x;
        if (x != null) {
            return x;
        }
        // Same fallback as l, applied to x.
        return this.parentComposition.p.x;
    }

    @Override  // com.airbnb.lottie.model.layer.a_2
    public void q(final ff.d_2 keyPath, final int depth, final ArrayList list, final ff.d_2 currentPartialKeyPath) {
        this.container.d(keyPath, depth, list, currentPartialKeyPath);
    }
}
