package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class RecyclerToolbarBindingBase extends e6.v_2 {
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    public RecyclerToolbarBindingBase(e6.g_2 dataBindingComponent, View view,
            RecyclerView recyclerView, MaterialToolbar materialToolbar) {
        super(dataBindingComponent, view, 0);
        this.recyclerView = recyclerView;
        this.toolbar = materialToolbar;
    }
}
