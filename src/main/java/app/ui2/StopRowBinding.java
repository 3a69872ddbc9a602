/*
 * Binds a favourite stop row to a FavoritePlaceViewModel and to two ObservableInt fields on it.
 * setStop marks bit 2, which rewrites the name, address, icon, touch listener and separator.
 * Changes to the model's deleteVisibility and editVisibility arrive through onFieldChange as bits
 * 0 and 1 and update only the icon view or the favourite button's visibility. executeBindings
 * snapshots the flags under the lock, re-registers each observable whose bits are set so later
 * changes keep arriving, and writes only the views whose mask matched.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableInt;

import app.favorite.FavoritePlaceViewModel;
import be.evletor.mivb.mobile.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.core.content.ContextCompat;

public class StopRowBinding extends ViewDataBinding {

    public final TextView nameView;
    public final TextView codeView;
    public final ImageView iconView;
    public final ImageButton favoriteButton;
    public final ImageView backgroundView;
    public final View separatorView;
    // bit 0: editing visibility, bit 1: visibility, bit 2: stop, bit 3: full rebind
    public long dirtyFlags;

    public StopRowBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so all seven slots, with the root in slot 0, are filled from the
        // views' binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 7, null, null));
    }

    private StopRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 matches the two observables handled in onFieldChange and registered in executeBindings.
        super(bindingComponent, root, 2);
        this.nameView = (TextView) bindings[3];
        this.codeView = (TextView) bindings[2];
        this.iconView = (ImageView) bindings[4];
        this.favoriteButton = (ImageButton) bindings[5];
        this.backgroundView = (ImageView) bindings[1];
        this.separatorView = (View) bindings[6];
        // All bits are set until invalidateAll below narrows the flags to the rebind bit.
        dirtyFlags = -1L;
        this.nameView.setTag(null);
        this.codeView.setTag(null);
        this.iconView.setTag(null);
        this.favoriteButton.setTag(null);
        this.backgroundView.setTag(null);
        this.separatorView.setTag(null);
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 3 is set, but the 0xc, 0xd and 0xe masks in executeBindings all include it. A full rebind
            // therefore refreshes every view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 69 is accepted, cast to FavoritePlaceViewModel; other ids return false.
        if (69 == variableId) {
            setStop((FavoritePlaceViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores the stop before marking bit 2, so the next executeBindings reads it.
     */
    private void setStop(FavoritePlaceViewModel Stop) {
        this.stop = Stop;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each index must match the slot used for that observable in executeBindings: 0 is editing visibility
        // and 1 is visibility.
        switch (localFieldId) {
            case 0:
                return onChangeStopEditingVisibility((ObservableInt) object, fieldId);
            case 1:
                return onChangeStopVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStopEditingVisibility(ObservableInt StopEditingVisibility, int fieldId) {
        // fieldId 0 is the id ObservableInt uses when its whole value changes; returning true
        // makes the base class request a rebind, while other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStopVisibility(ObservableInt StopVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FavoritePlaceViewModel stop = this.stop;
        int separatorVisibility = 0;
        ObservableInt stopVisibility = null;
        String stopName = null;
        View.OnTouchListener stopTouchListener;
        Drawable stopIconDrawable;
        String stopAddress;
        int stopEditingVisibilityGet;
        int stopVisibilityGet;

        // Worked case: a deleteVisibility change gives flags 0x1, so only the 0xd mask passes;
        // that observable is re-registered and read and only iconView's visibility is written,
        // while the texts and icon keep their old values.
        if ((dirtyFlags & 0xfL) != 0) {
            int stopIsSelected4004;
            if ((dirtyFlags & 0xcL) != 0 && stop != null) {
                stopTouchListener = stop.touchListener;
                Application stopGetApplication = stop.getApplication();
                // The icon is loaded from the stop's resource id through its Application and
                // tinted with Primary500 before it becomes backgroundView's background; a null
                // drawable is passed through untinted.
                stopIconDrawable = ContextCompat.getDrawable(stopGetApplication, stop.icon);
                if (stopIconDrawable != null) {
                    stopIconDrawable.setTint(stop.getApplication().getColor(R.color.Primary500));
                }
                // 4 and 0 are the values of View.INVISIBLE and View.VISIBLE, so a selected stop
                // hides the separator.
                stopIsSelected4004 = stop.isSelected ? 4 : 0;
                stopName = stop.name;
                stopAddress = stop.address;
            } else {
                stopIsSelected4004 = 0;
                stopIconDrawable = null;
                stopTouchListener = null;
                stopAddress = null;
                stopName = null;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableInt stopEditingVisibility;
                if (stop != null) {
                    // Slot 0 follows the model's deleteVisibility and feeds iconView's visibility.
                    stopEditingVisibility = stop.deleteVisibility;
                } else {
                    stopEditingVisibility = null;
                }
                // updateRegistration moves the listener in slot 0 to the current observable, or
                // drops it when null, so a replaced stop no longer raises bit 0 for its old field.
                updateRegistration(0, stopEditingVisibility);
                if (stopEditingVisibility != null) {
                    stopEditingVisibilityGet = stopEditingVisibility.get();
                } else {
                    // With no observable the visibility falls back to 0, which is View.VISIBLE.
                    stopEditingVisibilityGet = 0;
                }
            } else {
                stopEditingVisibilityGet = 0;
            }
            stopVisibilityGet = 0;
            if ((dirtyFlags & 0xeL) != 0) {
                if (stop != null) {
                    // Slot 1 follows the model's editVisibility and drives the favourite button's
                    // visibility.
                    stopVisibility = stop.editVisibility;
                }
                updateRegistration(1, stopVisibility);
                if (stopVisibility != null) {
                    stopVisibilityGet = stopVisibility.get();
                }
            }
            separatorVisibility = stopIsSelected4004;
        } else {
            stopVisibilityGet = 0;
            stopEditingVisibilityGet = 0;
            stopIconDrawable = null;
            stopTouchListener = null;
            stopAddress = null;
        }
        // Texts, touch listener, icon and separator refresh only for a new stop or a full rebind;
        // when the stop is null they are set to null and the separator to visible.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.codeView, stopAddress);
            TextViewBindingAdapter.setText(this.nameView, stopName);
            this.favoriteButton.setOnTouchListener(stopTouchListener);
            this.backgroundView.setBackground(stopIconDrawable);
            this.separatorView.setVisibility(separatorVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.iconView.setVisibility(stopEditingVisibilityGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.favoriteButton.setVisibility(stopVisibilityGet);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Read by executeBindings and set through setStop, which marks bit 2 after the assignment.
     */
    public FavoritePlaceViewModel stop;
}
