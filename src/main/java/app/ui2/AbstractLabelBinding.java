/*
 * Abstract data-binding base for a label layout: the constructor stores its one TextView and
 * registers no observable local fields with ViewDataBinding.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

public abstract class AbstractLabelBinding extends ViewDataBinding {
    public final TextView labelTextView;

    public AbstractLabelBinding(DataBindingComponent _bindingComponent, View _root, TextView labelTextView) {
        super(_bindingComponent, _root, 0);
        this.labelTextView = labelTextView;
    }
}
