/*
 * Binds a text line with primary and secondary strings. Each setter stores its value, raises its
 * own dirty bit, notifies its id and requests a rebind. executeBindings() takes and clears the
 * bits under the lock, then writes only the texts whose bits are set.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

public class TextLineBinding extends LineItemBindingBase {
    
    /**
     * The icon and hyphen are found by id in slots 3 and 4. The two text views in slots 1 and 2
     * come from binding tags.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    
    static {
        VIEW_INDICES.put(R.id.image_icon, 3);
        VIEW_INDICES.put(R.id.text_hyphen, 4);
    }
    
    /**
     * Bit 0x1 is the secondary text, 0x2 the primary text, and 0x4 is set by invalidateAll(). Bit 0x4 falls
     * inside both masks in executeBindings(), so both texts are applied after a reset.
     */
    public long dirtyFlags;
    
    public TextLineBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 5, null, VIEW_INDICES));
    }
    
    private TextLineBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 2 is the primary text view and slot 1 the secondary.
        super(bindingComponent, root, (ImageView)bindings[3], (TextView)bindings[2], (TextView)bindings[1]);
        this.dirtyFlags = -1L;
        final TextView hyphenTextView = (TextView)bindings[4];
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.primaryTextView.setTag(null);
        this.secondaryTextView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        // Copying and zeroing the flags under the lock means a setter that runs during the writes
        // raises a fresh bit and requests its own rebind, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String secondaryText = this.secondaryText;
        final String primaryText = this.primaryText;
        final long secondaryTextDirty = dirtyFlags & 0x5L;
        // Example: after setPrimaryText alone the flags are 0x2. Then 0x2 & 0x6 is nonzero, so the
        // primary view is written, and 0x2 & 0x5 is 0, so the secondary view is left as it is.
        if ((dirtyFlags & 0x6L) != 0x0L) {
            TextViewBindingAdapter.setText(this.primaryTextView, primaryText);
        }
        if (secondaryTextDirty != 0L) {
            TextViewBindingAdapter.setText(this.secondaryTextView, secondaryText);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Variable 59 maps to the secondary text and 13 to the primary. The setters pass the same
        // ids to notifyPropertyChanged().
        if (59 == variableId) {
            this.setSecondaryText((String)variable);
            return true;
        }
        if (13 == variableId) {
            this.setPrimaryText((String)variable);
            return true;
        }
        return false;
    }
    
    @Override
    public final void setPrimaryText(final String primaryText) {
        // The field is written before the bit is raised. A null value sets the view's text to null
        // on the next rebind.
        this.primaryText = primaryText;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(13);
        this.requestRebind();
    }
    
    @Override
    public final void setSecondaryText(final String secondaryText) {
        this.secondaryText = secondaryText;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(59);
        this.requestRebind();
    }
}
