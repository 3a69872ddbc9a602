/*
 * On each global layout pass, reads the type-8 insets from the view's root window insets. It
 * passes their bottom value through the density object's L and stores the wrapped result in a
 * shared state holder.
 */
package app.lifecycle;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.WeakHashMap;

import p2.j1_2;

import v5.f1_2;
import v5.k0_2;
import v5.s0_2;

public final class InsetsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final j1_2 insetsState;
    public final r4.d_2 density;

    public InsetsLayoutListener(View view, j1_2 insetsState, r4.d_2 density) {
        this.view = view;
        this.insetsState = insetsState;
        this.density = density;
    }

    @Override
    public final void onGlobalLayout() {
        int bottomPx;
        View view = this.view;
        WeakHashMap weakHashMap = s0_2.a;
        m5.b_2 imeInsets = null;
        f1_2 rootInsets = k0_2.a(view);
        if (rootInsets != null) {
            // Inset type 8 is the IME.
            imeInsets = rootInsets.a.g(8);
        }
        // If there are no root insets, or no type-8 insets, bottomPx is 0, so the stored value
        // comes from L(0).
        if (imeInsets != null) {
            bottomPx = imeInsets.d;
        } else {
            bottomPx = 0;
        }
        float bottomDp = this.density.L(bottomPx);
        this.insetsState.setValue(new r4.h_2(bottomDp));
    }
}
