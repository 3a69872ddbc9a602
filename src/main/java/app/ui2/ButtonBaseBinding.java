/*
 * Abstract binding base that exposes a single Button from its layout. The 0 passed up means it
 * tracks no observable fields, and each subclass supplies the button after mapping its views.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public abstract class ButtonBaseBinding extends ViewDataBinding {
    public final Button button;

    public ButtonBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Button button) {
        super(bindingComponent, root, 0);
        this.button = button;
    }
}
