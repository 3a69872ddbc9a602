/*
 * Abstract binding holding one TextView that is fixed at construction. The 0 passed up means no
 * observed fields, and no variables are declared here.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends ViewDataBinding {
    public final TextView mText;

    public TextItemBinding(DataBindingComponent bindingComponent, View root, TextView text) {
        super(bindingComponent, root, 0);
        this.mText = text;
    }
}
