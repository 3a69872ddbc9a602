/*
 * Base binding for a layout with an icon and a label; inflate creates it from the view_pmr_status
 * layout resource.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import be.evletor.mivb.mobile.R;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


public abstract class IconTextBinding extends ViewDataBinding {
    public static final int defaultIndex;
    public final ImageView iconView;
    public final TextView labelView;

    static {
        defaultIndex = 0;
    }

    public IconTextBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, TextView labelView) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.labelView = labelView;
    }

    /**
     * Delegates to the library's inflateInternal with a null binding component; attachToRoot
     * decides whether the new view is added to root.
     */
    public static IconTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.view_pmr_status, root, attachToRoot, null);
    }
}
