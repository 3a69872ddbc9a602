package app.ui2;

import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;

import e6.g_2;
import e6.v_2;

/**
 * Base binding holding the layout's MaterialToolbar, assigned once in the constructor.
 */
public abstract class ToolbarBindingBase extends v_2 {

    public final MaterialToolbar toolbar;

    public ToolbarBindingBase(g_2 component, View view, MaterialToolbar toolbar) {
        super(component, view, 0);

        this.toolbar = toolbar;
    }

}
