package app.ui2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import e6.g_2;
import e6.v_2;

/**
 * Abstract base exposing only the root ConstraintLayout, which subclasses pass from the inflated
 * view.
 */
public abstract class RootLayoutBinding extends v_2 {
    public RootLayoutBinding(g_2 bindingComponent, @NonNull View rootView,
                             ConstraintLayout rootLayout) {
        super(bindingComponent, rootView, ZERO_INDEX);
        this.rootLayout = rootLayout;
    }
    private static final int ZERO_INDEX = 0;
    public final ConstraintLayout rootLayout;
}
