/*
 * Binds one list row to a ListItemViewModel: a label, an action button and an icon button inside a
 * constraint layout. Changes arrive two ways: setViewModel replaces the whole model and sets one
 * dirty bit, while three observable fields of the model (button visibility, icon, icon visibility)
 * report through onFieldChange and each set their own bit. Every change requests a rebind, and
 * executeBindings later takes and clears the accumulated bits and refreshes only the views whose
 * mask overlaps them. After the constructor, the dirty bits are read and written only under the
 * object lock.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.core.common.ListItemViewModel;


public class ActionItemBinding extends ViewDataBinding {
    public static final int defaultIndex;
    public final Button actionButton;
    /**
     * Bit 1 is button visibility, 2 the icon, 4 icon visibility, 8 a new view model and 16 a full
     * invalidation; the -1 set in the constructor is replaced by invalidateAll right after.
     */
    public long dirtyFlags;
    public final ImageButton iconButton;
    public final TextView labelText;
    public final ConstraintLayout rootLayout;
    public ListItemViewModel viewModel;

    static {
        defaultIndex = 0;
    }

    public ActionItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array from the inflated layout: root at 0, label at 1,
        // action button at 2 and icon button at 3, and the private constructor reads the views
        // back by those indexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 4, null, null));
    }

    private ActionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 sizes the base class's table of observable local fields, matching ids 0 to 2
        // handled in onFieldChange.
        super(bindingComponent, root, 3);
        this.actionButton = (Button) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.iconButton = (ImageButton) bindings[3];
        this.labelText = (TextView) bindings[1];
        this.dirtyFlags = -1;
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        this.iconButton.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // Makes the first pass after construction bind every view, even before a view model is
        // set; with no model each view gets its null or zero default.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is part of every mask in executeBindings, so the next pass rewrites all views and
            // re-reads all three observables.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 69 is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (69 != variableId) {
            return false;
        }
        setViewModel((ListItemViewModel) variable);
        return true;
    }

    public void setViewModel(ListItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 8 is included in every mask, so a new model refreshes all views.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(69);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                ObservableInt buttonVisibility = (ObservableInt) object;
                // A set on an ObservableInt or ObservableField reports field id 0; any other id is
                // ignored and leaves the flags untouched.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                ObservableField icon = (ObservableField) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                ObservableInt iconVisibility = (ObservableInt) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock: a change that lands during this pass sets fresh
            // bits and is applied on the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListItemViewModel viewModel = this.viewModel;
        int iconButtonVISIBLEGONE = 0;
        int actionButtonVISIBLEGONE;
        String label;
        View.OnClickListener clickListener;
        String buttonText;
        String contentDescription;
        Drawable drawable;
        int backgroundColor;
        // 31 covers all five bits. Example: if only the icon field changed, the flags are 2, so 2
        // & 25, 2 & 24 and 2 & 28 are zero and only the 26 branch runs, setting just the icon
        // image.
        if ((31 & dirtyFlags) != 0) {
            if ((25 & dirtyFlags) != 0) {
                ObservableInt buttonVisibility;
                if (viewModel != null) {
                    buttonVisibility = viewModel.buttonVisibility;
                } else {
                    buttonVisibility = null;
                }
                // Registering local field 0 with the current observable, or null, moves the change
                // listener to the model now bound, so later visibility changes come back through
                // onFieldChange case 0.
                updateRegistration(0, buttonVisibility);
                if (buttonVisibility != null) {
                    actionButtonVISIBLEGONE = buttonVisibility.get();
                } else {
                    actionButtonVISIBLEGONE = 0;
                }
            } else {
                actionButtonVISIBLEGONE = 0;
            }
            // Plain fields are read only when the whole model changed (8) or everything was
            // invalidated (16); a null model leaves each value at its null or zero default.
            if ((24 & dirtyFlags) != 0 && viewModel != null) {
                label = viewModel.label;
                clickListener = viewModel.clickListener;
                buttonText = viewModel.buttonText;
                contentDescription = viewModel.subtitle;
                // The root layout later takes this colour as a ColorDrawable background; 0 gives a
                // fully transparent background.
                backgroundColor = viewModel.textColor;
            } else {
                backgroundColor = 0;
                label = null;
                clickListener = null;
                buttonText = null;
                contentDescription = null;
            }
            if ((26 & dirtyFlags) != 0) {
                ObservableField icon;
                if (viewModel != null) {
                    icon = viewModel.icon;
                } else {
                    icon = null;
                }
                updateRegistration(1, icon);
                if (icon != null) {
                    drawable = (Drawable) icon.get();
                } else {
                    drawable = null;
                }
            } else {
                drawable = null;
            }
            if ((28 & dirtyFlags) != 0) {
                ObservableInt iconVisibility;
                if (viewModel != null) {
                    iconVisibility = viewModel.iconVisibility;
                } else {
                    iconVisibility = null;
                }
                updateRegistration(2, iconVisibility);
                if (iconVisibility != null) {
                    // Without a registered observable this stays at its initial 0, View.VISIBLE.
                    iconButtonVISIBLEGONE = iconVisibility.get();
                }
            }
        } else {
            iconButtonVISIBLEGONE = 0;
            actionButtonVISIBLEGONE = 0;
            backgroundColor = 0;
            label = null;
            clickListener = null;
            buttonText = null;
            contentDescription = null;
            drawable = null;
        }
        if ((dirtyFlags & 24) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
            // Both buttons share the model's click listener, and a null model removes it from
            // both.
            this.actionButton.setOnClickListener(clickListener);
            this.rootLayout.setBackground(new ColorDrawable(backgroundColor));
            this.iconButton.setOnClickListener(clickListener);
            TextViewBindingAdapter.setText(this.labelText, label);
            if (getBuildSdkInt() >= 4) {
                this.iconButton.setContentDescription(contentDescription);
            }
        }
        if ((dirtyFlags & 25) != 0) {
            this.actionButton.setVisibility(actionButtonVISIBLEGONE);
        }
        if ((dirtyFlags & 26) != 0) {
            this.iconButton.setImageDrawable(drawable);
        }
        if ((dirtyFlags & 28) != 0) {
            this.iconButton.setVisibility(iconButtonVISIBLEGONE);
        }
    }
}
