package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for layouts that expose one RecyclerView, fixed at construction.
 */
public abstract class RecyclerBindingBase2 extends e6.v_2 {
    public final RecyclerView recyclerView;
    
    public RecyclerBindingBase2(final e6.g_2 dataBindingComponent, final View view, final RecyclerView recyclerView) {
        super(dataBindingComponent, view, 0);
        this.recyclerView = recyclerView;
    }
}
