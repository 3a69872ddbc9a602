/*
 * Binds a view model for another operator's stop to a row with a line box, a name, a departures
 * layout and a distance text, and wires two click listeners to it. setStop marks bit 0x1 and
 * construction marks 0x2. executeBindings copies the flags out and sets listeners, texts and
 * visibilities whenever either bit is set; it applies the line box background only on a pass with
 * bit 0x2. A click on the row goes to the model's onViewClicked, and a click on the more button
 * goes to its onViewLongClicked.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.line.LineBoxExtendedView;

import app.departures.OtherOperatorStopItemViewModel;

public class LineStopItemBindingImpl extends LineItemBinding2 {

    /**
     * Both listeners are created on the first pass that has a stop and are reused; each later pass
     * only swaps in the current model.
     */
    public LineClickListener mLineClickListener;
    public StopClickListener mStopClickListener;

    public LineStopItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots, all found by tag: 0 root, 1 line box, 2 name, 3 more button, 4 departures
        // layout, 5 subtitle, 6 distance text.
        this(bindingComponent, root, mapBindings(bindingComponent,root, 7, null, null));
    }

    /*package*/ LineStopItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageButton) bindings[3], (LineBoxExtendedView) bindings[1], (LinearLayout) bindings[4]
                , (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[5]
                , (TextView) bindings[6]);
        this.mMoreButton.setTag(null);
        this.mLineBox.setTag(null);
        this.linearLayoutDeparture.setTag(null);
        this.mRootLayout.setTag(null);
        this.mNameText.setTag(null);
        this.mSubtitleText.setTag(null);
        this.mDistanceText.setTag(null);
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
        // Only id 69 is accepted; setStop notifies with the same id.
        if (69 == variableId) {
            setStop((OtherOperatorStopItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setStop(OtherOperatorStopItemViewModel Stop) {
        this.mStop = Stop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OtherOperatorStopItemViewModel stop = mStop;
        long changedFlags = 0x3L & dirtyFlags;
        StopClickListener stopClickListener;
        Line line;
        int departuresVisibility;
        String stopName;
        LineClickListener lineClickListener;
        int distanceVisibility;
        String contentDescription;
        int hiddenVisibility;

        if (changedFlags != 0 && stop != null) {
            stopClickListener = mStopClickListener;
            if (stopClickListener == null) {
                stopClickListener = new StopClickListener();
                mStopClickListener = stopClickListener;
            }
            stopClickListener.value = stop;
            line = stop.stop.line;
            departuresVisibility = stop.getDeparturesVisibility();
            stopName = stop.stop.name;
            lineClickListener = mLineClickListener;
            if (lineClickListener == null) {
                lineClickListener = new LineClickListener();
                mLineClickListener = lineClickListener;
            }
            lineClickListener.value = stop;
            // The distance text's visibility comes from the no-departures visibility.
            distanceVisibility = stop.getNoDeparturesVisibility();
            contentDescription = stop.getContentDescription();
            // While a stop is bound, the more button and the subtitle are always hidden.
            hiddenVisibility = View.GONE;
        } else {
            stopClickListener = null;
            // Without a stop, these zeros equal View.VISIBLE, so the more button, subtitle,
            // departures layout and distance text all become visible while the listeners, line,
            // name and description are cleared.
            departuresVisibility = 0;
            distanceVisibility = 0;
            hiddenVisibility = 0;
            contentDescription = null;
            line = null;
            stopName = null;
            lineClickListener = null;
        }
        long initialFlags = dirtyFlags & 0x2L;
        // The background resource is chosen only when bit 0x2 is set, as after construction or
        // invalidateAll; a later setStop alone leaves the existing background in place.
        int lineBoxBackground = initialFlags != 0 ? R.drawable.rectangle_grey200_stroke_radius_4dp : 0;
        if (changedFlags != 0) {
            this.mMoreButton.setOnClickListener(lineClickListener);
            this.mMoreButton.setVisibility(hiddenVisibility);
            this.mLineBox.setLine(line);
            // The line box is made visible on every pass, whether or not a stop is bound.
            this.mLineBox.setVisibility(View.VISIBLE);
            this.linearLayoutDeparture.setVisibility(departuresVisibility);
            this.mRootLayout.setOnClickListener(stopClickListener);
            TextViewBindingAdapter.setText(this.mNameText, stopName);
            this.mSubtitleText.setVisibility(hiddenVisibility);
            this.mDistanceText.setVisibility(distanceVisibility);
            // The content description is applied only when the build SDK int is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.mRootLayout.setContentDescription(contentDescription);
            }
        }
        if (initialFlags != 0) {
            this.mLineBox.setBackgroundResource(lineBoxBackground);
        }
    }

    public static class StopClickListener implements View.OnClickListener {
        public OtherOperatorStopItemViewModel value;

        @Override
        public final void onClick(View arg0) {
            // value is assigned in executeBindings before the listener is attached to the root
            // layout.
            this.value.onViewClicked(arg0);
        }
    }
    /**
     * Forwards more-button clicks to the bound view model's onViewLongClicked (opens the line detail).
     */
    public static class LineClickListener implements View.OnClickListener {
        /**
         * Holds the same model as the stop listener and is refreshed on each pass.
         */
        public OtherOperatorStopItemViewModel value;

        @Override
        public final void onClick(View arg0) {
            this.value.onViewLongClicked(arg0);
        }
    }

    /**
     * This all-ones start value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
