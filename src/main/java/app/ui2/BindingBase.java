/*
 * Abstract data-binding base that only forwards its three constructor arguments to
 * ViewDataBinding.
 */
package app.ui2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BindingBase extends ViewDataBinding {

    public BindingBase(final Object o, final View view, final int n) {
        super(o, view, n);
    }
}
