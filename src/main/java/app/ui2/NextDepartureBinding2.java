/*
 * Binds one departure row from a StopDepartureViewModel. setLineDetail stores the model and sets
 * bit 0x1, and invalidateAll sets 0x2. When either bit is set, executeBindings fills the name text
 * with the next departure text, the subtitle with an HTML-formatted towards text built from the
 * stop code, and the line box with the stop's line, and it attaches a click listener and a spoken
 * content description. Bit 0x2 also applies a fixed background drawable to the line box. A click
 * forwards the model's stop to the model's OnStopClickListener.
 */
package app.ui2;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.line.LineBoxExtendedView;
import be.evletor.mivb.mobile.multimodal.OtherOperatorNextDeparture;
import be.evletor.mivb.mobile.multimodal.OtherOperatorStop;

import app.departures.OnStopClickListener;
import app.departures.StopDepartureViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class NextDepartureBinding2 extends LineDetailItemBinding  {

    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public DepartureClickListener clickListener;
    /**
     * Bit 0x1 marks the departure model as changed and bit 0x2 the fixed line box background.
     * Starting at -1 keeps every bit set until the first executeBindings() pass.
     */
    public long dirtyFlags = -1L;

    public NextDepartureBinding2(
        DataBindingComponent bindingComponent, View root
    ) {
        // With no ID table, all four slots, 0 to 3, are filled from tagged views in the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 4, null, null));
    }

    private NextDepartureBinding2(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The two text views come from slots 3 and 2, and the line box from slot 1.
        super(
            bindingComponent, root,
            (TextView) bindings[3],
            (TextView) bindings[2],
            (LineBoxExtendedView) bindings[1]
        );
        this.mNameText.setTag(null);
        this.mSubtitleText.setTag(null);
        this.mLineBox.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer already set -1; invalidateAll now sets 0x2 and requests the first
        // pass.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set here, but executeBindings() tests the departure fields with mask 0x3, so this
            // alone refreshes the whole row as well as the background.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so field changes never trigger a pass.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 69 is the lineDetail variable; a value of another type fails the cast.
        if (69 == variableId) {
            setLineDetail((StopDepartureViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
}

    @Override
    public final void setLineDetail(StopDepartureViewModel LineDetail) {
        // The field is written before bit 0x1 is set, so the next executeBindings() reads the new model.
        this.mLineDetail = LineDetail;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 69, then schedules a pass.
        notifyPropertyChanged(69);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during the rest
            // of executeBindings() sets bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StopDepartureViewModel lineDetail = mLineDetail;
        // Nonzero when either bit is set; it gates every row field below.
        long lineDetailDirty = dirtyFlags & 0x3L;
        int lineBoxBackground = 0;
        DepartureClickListener listener;
        Line lineDetailStopLine;
        Spanned departureTowardsText;
        String contentDescription;
        String nextDepartureText;
        // A dirty pass with a null model takes the else branch, which clears the texts, the line
        // and the content description and detaches the click listener.
        if (lineDetailDirty != 0 && lineDetail != null) {
            listener = this.clickListener;
            if (listener == null) {
                listener = new DepartureClickListener();
                this.clickListener = listener;
            }
            listener.viewModel = lineDetail;
            lineDetailStopLine = lineDetail.stop.line;
            // The stop code is inserted into the departure_towards resource, and Html.fromHtml
            // turns any markup in the result into spans.
            departureTowardsText = Html.fromHtml(
                    lineDetail.getContext().getString(R.string.departure_towards, lineDetail.stop.stopCode));
            OtherOperatorStop lineDetailStop = lineDetail.stop;
            // The description starts with the stop name, and each optional part is added after a
            // ", " separator only when its value is non-null.
            contentDescription = lineDetailStop.name;
            if (lineDetailStop.line != null) {
                contentDescription = contentDescription.concat(", "
                        + lineDetail.getContext().getString(R.string.lines_label_title) + " "
                        + lineDetailStop.line.getName());
            }
            if (lineDetailStop.stopCode != null) {
                contentDescription = contentDescription.concat(", " + lineDetail.getContext().getString(
                        R.string.accessibility_content_description_line_destination, lineDetailStop.stopCode));
            }
            if (lineDetail.getNextDepartureText() != null) {
                contentDescription = contentDescription.concat(", " + lineDetail.getContext().getString(
                        R.string.accessibility_content_description_departure_from, lineDetail.getNextDepartureText()));
            }
            // Only the first other-operator departure is checked, and only a positive waitMinutes
            // adds the delay text, which is appended without the ", " separator. For example, a
            // name "Stop A" with no line, a stop code, no next departure text and a first wait of
            // 3 gives "Stop A, ", then the destination text, then the delay text for 3.
            if (!lineDetailStop.otherOperatorDepartures.isEmpty()
                    && ((OtherOperatorNextDeparture) lineDetailStop.otherOperatorDepartures.get(0)).waitMinutes > 0) {
                contentDescription = contentDescription.concat(lineDetail.getContext()
                        .getString(R.string.accessibility_content_description_departure_delay,
                        java.lang.Integer.valueOf(((OtherOperatorNextDeparture) lineDetailStop.otherOperatorDepartures.get(0)).waitMinutes)));
            }
            // getNextDepartureText() is called again here to get the visible text.
            nextDepartureText = lineDetail.getNextDepartureText();
        } else {
            listener = null;
            nextDepartureText = null;
            lineDetailStopLine = null;
            departureTowardsText = null;
            contentDescription = null;
        }
        long backgroundDirty = dirtyFlags & 0x2L;
        if (backgroundDirty != 0) {
            // The drawable is fixed, so the model has no influence on it.
            lineBoxBackground = R.drawable.rectangle_grey200_stroke_radius_4dp;
        }
        // All row views are written in the same pass, so they never mix values from two models.
        if (lineDetailDirty != 0) {
            TextViewBindingAdapter.setText(this.mNameText, nextDepartureText);
            TextViewBindingAdapter.setText(this.mSubtitleText, departureTowardsText);
            this.mLineBox.setLine(lineDetailStopLine);
            this.rootLayout.setOnClickListener(listener);
            // The content description is only set when the build SDK is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.rootLayout.setContentDescription(contentDescription);
            }
        }
        if (backgroundDirty != 0) {
            // Applied only when bit 0x2 is set, which invalidateAll does.
            this.mLineBox.setBackgroundResource(lineBoxBackground);
        }
    }

    // Listener Stub Implementations
    public static class DepartureClickListener implements android.view.View.OnClickListener{
        /**
         * Set by executeBindings on each pass that has a model.
         */
        public StopDepartureViewModel viewModel;
        @Override
        public final void onClick(android.view.View arg0) {
            // The listener is attached only after executeBindings() has set its model, so the model is present
            // here. A null stop listener makes the click do nothing.
            StopDepartureViewModel viewModel = this.viewModel;
            // The model's own listener field decides where the click goes.
            OnStopClickListener stopClickListener = viewModel.listener;
            if (stopClickListener != null) {
                stopClickListener.onStopSelected(viewModel.stop);
            }
        }
    }
}
