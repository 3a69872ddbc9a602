/*
 * Keeps the title text view of a section header row, passed in by the concrete binding; it
 * observes no field and declares no variable.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the item_general_header binding: a section title.
 */
public abstract class GeneralHeaderBindingBase extends ViewDataBinding {
    public final TextView generalHeaderTv;

    public GeneralHeaderBindingBase(DataBindingComponent bindingComponent, View root, TextView generalHeaderTv) {
        super(bindingComponent, root, 0);
        this.generalHeaderTv = generalHeaderTv;
    }
}
