package app.ui2;

import android.view.View;
import android.widget.RadioGroup;

import e6.g_2;
import e6.v_2;

/**
 * Base for a layout holding one RadioGroup. DEFAULT_VALUE is fixed at 0.
 */
public abstract class RadioGroupBinding extends v_2 {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    // views
    public final RadioGroup radioGroup;

    public RadioGroupBinding(
        g_2 bindingComponent, View root,
        RadioGroup radioGroup
    ) {
        super(
            bindingComponent, root, 0

        );
        this.radioGroup = radioGroup;
    }

}
