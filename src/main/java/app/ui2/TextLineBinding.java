package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

public class TextLineBinding extends LineItemBindingBase {
    
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    
    static {
        VIEW_INDICES.put(R.ViewIds.image_icon, 3);
        VIEW_INDICES.put(R.ViewIds.text_hyphen, 4);
    }
    
    /**
     * Bit 0x1 is the secondary text, 0x2 the primary text, and 0x4 is set by B(). Bit 0x4 falls
     * inside both masks in g(), so both texts are applied after a reset.
     */
    public long dirtyFlags;
    
    public TextLineBinding(final e6.g_2 bindingComponent, final View root) {
        this(bindingComponent, root, e6.v_2.D(root, 5, null, VIEW_INDICES));
    }
    
    private TextLineBinding(final e6.g_2 bindingComponent, final View root, final Object[] bindings) {
        // Slot 2 is the primary text and slot 1 the secondary. Slots 3 and 4 are the icon and the
        // hyphen, looked up by id.
        super(bindingComponent, root, (ImageView)bindings[3], (TextView)bindings[2], (TextView)bindings[1]);
        this.dirtyFlags = -1L;
        final TextView hyphenTextView = (TextView)bindings[4];
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.primaryTextView.setTag((Object)null);
        this.secondaryTextView.setTag((Object)null);
        this.I(root);
        this.B();
    }
    
    @Override
    public final void B() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.G();
    }
    
    @Override
    public final boolean E(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
    
    @Override
    public final void g() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String secondaryText = this.secondaryText;
        final String primaryText = this.primaryText;
        // Example: after only setPrimaryText the flags are 0x2. 0x2 & 0x6 is nonzero and 0x2 & 0x5
        // is zero, so only the primary view is written.
        final long secondaryTextDirty = dirtyFlags & 0x5L;
        if ((dirtyFlags & 0x6L) != 0x0L) {
            f6.c_2.a(this.primaryTextView, primaryText);
        }
        if (secondaryTextDirty != 0L) {
            f6.c_2.a(this.secondaryTextView, secondaryText);
        }
    }
    
    @Override
    public final boolean x() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final boolean J(final int variableId, final Object variable) {
        // Variable 59 maps to the secondary text and 13 to the primary. The setters pass the same
        // ids to d().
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
        this.primaryText = primaryText;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.d(13);
        this.G();
    }
    
    @Override
    public final void setSecondaryText(final String secondaryText) {
        this.secondaryText = secondaryText;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.d(59);
        this.G();
    }
}
