/*
 * Abstract binding for a list item that keeps seven views as final fields and offers a static
 * inflate method. The constructor stores the views and passes zero local fields to
 * ViewDataBinding, with the component as its last parameter. inflate passes the item layout
 * resource and a null component to inflateInternal and returns the result as this type.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import be.evletor.mivb.mobile.R;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import be.evletor.mivb.mobile.common.presentation.LineBoxView;

public abstract class StopItemBindingBase extends ViewDataBinding {
    public static final int DEFAULT_STATE;
    public final AppCompatImageButton deleteButton;
    public final TextView destinationTextView;
    public final AppCompatImageButton downButton;
    public final LineBoxView lineBox;
    public final LinearLayout reorderLayout;
    public final TextView stopNameTextView;
    public final AppCompatImageButton upButton;

    static {
        DEFAULT_STATE = 0;
    }

    public StopItemBindingBase(View view, LinearLayout reorderLayout, TextView destinationTextView,
            TextView stopNameTextView, AppCompatImageButton deleteButton, AppCompatImageButton downButton,
            AppCompatImageButton upButton, LineBoxView lineBox, DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, view, 0);
        this.deleteButton = deleteButton;
        this.destinationTextView = destinationTextView;
        this.downButton = downButton;
        this.lineBox = lineBox;
        this.reorderLayout = reorderLayout;
        this.stopNameTextView = stopNameTextView;
        this.upButton = upButton;
    }

    public static StopItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, attachToRoot decides whether the new view is added to root;
        // otherwise root only supplies layout parameters.
        return inflateInternal(inflater, R.layout.item_favorite_stop, root, attachToRoot, null);
    }
}
