/*
 * Abstract binding that keeps one included object in includedBinding: either a loading binding,
 * with one local field slot reserved for it, or a frame layout with none. Subclasses in this
 * document cast it back to LoadingBindingBase.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.FrameLayout;

public abstract class IncludeBindingBase extends ViewDataBinding {
    public final Object includedBinding;

    public IncludeBindingBase(DataBindingComponent dataBindingComponent, View view,
            LoadingBindingBase loadingBindingBase) {
        // Passes 1 here. The loading subclasses' onFieldChange methods react only to local field id 0.
        super(dataBindingComponent, view, 1);
        this.includedBinding = loadingBindingBase;
    }

    public IncludeBindingBase(DataBindingComponent dataBindingComponent, View view,
            FrameLayout frameLayout) {
        super(dataBindingComponent, view, 0);
        this.includedBinding = frameLayout;
    }
}
