/*
 * Binds two buttons and two dividers to a PanelStyleViewModel. Four ObservableInt fields set the
 * dividers' visibility and the buttons' text colours, and the model itself sets the two click
 * listeners. setVariable or a field change sets a dirty bit and asks for a rebind. executeBindings
 * then takes and clears the bits under the lock, re-reads only the fields whose masks match,
 * re-registers their observers and writes only the views those bits affect. A details click writes
 * the four fields directly, so the change comes back through onFieldChange and the next pass.
 */
package app.ui2;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ObservableInt;

import app.dashboard.PanelStyleViewModel;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.dashboard.DashboardFragmentViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * mDirtyFlags bits: 1 divider one, 2 second colour, 4 first colour, 8 divider two (the four
 * ObservableInt fields), 16 the model, 32 the full rebind set by invalidateAll.
 */
public class DashboardActionsBinding extends ContainerBinding {
    /**
     * Starts at -1, every bit set, until the constructor's invalidateAll replaces it with 32;
     * hasPendingBindings is true either way.
     */
    public long mDirtyFlags = -1L;

    public final Button mDetailsButton;

    public final View mDividerOne;

    public final Button mSecondaryButton;

    public final View mDividerTwo;

    /**
     * Created on the first rebind that has a model and reused after that; later passes only swap
     * its model reference.
     */
    public RefreshClickListener mRefreshListener;

    /**
     * Created and reused the same way as mRefreshListener; this one is attached to the details
     * button.
     */
    public ViewModelClickListener mViewModelListener;

    public DashboardActionsBinding(DataBindingComponent bindingComponent, View root) {
        // No id table is passed, so mapBindings finds the five views by their layout tags: slot 0
        // is the root LinearLayout, and slots 1 to 4 are the two buttons and the two dividers.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 5, null, null));
    }

    private DashboardActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the superclass as the container. Each view's tag is cleared once it is
        // taken, and then setRootTag marks the root as owned by this binding.
        super(
                bindingComponent,
                root,
                ((LinearLayout) bindings[0]));
        ((LinearLayout) container).setTag(null);
        this.mDetailsButton = (Button) bindings[1];
        this.mDetailsButton.setTag(null);
        this.mDividerOne = (View) bindings[2];
        this.mDividerOne.setTag(null);
        this.mSecondaryButton = (Button) bindings[3];
        this.mSecondaryButton.setTag(null);
        this.mDividerTwo = (View) bindings[4];
        this.mDividerTwo.setTag(null);
        setRootTag(root);

        // With no model yet, the first pass removes both click listeners, leaves both dividers
        // VISIBLE (value 0) and leaves the text colours unchanged.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x20, so a full rebind refreshes all four views and both
            // listeners.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared in one locked step, so a change flagged while the views
        // are being written sets a fresh bit and stays pending for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once per pass; setVariable stores it already cast to this type.
        PanelStyleViewModel model = (PanelStyleViewModel) this.viewModel;
        int dividerOneVisibility;
        ViewModelClickListener detailsClickListener;
        int secondaryTextColor;
        int dividerTwoVisibility;
        RefreshClickListener secondaryClickListener;
        int detailsTextColor;
        // bits 0-3 track the four observed fields, bit 4 the model itself
        if ((0x3fL & dirtyFlags) != 0L) {
            // Example: a change to secondColor sets only bit 2. Then 0x31, 0x30, 0x34 and 0x38 all
            // miss, 0x32 hits, and only the secondary button's colour is re-read and rewritten.
            // Bit 16 or bit 32 makes every test here pass.
            if ((dirtyFlags & 0x31L) != 0L) {
                ObservableInt firstDivider;
                if (model != null) {
                    firstDivider = model.firstVisibility;
                } else {
                    firstDivider = null;
                }
                // Slot 0 gets the field or null. onFieldChange maps notices on slot 0 to bit 1.
                updateRegistration(0, firstDivider);
                if (firstDivider != null) {
                    dividerOneVisibility = firstDivider.get();
                } else {
                    dividerOneVisibility = 0;
                }
            } else {
                dividerOneVisibility = 0;
            }
            // Listeners depend only on the model bit or the full-rebind bit, so a field change
            // alone leaves them as they are. With a null model both become null, which removes the
            // click handlers below.
            if ((dirtyFlags & 0x30L) != 0L && model != null) {
                secondaryClickListener = this.mRefreshListener;
                if (secondaryClickListener == null) {
                    secondaryClickListener = new RefreshClickListener();
                    this.mRefreshListener = secondaryClickListener;
                }
                secondaryClickListener.mViewModel = model;
                detailsClickListener = this.mViewModelListener;
                if (detailsClickListener == null) {
                    detailsClickListener = new ViewModelClickListener();
                    this.mViewModelListener = detailsClickListener;
                }
                detailsClickListener.mViewModel = model;
            } else {
                secondaryClickListener = null;
                detailsClickListener = null;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableInt secondColor;
                if (model != null) {
                    secondColor = model.secondColor;
                } else {
                    secondColor = null;
                }
                // Re-registering slot 1 moves the observer to the current model's field, or drops
                // it when the model is null, so a replaced model's changes no longer set bit 2.
                updateRegistration(1, secondColor);
                if (secondColor != null) {
                    secondaryTextColor = secondColor.get();
                } else {
                    secondaryTextColor = 0;
                }
            } else {
                secondaryTextColor = 0;
            }
            // Slot 2 (bit 4) follows firstColor, which colours the details button.
            if ((dirtyFlags & 0x34L) != 0L) {
                ObservableInt firstColor;
                if (model != null) {
                    firstColor = model.firstColor;
                } else {
                    firstColor = null;
                }
                updateRegistration(2, firstColor);
                if (firstColor != null) {
                    detailsTextColor = firstColor.get();
                } else {
                    detailsTextColor = 0;
                }
            } else {
                detailsTextColor = 0;
            }
            // Slot 3 (bit 8) follows secondVisibility, which is applied to the second divider.
            if ((dirtyFlags & 0x38L) != 0L) {
                ObservableInt secondDivider;
                if (model != null) {
                    secondDivider = model.secondVisibility;
                } else {
                    secondDivider = null;
                }
                updateRegistration(3, secondDivider);
                if (secondDivider != null) {
                    dividerTwoVisibility = secondDivider.get();
                } else {
                    dividerTwoVisibility = 0;
                }
            } else {
                dividerTwoVisibility = 0;
            }
        } else {
            // No bit within 0x3f is set, so nothing is read. Every write below also tests one of
            // those bits, so no view is touched.
            dividerTwoVisibility = 0;
            detailsTextColor = 0;
            detailsClickListener = null;
            dividerOneVisibility = 0;
            secondaryTextColor = 0;
            secondaryClickListener = null;
        }
        // The field holds a colour resource id that Context.getColor resolves. A value of 0, from
        // a null model or field, leaves the current text colour in place.
        if ((dirtyFlags & 0x34L) != 0L && detailsTextColor != 0) {
            Button detailsButton = this.mDetailsButton;
            detailsButton.setTextColor(detailsButton.getContext().getColor(detailsTextColor));
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            this.mDetailsButton.setOnClickListener(detailsClickListener);
            this.mSecondaryButton.setOnClickListener(secondaryClickListener);
        }
        // Unlike the colours, visibility is written even when it is 0, so a null model makes the
        // divider VISIBLE.
        if ((dirtyFlags & 0x31L) != 0L) {
            mDividerOne.setVisibility(dividerOneVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0L && secondaryTextColor != 0) {
            Button secondaryButton = this.mSecondaryButton;
            secondaryButton.setTextColor(secondaryButton.getContext().getColor(secondaryTextColor));
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            mDividerTwo.setVisibility(dividerTwoVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any
            // setVariable or any field change that was taken.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int index, Object item) {
        // 69 is the variable id of the panel model
        if (69 == index) {
            // Only bit 4 is set. executeBindings still re-reads every field, because every field mask includes
            // 0x10.
            viewModel = (PanelStyleViewModel) item;
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(69);
            requestRebind();
            // Returns true to report that the id was handled; any other id falls through to false
            // and changes nothing.
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        long flag;
        // Slot n maps to bit 1 << n, matching the slots passed to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0:
                flag = 1L;
                break;
            case 1:
                flag = 2L;
                break;
            case 2:
                flag = 4L;
                break;
            case 3:
                flag = 8L;
                break;
            default:
                return false;
        }
        ObservableInt changed = (ObservableInt) object;
        // Only notices with field id 0 set the bit. A notice with any other id leaves mDirtyFlags
        // unchanged and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= flag;
                return true;
            }
        }
        return false;
    }

    /**
     * Set on the secondary button only after executeBindings has given it a non-null model.
     */
    public static class RefreshClickListener implements View.OnClickListener {
        public PanelStyleViewModel mViewModel;

        @Override
        public final void onClick(View arg0) {
            // The whole click is handed to the model's resetState; the clicked view is not used.
            this.mViewModel.resetState();

        }
    }

    /**
     * Attached to the details button. A click clears the dashboard's selection, gives its stop
     * sources a new Handler and moves the highlight to the first button by writing the panel's
     * observed fields.
     */
    public static class ViewModelClickListener implements View.OnClickListener {
        public PanelStyleViewModel mViewModel;

        @Override
        public final void onClick(View arg0) {
            PanelStyleViewModel model = this.mViewModel;
            // The cast throws ClassCastException if dashboardModel is not a
            // DashboardFragmentViewModel.
            DashboardFragmentViewModel dashboard = (DashboardFragmentViewModel) model.dashboardModel;
            dashboard.selection.setValue(null);
            // The no-argument Handler uses the calling thread's Looper, which during a click is
            // the main thread.
            Handler handler = new Handler();
            dashboard.stopSources.handler = handler;
            // highlight the first button and show its divider
            model.secondColor.set(R.color.Grey600);
            model.firstColor.set(R.color.Primary500);
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the second divider keeps its space but
            // is hidden. Each set reaches onFieldChange through the registrations made in
            // executeBindings.
            model.firstVisibility.set(0);
            model.secondVisibility.set(4);

        }
    }
}
