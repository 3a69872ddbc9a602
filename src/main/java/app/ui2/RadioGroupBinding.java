/*
 * Abstract binding that exposes a single RadioGroup passed in by subclasses.
 */
package app.ui2;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    // views
    public final RadioGroup radioGroup;

    public RadioGroupBinding(
        DataBindingComponent bindingComponent, View root,
        RadioGroup radioGroup
    ) {
        // The 0 means no local observable fields are tracked.
        super(
            bindingComponent, root, 0

        );
        this.radioGroup = radioGroup;
    }

}
