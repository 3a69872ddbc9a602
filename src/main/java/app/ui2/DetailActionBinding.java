/*
 * Binds four dialog values to two buttons, a text view and the visibility of an included loading
 * view, recording each change as a bit in mDirtyFlags. setVariable() stores a value, raises its
 * bit and requests a rebind. executeBindings() takes and clears the bits under the lock, derives
 * visibilities, writes only the views whose inputs changed, then runs the included loading
 * binding. invalidateAll() and hasPendingBindings() also pass through to that included binding, so
 * it is refreshed and flushed together with this one.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

/**
 * Dialog buttons bound to four variables. The bits are 0x1 enabled, 0x2 messageText, 0x4 titleText
 * and 0x8 confirmLabel, while 0x10 is a full rebind from invalidateAll().
 */
@SuppressWarnings("unchecked")
public class DetailActionBinding extends DialogButtonsBinding  {

    /**
     * Slot 1, the button layout, includes the loading layout, whose binding lands in slot 5 of the
     * seven-slot array; imageView2 is found by id at slot 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1
            , new String[] {"layout_loading_item_full_screen_center"}
            , new int[] {5}
            , new int[] {R.layout.layout_loading_item_full_screen_center});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView2, 6);
    }
    /**
     * Starting at -1 marks all bits pending until the first executeBindings() pass.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final TextView mboundView2;
    /**
     * Child binding that this binding invalidates, polls and executes along with itself.
     */
    public final LoadingBindingBase mboundView5;

    public DetailActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 7, sIncludes, sViewsWithIds));
    }

    private DetailActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[4]
            , (Button) bindings[3]
            , (LinearLayout) bindings[1]
            );
        final ImageView imageView2 = (ImageView) bindings[6];
        // mapBindings() has already used these layout tags to fill the slots, so they are cleared
        // here.
        negativeButton.setTag(null);
        positiveButton.setTag(null);
        final ConstraintLayout dialog_button = (ConstraintLayout) bindings[0];
        dialog_button.setTag(null);
        this.mboundView5 = (LoadingBindingBase) bindings[5];
        if (mboundView5 != null) {
            // Registering the included binding routes any rebind it requests through this binding.
            setContainedBinding(mboundView5);
        }
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        buttonLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the initial -1, so after construction only
                // 0x10 is pending. That bit is enough, because every mask that selects a view
                // write in executeBindings() includes 0x10.
                mDirtyFlags = 0x10L;
        }
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 34, 54, 9 and 38 are the only ones accepted. Each branch casts first, so a value of
        // another type throws ClassCastException before the field or any bit changes.
        if (34 == variableId) {
            this.enabled = (Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(34);
            requestRebind();
        }
        else if (54 == variableId) {
            this.messageText = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(54);
            requestRebind();
        }
        else if (9 == variableId) {
            this.titleText = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        }
        else if (38 == variableId) {
            this.confirmLabel = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(38);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so a setVariable() arriving during
        // the pass raises a bit that the next pass will see.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enabled = this.enabled;
        String messageText = this.messageText;
        String titleText = this.titleText;
        String confirmLabel = this.confirmLabel;
        int hiddenVisibility = View.INVISIBLE;
        int positiveButtonVisibility = View.VISIBLE;
        int mboundView5Visibility;

        if ((dirtyFlags & 0x1fL) != 0) {
                // Each mask is the set of inputs one output depends on: 0x15 for the negative
                // button (enabled, titleText, full rebind), 0x11 for the loading view, 0x19 for
                // mboundView2 and 0x13 for the positive button. The 0x20, 0x200 and 0x2000 bits,
                // added only when enabled is false, mark which isEmpty() checks are needed below.
                if ((dirtyFlags & 0x15L) != 0) {
                    if (enabled) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    dirtyFlags |= enabled ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (enabled) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    if (enabled) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // The loading view is visible while enabled is true and invisible otherwise. With
                // neither 0x1 nor 0x10 set, this value is computed but not applied.
                if ((dirtyFlags & 0x11L) != 0 && !enabled) {
                    mboundView5Visibility = View.INVISIBLE;
                }
                else {
                    mboundView5Visibility = View.VISIBLE;
                }
        }
        else {
            mboundView5Visibility = View.VISIBLE;
        }
        boolean messageTextEmpty;
        // Each isEmpty() check runs only when its marker bit was raised above, which happens only
        // when enabled is false. When enabled is true, the result is forced to true below anyway.
        if ((dirtyFlags & 0x2000L) != 0) {
            messageTextEmpty = TextUtils.isEmpty(messageText);
        }
        else {
            messageTextEmpty = false;
        }
        boolean titleTextEmpty;
        if ((dirtyFlags & 0x20L) != 0) {
            titleTextEmpty = TextUtils.isEmpty(titleText);
        }
        else {
            titleTextEmpty = false;
        }
        boolean confirmLabelEmpty;
        if ((dirtyFlags & 0x200L) != 0) {
            confirmLabelEmpty = TextUtils.isEmpty(confirmLabel);
        }
        else {
            confirmLabelEmpty = false;
        }
        // while enabled, the texts count as empty and their views are hidden
        long titleFlags = dirtyFlags & 0x15L;
        int negativeButtonVisibility;
        // Worked case: enabled false, titleText null, bits 0x4. 0x4 matches 0x15 and adds 0x20,
        // isEmpty(null) gives true, and the negative button becomes INVISIBLE; with a non-empty
        // title it stays VISIBLE.
        if (titleFlags != 0) {
            if (enabled) {
                    titleTextEmpty = true;
            }
            if (titleFlags != 0) {
                dirtyFlags |= titleTextEmpty ? 0x40000L : 0x20000L;
            }
            if (titleTextEmpty) {
                negativeButtonVisibility = View.INVISIBLE;
            }
            else {
                negativeButtonVisibility = View.VISIBLE;
            }
        }
        else {
            negativeButtonVisibility = View.VISIBLE;
        }
        long confirmLabelFlags = dirtyFlags & 0x19L;
        int mboundView2Visibility;
        if (confirmLabelFlags != 0) {
            if (enabled) {
                    confirmLabelEmpty = true;
            }
            if (confirmLabelFlags != 0) {
                dirtyFlags |= confirmLabelEmpty ? 0x1000L : 0x800L;
            }
            // Like the negative button, mboundView2 is hidden with INVISIBLE and keeps its layout
            // space; the positive button below uses GONE instead.
            mboundView2Visibility = !confirmLabelEmpty ? View.VISIBLE : hiddenVisibility;
        }
        else {
            mboundView2Visibility = View.VISIBLE;
        }
        long messageTextFlags = dirtyFlags & 0x13L;
        if (messageTextFlags != 0) {
            if (enabled) {
                    messageTextEmpty = true;
            }
            if (messageTextFlags != 0) {
                dirtyFlags |= messageTextEmpty ? 0x10000L : 0x8000L;
            }
            if (messageTextEmpty) {
                // An empty message or enabled set to true removes the positive button with GONE,
                // so it takes no space; otherwise it keeps its VISIBLE default.
                positiveButtonVisibility = View.GONE;
            }
        }
        // Texts are written when their own bit or 0x10 is set, and visibilities when 0x1 is also
        // in the mask. Toggling enabled alone therefore leaves every text untouched.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(negativeButton, titleText);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            negativeButton.setVisibility(negativeButtonVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(positiveButton, messageText);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            positiveButton.setVisibility(positiveButtonVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            mboundView5.loadingView.setVisibility(mboundView5Visibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(mboundView2, confirmLabel);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            mboundView2.setVisibility(mboundView2Visibility);
        }
        // Runs the included loading binding's pending work after this binding's own views,
        // including the visibility just set on its loadingView.
        executeBindingsOn(mboundView5);
    }
}
