/*
 * Base for bindings whose layout exposes one RecyclerView. It stores that view once, and the 0
 * passed to super means no observable field is tracked.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase2 extends ViewDataBinding {
    public final RecyclerView recyclerView;
    
    public RecyclerBindingBase2(final DataBindingComponent dataBindingComponent, final View view, final RecyclerView recyclerView) {
        super(dataBindingComponent, view, 0);
        this.recyclerView = recyclerView;
    }
}
