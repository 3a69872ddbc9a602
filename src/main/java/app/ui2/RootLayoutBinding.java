/*
 * Abstract binding that exposes the root ConstraintLayout of its layout; passing 0 to super means
 * it registers no observable fields.
 */
package app.ui2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBinding extends ViewDataBinding {
    public RootLayoutBinding(DataBindingComponent bindingComponent, @NonNull View rootView,
                             ConstraintLayout rootLayout) {
        super(bindingComponent, rootView, ZERO_INDEX);
        this.rootLayout = rootLayout;
    }
    private static final int ZERO_INDEX = 0;
    public final ConstraintLayout rootLayout;
}
