/*
 * Base binding for dialog layouts that exposes only the OK button; subclasses such as
 * AnimatedDialogBinding supply it, and the count of 0 means no fields are observed.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;

public abstract class DialogBinding extends ViewDataBinding {

    public final Button okButton;

    public DialogBinding(DataBindingComponent bindingComponent, View root
         , Button okButton
  ) {
        super(bindingComponent, root, 0);
        this.okButton = okButton;
    }
}
