package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import e6.g_2;
import e6.v_2;

/**
 * Base binding that exposes the layout's single RecyclerView to subclasses.
 */
public abstract class RecyclerBindingBase extends v_2 {

    public final RecyclerView recyclerView;

    public RecyclerBindingBase(g_2 component, View view, RecyclerView recyclerView) {
        super(component, view, 0);

        this.recyclerView = recyclerView;
    }

}
