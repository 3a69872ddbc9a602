/*
 * Abstract binding for a selectable item. It keeps a container, an icon and an included
 * LoadingBindingBase header, plus plain boolean and label variables for subclasses to bind.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SelectableItemBinding extends ViewDataBinding {

    // views
    public final RelativeLayout container;
    public final ImageView iconView;
    /**
     * The header is a nested binding, not a view.
     */
    public final LoadingBindingBase headerView;
    // variables
    public boolean isChecked;
    public boolean isSelected;
    public boolean isHighlighted;
    public boolean isEnabled;
    public boolean isVisible;
    public String label;

    public SelectableItemBinding(
        DataBindingComponent bindingComponent, View root,
        LoadingBindingBase headerView, ImageView iconView, RelativeLayout container
    ) {
        // One local observable field slot is reserved for subclasses.
        super(
            bindingComponent, root, 1

        );
        this.headerView = headerView;
        this.iconView = iconView;
        this.container = container;
    }

}
