/*
 * View binding that only wraps a ConstraintLayout and returns it from getRoot(). It holds no child
 * views and does no data binding.
 */
package app.ui2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootViewBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout rootView;

    public RootViewBinding(ConstraintLayout view) {
        this.rootView = view;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
