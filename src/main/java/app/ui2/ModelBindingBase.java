/*
 * Abstract binding base that keeps a StopViewModel field and leaves setting it to subclasses
 * through setModel.
 */
package app.ui2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.stop.StopViewModel;

public abstract class ModelBindingBase extends ViewDataBinding {

    public StopViewModel mModel;

    public ModelBindingBase(final Object o, final View view, final int n) {
        super(o, view, n);
    }

    public abstract void setModel(StopViewModel p0);
}
