/*
 * Binds one departure row to a StopLineViewModel: setItem stores the item and marks bit 0, and
 * invalidateAll marks bit 1. executeBindings derives the delay text and its visibility, the
 * next-departure text, an HTML towards text, the line, the stop's line name and an accessibility
 * description from the item's stop and its first other-operator departure, then writes them to the
 * row. A single reusable ClickHandler carries the current item, so a tap reports that item's stop
 * to the item's listener. The line box background is applied only on a full rebind.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.departures.OnStopClickListener;
import app.departures.StopLineViewModel;
import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.line.LineBoxExtendedView;
import be.evletor.mivb.mobile.multimodal.OtherOperatorNextDeparture;
import be.evletor.mivb.mobile.multimodal.OtherOperatorStop;
import be.evletor.mivb.mobile.stop.BaseStop;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.ArrayList;

public class SncbDepartureBinding extends DepartureItemBinding2  {

    public final ConstraintLayout mboundView0;
    public ClickHandler mItemOnClickListener;

    public SncbDepartureBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so all six slots, root included, come from the views' binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 6, null, null));
    }
    private SncbDepartureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order maps slot 5 to originView, 4 to destinationView, 2 to delayView, 1 to
        // lineView and 3 to messageView.
        super(bindingComponent, root
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (LineBoxExtendedView) bindings[1]
            , (TextView) bindings[3]
            );
        this.originView.setTag(null);
        this.destinationView.setTag(null);
        this.delayView.setTag(null);
        this.lineView.setTag(null);
        // mboundView0 is the root, kept so executeBindings can set its click listener and content
        // description.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone triggers both the item views and the line box background in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only id 69, cast to StopLineViewModel; every other id returns false.
        if (69 == variableId) {
            setItem((StopLineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(StopLineViewModel Item) {
        // The item is stored before bit 0 is set, so the scheduled executeBindings reads it; null
        // is allowed and blanks the row's texts.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StopLineViewModel item = mItem;
        // Bit 0 (new item) or bit 1 (full rebind) makes every item-derived view refresh.
        long itemFlags = dirtyFlags & 0x3L;
        String delayText;
        ClickHandler itemOnClickListener;
        Line itemGetOperatorLine;
        int delayVisibility;
        Spanned destinationText;
        String stopLineName;
        String contentDescription;
        String itemGetNextDepartureText;

        if (itemFlags != 0 && item != null) {
            BaseStop itemStop = item.stop;
            ArrayList departures;
            // The delay text needs a stop with a non-empty departures list and formats the first
            // departure's waitMinutes, so a 0 still yields a text, which the visibility below then
            // hides.
            if (itemStop != null && (departures = itemStop.otherOperatorDepartures) != null && departures.size() > 0) {
                delayText = item.getContext().getString(R.string.multimodal_sncb_departure_delay,
                        ((OtherOperatorNextDeparture) itemStop.otherOperatorDepartures.get(0)).waitMinutes);
            } else {
                delayText = "";
            }
            itemOnClickListener = mItemOnClickListener;
            // The handler is created once, on the first bind with an item, and reused; setting
            // value afterwards points it at the current item instead of building a new listener
            // per rebind.
            if (itemOnClickListener == null) {
                itemOnClickListener = new ClickHandler();
                mItemOnClickListener = itemOnClickListener;
            }
            itemOnClickListener.value = item;
            itemGetOperatorLine = item.getOperatorLine();
            BaseStop delayStop = item.stop;
            ArrayList delayDepartures;
            // the delay is only visible when the next departure is late
            if (delayStop != null && (delayDepartures = delayStop.otherOperatorDepartures) != null && delayDepartures.size() > 0
                    && ((OtherOperatorNextDeparture) delayStop.otherOperatorDepartures.get(0)).waitMinutes > 0) {
                delayVisibility = View.VISIBLE;
            } else {
                // INVISIBLE rather than GONE keeps the view's space in the layout when there is no
                // delay.
                delayVisibility = View.INVISIBLE;
            }
            // From here on item.stop is dereferenced directly, so a bound item must carry a stop.
            destinationText = Html.fromHtml(item.getContext().getString(R.string.departure_towards, item.stop.stopCode));
            Line stopLine = item.stop.line;
            stopLineName = stopLine != null ? stopLine.getName() : "";
            OtherOperatorStop operatorStop = item.stop;
            // The description is built in order: train mode and line name, then the destination
            // phrase after a comma, then the departure phrase with no separator, then the delay
            // phrase after a space. With line IC, stop code Gent, next departure 12:05 and a 3
            // minute wait, all four parts are appended; with no operator line, the result starts
            // with the comma.
            contentDescription = "";
            if (item.getOperatorLine() != null) {
                contentDescription = "".concat(item.getContext().getString(R.string.mode_train) + " " + item.getOperatorLine().getName());
            }
            if (operatorStop.stopCode != null) {
                contentDescription = contentDescription.concat(", " + item.getContext()
                        .getString(R.string.accessibility_content_description_line_destination, operatorStop.stopCode));
            }
            // getNextDepartureText must return non-null here, and below the stop's departures list
            // must be non-null, since isEmpty is called on both without a test.
            if (!item.getNextDepartureText().isEmpty()) {
                contentDescription = contentDescription.concat(item.getContext()
                        .getString(R.string.accessibility_content_description_departure_from, item.getNextDepartureText()));
            }
            if (!operatorStop.otherOperatorDepartures.isEmpty()
                    && ((OtherOperatorNextDeparture) operatorStop.otherOperatorDepartures.get(0)).waitMinutes > 0) {
                contentDescription = contentDescription.concat(" " + item.getContext()
                        .getString(R.string.accessibility_content_description_departure_delay,
                        ((OtherOperatorNextDeparture) operatorStop.otherOperatorDepartures.get(0)).waitMinutes));
            }
            itemGetNextDepartureText = item.getNextDepartureText();
        } else {
            // These defaults apply without an item; delayVisibility 0 equals View.VISIBLE, so a
            // null item leaves the origin view visible with empty text.
            delayText = null;
            delayVisibility = 0;
            itemGetNextDepartureText = null;
            contentDescription = null;
            itemOnClickListener = null;
            itemGetOperatorLine = null;
            destinationText = null;
            stopLineName = null;
        }
        long backgroundFlags = dirtyFlags & 0x2L;
        // The background drawable depends on no item field, so it is set only on a full rebind and
        // not when the item alone changes.
        int lineBackground = backgroundFlags != 0 ? R.drawable.rectangle_grey200_stroke_radius_4dp : 0;
        if (itemFlags != 0) {
            // originView shows the delay text, destinationView the next-departure text, delayView
            // the towards text and messageView the stop's line name.
            TextViewBindingAdapter.setText(this.originView, delayText);
            this.originView.setVisibility(delayVisibility);
            TextViewBindingAdapter.setText(this.destinationView, itemGetNextDepartureText);
            TextViewBindingAdapter.setText(this.delayView, destinationText);
            this.lineView.setLine(itemGetOperatorLine);
            this.mboundView0.setOnClickListener(itemOnClickListener);
            TextViewBindingAdapter.setText(this.messageView, stopLineName);
            if (getBuildSdkInt() >= 4) {
                this.mboundView0.setContentDescription(contentDescription);
            }
        }
        if (backgroundFlags != 0) {
            this.lineView.setBackgroundResource(lineBackground);
        }
    }

    public static class ClickHandler implements android.view.View.OnClickListener{
        public StopLineViewModel value;

        @Override
        public final void onClick(android.view.View arg0) {
            // value must be set before a click arrives, since item.listener is read without a null
            // test; a null listener makes the click do nothing.
            StopLineViewModel item = this.value;
            OnStopClickListener clickListener = item.listener;
            if (clickListener != null) {
                clickListener.onStopSelected(item.stop);
            }
        }
    }
    // bit 0: item changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
