/*
 * Shows a disruption's title and a description line in two text views. setDisruption stores the
 * disruption, sets bit 0x1 and requests a rebind; executeBindings later copies and clears the
 * flags under the lock and derives the description. The start time text is used when present,
 * otherwise the end time parsed as HTML, or an empty string when the end time is also null. The
 * link movement method is installed only on a full rebind, which the constructor triggers through
 * invalidateAll.
 */
package app.ui2;

import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.disruption.Disruption;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding for a disruption detail. Bits 0x1 (disruption set) and 0x2 (full rebind) are stored.
 * Bits 0x4 to 0x20 are added only to the local copy inside executeBindings.
 */
public class DisruptionDetailBinding extends DisruptionItemBaseBinding {

    /**
     * Only the icon view is found by id, in slot 3; mapBindings fills slots 0 to 2 from the layout
     * itself.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_icon, 3);
    }

    public DisruptionDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 4, null, sViewsWithIds));
    }

    private DisruptionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags on the root and both text views are reset to null after mapping; the icon view's
        // tag is left as is.
        this.descriptionView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding has no such variable.
        if (40 == variableId) {
            setDisruption((Disruption) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setDisruption(Disruption disruption) {
        // The field is written before the flag is set, so the rebind that the flag triggers reads
        // the new disruption.
        this.mDisruption = disruption;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step means a setDisruption call arriving during
            // binding sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Disruption disruption = mDisruption;
        boolean endTimeMissing = true;
        boolean useBlankEndTime = false;
        CharSequence description = null;
        String title;
        String startTime;
        boolean hasStartTime;

        // A new disruption or a full rebind recomputes title and start time; a null disruption
        // yields null for both.
        if ((dirtyFlags & 0x3L) != 0) {
            if (disruption != null) {
                title = disruption.title;
                startTime = disruption.startTime;
            } else {
                title = null;
                startTime = null;
            }
            hasStartTime = startTime != null;
            if ((dirtyFlags & 0x3L) != 0) {
                // Picks the description source: 0x8 means the start time is used, 0x4 means the
                // end time must be read. For example, a start time of "08:00" sets 0x8, skips the
                // end-time block and shows "08:00".
                if (hasStartTime) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        } else {
            hasStartTime = false;
            title = null;
            startTime = null;
        }
        String endTime;
        // Runs only when the start time was null. If the end time is also null, endTimeMissing
        // stays true and the HTML source becomes "", giving an empty description.
        if ((dirtyFlags & 0x4L) != 0) {
            if (disruption != null) {
                endTime = disruption.endTime;
            } else {
                endTime = null;
            }
            if (endTime != null) {
                endTimeMissing = false;
            }
            if ((dirtyFlags & 0x4L) != 0) {
                dirtyFlags |= endTimeMissing ? 0x20L : 0x10L;
            }
            useBlankEndTime = endTimeMissing;
        } else {
            endTime = null;
        }
        // without a plain start time the end time is rendered as HTML
        Spanned endTimeHtml = (dirtyFlags & 0x4L) != 0 ? Html.fromHtml(useBlankEndTime ? "" : endTime) : null;
        // Traced for a null disruption: hasStartTime is false, 0x4 is set, endTime is null, so
        // description is the empty Spanned from Html.fromHtml(""). When 0x8 was chosen,
        // endTimeHtml is null but is not picked.
        if ((dirtyFlags & 0x3L) != 0) {
            description = hasStartTime ? startTime : endTimeHtml;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, description);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // The link movement method lets links in the HTML description be clicked; it depends on no
        // disruption data, so only the full-rebind bit applies it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
