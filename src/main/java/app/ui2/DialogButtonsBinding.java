/*
 * Base binding for a dialog's button row, holding negative and positive buttons in a LinearLayout
 * plus plain fields for texts and an enabled flag for subclasses to bind; no observable fields are
 * registered.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;


public abstract class DialogButtonsBinding extends ViewDataBinding {
    public final LinearLayout buttonLayout;
    public boolean enabled;
    public String title;
    public final Button negativeButton;
    public final Button positiveButton;
    public String negativeText;
    public String positiveText;
    public String titleText, messageText, confirmLabel;

    /**
     * The first button becomes the negative one and the second the positive one, so argument order
     * decides which is which.
     */
    public DialogButtonsBinding(DataBindingComponent bindingComponent, View root, Button button, Button button2, LinearLayout linearLayout) {
        super(bindingComponent, root, 0);
        this.negativeButton = button;
        this.positiveButton = button2;
        this.buttonLayout = linearLayout;
    }
}
