/*
 * Binds one itinerary step view model to an icon and a text view. Setting the step marks bit 0x1
 * and construction marks 0x2. executeBindings resolves the step's type and shows the walk icon,
 * tinted grey, together with the step title only for the type with ordinal 1; for any other type
 * it clears both.
 */
package app.ui2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.itinerary.Step;
import be.evletor.mivb.mobile.itinerary.StepViewModel;

public class ItineraryStepBindingImpl extends ItineraryBinding2 {

    public final ImageView mboundView1;
    public final TextView mboundView2;

    public ItineraryStepBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots, all found by tag: the root LinearLayout at 0, the ImageView at 1 and the
        // TextView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent,root, 3, null, null));
    }

    /*package*/ ItineraryStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 60 is accepted; setItinerary notifies with the same id.
        if (60 == variableId) {
            setItinerary((StepViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setItinerary(StepViewModel Itinerary) {
        this.mItinerary = Itinerary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StepViewModel step = mItinerary;
        long changedFlags = dirtyFlags & 0x3L;
        Drawable walkIcon = null;
        String title;

        if (changedFlags != 0 && step != null) {
            Step stepData = step.step;
            Step.Type stepType;
            // An unknown type value, for which fromValue gives null, falls back to NONE.
            if (Step.Type.fromValue(stepData.getType()) != null) {
                stepType = Step.Type.fromValue(stepData.getType());
            } else {
                stepType = Step.Type.NONE;
            }
            // The icon is only shown for the step type with ordinal 1
            if (stepType.ordinal() == 1) {
                walkIcon = step.getContext().getDrawable(R.drawable.ico_walk);
                // getDrawable may return null, so the tint is applied only to a drawable that
                // exists.
                if (walkIcon != null) {
                    walkIcon.setTint(step.getContext().getColor(R.color.Grey800));
                }
            }
            String typeValue = step.step.getType();
            Step.Type titleType;
            // A null type is mapped to NONE without calling fromValue.
            if (typeValue == null) {
                titleType = Step.Type.NONE;
            } else {
                titleType = Step.Type.fromValue(typeValue);
            }
            // Example: a type with ordinal 1 yields step.title, while NONE or any other type
            // yields an empty string, so the text view is blanked rather than left unchanged.
            title = (titleType == null ? Step.Type.NONE : titleType).ordinal() != 1 ? "" : step.title;
        } else {
            // With no step, a pending pass clears both the icon and the text.
            title = null;
        }
        if (changedFlags != 0) {
            this.mboundView1.setImageDrawable(walkIcon);
            TextViewBindingAdapter.setText(this.mboundView2, title);
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
