package app.ui2;

import android.view.View;
import android.widget.Button;

import com.google.android.material.appbar.MaterialToolbar;

import e6.g_2;
import e6.v_2;

/**
 * Base for empty-state screens, exposing a toolbar and one action button. Subclasses supply the
 * views.
 */
public abstract class EmptyStateBinding extends v_2 {

    // views
    public final Button actionButton;
    public final MaterialToolbar toolbar;

    public EmptyStateBinding(
        g_2 bindingComponent, View root,
        Button actionButton, MaterialToolbar toolbar
    ) {
        super(
            bindingComponent, root, 0

        );
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }

}
