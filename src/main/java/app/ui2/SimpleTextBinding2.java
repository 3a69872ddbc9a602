/*
 * Abstract binding for a single label. Subclasses implement setItem to receive a
 * VilloCambioCollectoModel, which is held in mItem.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import app.departures.VilloCambioCollectoModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBinding2 extends ViewDataBinding {
    public static final int sDefaultFlag;

    static {
        sDefaultFlag = 0;
    }

    public final TextView mLabel;

    public VilloCambioCollectoModel mItem;

    public SimpleTextBinding2(DataBindingComponent bindingComponent, View root, TextView label) {
        // Declares no observed local fields to the superclass.
        super(bindingComponent, root, 0);
        this.mLabel = label;
    }

    public abstract void setItem(VilloCambioCollectoModel item);
}
