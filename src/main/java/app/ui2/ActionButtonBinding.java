/*
 * Binds a text-and-action view model onto a layout that holds a text view and a button. Setting
 * the model or calling invalidateAll marks dirty bits and schedules a rebind. The library then
 * calls executeBindings, which copies and clears the bits under the lock and rereads only the
 * values whose masks match. The two visibility ObservableInt fields are registered under local ids
 * 0 and 1, so their changes come back through onFieldChange as extra dirty bits. Every read and
 * write of dirtyFlags happens inside a block synchronized on this binding.
 */
package app.ui2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableInt;

import app.core.common.TextActionViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Dirty bits: 1 is the primary visibility, 2 the secondary visibility, 4 the model, and 8 is set
 * by invalidateAll.
 */
public class ActionButtonBinding extends ViewDataBinding {
    public ActionButtonBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 is the root ConstraintLayout, slot 1 the
        // text view and slot 2 the button, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 3, null, null));
    }

    private ActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two local field ids, 0 and 1, handled in onFieldChange.
        super(bindingComponent, root, 2);
        this.button = (Button) bindings[2];
        this.textView = (TextView) bindings[1];
        // Holds all bits only until invalidateAll below replaces it.
        this.dirtyFlags = -1L;
        // The views have been found by now, so the tags used to look them up are cleared.
        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, so the views get the model's values, or defaults
        // while no model is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 8 lies in all three masks (0xc, 0xd, 0xe), so the next pass
            // rereads everything and older bits add nothing.
            dirtyFlags = 1L << (2 + 1);
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the primary visibility and 1 the secondary, as registered in
        // executeBindings; any other id returns false and asks for no rebind.
        switch (localFieldId) {
            case ZERO_INDEX:
                return onChangeModelPrimaryVisibility((ObservableInt) object, fieldId);
            case 1:
                return onChangeModelSecondaryVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelPrimaryVisibility(ObservableInt primaryVisibility, int fieldId) {
        // ObservableInt reports its changes with field id 0; returning true tells the library that
        // a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSecondaryVisibility(ObservableInt secondaryVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        if (69 == variableId) {
            this.setModel((TextActionViewModel) variable);
        } else {
            // Any other id returns false, so the caller knows this binding did not take the
            // variable.
            return false;
        }
        return variableSet;
    }

    public final void setModel(@Nullable TextActionViewModel model) {
        this.model = model;
        synchronized (this) {
            // Bit 4 lies in all three masks, so a new model rereads the text, subtext, listener
            // and both visibilities.
            dirtyFlags |= 4L;
        }
        // Uses id 69, the same one setVariable accepts.
        notifyPropertyChanged(69);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int modelPrimaryVisibilityVisibility = 0;
        int modelSecondaryVisibilityVisibility = 0;
        java.lang.String modelTextValue = null;
        View.OnClickListener modelClickListener = null;
        java.lang.String modelSubtextValue = null;
        ObservableInt modelPrimaryVisibility = null;
        ObservableInt modelSecondaryVisibility = null;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits and gets its own rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        app.core.common.TextActionViewModel model = this.model;
        // 0xc is 4 | 8, so text, subtext and listener are reread only when the model was replaced
        // or invalidateAll ran.
        if ((dirtyFlags & 0xcL) != 0) {
            if (model != null) {
                modelTextValue = model.text;
                modelClickListener = model.clickListener;
                modelSubtextValue = model.subtext;
            }
        }

        // 0xd is 1 | 4 | 8. When only the primary visibility changed, dirtyFlags is 1: 1 & 0xc is
        // 0, so the text is skipped; 1 & 0xd is 1, so this block runs; 1 & 0xe is 0.
        if ((dirtyFlags & 0xdL) != 0) {
            if (model != null) {
                modelPrimaryVisibility = model.primaryVisibility;
            }
            // Moves the id 0 listener to the current model's observable; with no model, the
            // visibility stays 0, which is View.VISIBLE.
            updateRegistration(ZERO_INDEX, modelPrimaryVisibility);

            if (modelPrimaryVisibility != null) {
                modelPrimaryVisibilityVisibility = modelPrimaryVisibility.get();
            }
        }
        // 0xe is 2 | 4 | 8, the counterpart for the secondary visibility.
        if ((dirtyFlags & 0xeL) != 0) {
            if (model != null) {
                modelSecondaryVisibility = model.secondaryVisibility;
            }
            updateRegistration(1, modelSecondaryVisibility);

            if (modelSecondaryVisibility != null) {
                modelSecondaryVisibilityVisibility = modelSecondaryVisibility.get();
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            button.setOnClickListener(modelClickListener);
            // The button shows the model's subtext and the text view shows its text.
            TextViewBindingAdapter.setText(button, modelSubtextValue);
            TextViewBindingAdapter.setText(textView, modelTextValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The button follows the primary visibility and the text view follows the secondary
            // one.
            button.setVisibility(modelPrimaryVisibilityVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            textView.setVisibility(modelSecondaryVisibilityVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 held before construction ends.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
    /**
     * Read by executeBindings; setModel writes it so that the dirty bit and the rebind follow.
     */
    public app.core.common.TextActionViewModel model;
    public static final int ZERO_INDEX = 0;
    public final Button button;
    public final TextView textView;
    /**
     * Dirty bits as described on the class, always guarded by synchronized(this).
     */
    public long dirtyFlags;
}
