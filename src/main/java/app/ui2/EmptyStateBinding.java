/*
 * Abstract base for empty-state layouts that keeps an action button and a toolbar; subclasses
 * locate both views and pass them in.
 */
package app.ui2;

import android.view.View;
import android.widget.Button;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding extends ViewDataBinding {

    // views
    public final Button actionButton;
    public final MaterialToolbar toolbar;

    public EmptyStateBinding(
        DataBindingComponent bindingComponent, View root,
        Button actionButton, MaterialToolbar toolbar
    ) {
        // Zero observable local fields are declared for this binding.
        super(
            bindingComponent, root, 0

        );
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }

}
