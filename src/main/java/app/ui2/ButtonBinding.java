/*
 * Base holder for a layout exposing one Button; passing 0 up means no observable fields are
 * registered, leaving binding logic to subclasses.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;


public abstract class ButtonBinding extends ViewDataBinding {
    public final Button actionButton;

    public ButtonBinding(DataBindingComponent bindingComponent, View root, Button actionButton) {
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
    }
}
