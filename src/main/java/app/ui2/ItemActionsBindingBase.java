/*
 * Holds an action row's views for a concrete binding: an icon, a label text, a description text,
 * three action buttons and a LinearLayout. Every view reference is final, and the 0 in the super
 * call means no observable field is tracked.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

public abstract class ItemActionsBindingBase extends ViewDataBinding {
    public static final int sDefaultIndex;
    public final LinearLayout actionsLayout;
    public final TextView descriptionTextView;
    public final ImageButton firstActionButton;
    public final ImageView iconImageView;
    public final TextView labelTextView;
    public final AppCompatImageButton secondActionButton;
    public final AppCompatImageButton thirdActionButton;
    
    static {
        sDefaultIndex = 0;
    }
    
    /**
     * Parameter order differs from field order. The first button comes before the second, then
     * actionsLayout, then the third button, so callers must pass views in exactly this sequence.
     */
    public ItemActionsBindingBase(final DataBindingComponent dataBindingComponent, final View view, final ImageView iconImageView, final TextView labelTextView, final TextView descriptionTextView, final ImageButton firstActionButton, final AppCompatImageButton secondActionButton, final LinearLayout actionsLayout, final AppCompatImageButton thirdActionButton) {
        super(dataBindingComponent, view, 0);
        this.iconImageView = iconImageView;
        this.labelTextView = labelTextView;
        this.descriptionTextView = descriptionTextView;
        this.firstActionButton = firstActionButton;
        this.secondActionButton = secondActionButton;
        this.actionsLayout = actionsLayout;
        this.thirdActionButton = thirdActionButton;
    }
}
