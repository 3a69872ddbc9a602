/*
 * Abstract binding for a label row with a title, an icon, a subtitle and a value view; subclasses
 * pass the located views in.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LabelRowBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    // views
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView valueView;

    /**
     * The parameters follow title, icon, subtitle, value order, and each is stored in the field of
     * the same name.
     */
    public LabelRowBinding(
        DataBindingComponent bindingComponent, View root,
        TextView titleView, ImageView iconView, TextView subtitleView, TextView valueView
    ) {
        // Declares no observable local fields.
        super(
            bindingComponent, root, 0

        );
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

}
