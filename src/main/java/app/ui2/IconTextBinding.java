package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import databinding.DataBindingComponent;
import databinding.ViewDataBinding;

/**
 * Abstract binding holding an icon and a label; it registers no observable fields.
 */
public abstract class IconTextBinding extends ViewDataBinding {
    public static final int defaultIndex;
    public final ImageView iconView;
    public final TextView labelView;

    static {
        // Always 0.
        defaultIndex = 0;
    }

    public IconTextBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, TextView labelView) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.labelView = labelView;
    }
}
