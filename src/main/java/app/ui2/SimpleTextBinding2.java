package app.ui2;

import android.view.View;
import android.widget.TextView;

import app.departures.VilloCambioCollectoModel;

import e6.g_2;
import e6.v_2;

public abstract class SimpleTextBinding2 extends v_2 {
    /**
     * Always 0, since it is set only in the static block.
     */
    public static final int sDefaultFlag;

    static {
        sDefaultFlag = 0;
    }

    public final TextView mLabel;

    /**
     * Starts null. setItem is left to subclasses.
     */
    public VilloCambioCollectoModel mItem;

    public SimpleTextBinding2(g_2 bindingComponent, View root, TextView label) {
        super(bindingComponent, root, 0);
        this.mLabel = label;
    }

    public abstract void setItem(VilloCambioCollectoModel item);
}
