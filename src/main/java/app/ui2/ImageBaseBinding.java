/*
 * Abstract base holding one ImageView and a DockingPoint model that a subclass binds through
 * setModel(). The 0 passed up means it tracks no observable fields.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.departures.DockingPoint;

@SuppressWarnings("unchecked")
public abstract class ImageBaseBinding extends ViewDataBinding {
    public static final int NONE;
    public DockingPoint mModel;
    public final ImageView iconView;

    static {
        NONE = 0;
    }

    public ImageBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, ImageView iconView) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
    }

    public abstract void setModel(@Nullable DockingPoint model);
}
