/*
 * Fills a place row: the highlighted name, a mode icon, an occupancy icon and one icon each for
 * bus, tram and metro. Setting the place view model stores it, sets bit 0x1 and schedules a
 * rebind. executeBindings then reads the Place from the view model, derives each icon's visibility
 * from the place's lines and occupancy position, and writes all values in one block. Everything is
 * recomputed when bit 0x1 or the full-rebind bit 0x2 is set; the constructor sets 0x2 through
 * invalidateAll.
 */
package app.ui2;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.itinerary2.PlaceItemViewModel;
import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.itinerary.Place;
import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.line.ModeDefinition;
import be.evletor.mivb.mobile.occupancy.OccupancyViews;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class PlaceDetailBinding extends PlaceTransportModesBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the transport mode container is found by id, in slot 7; mapBindings fills slots 0
        // to 6 from the layout itself.
        sViewsWithIds.put(R.id.transport_mode_container, 7);
    }

    public PlaceDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 8, null, sViewsWithIds));
    }

    private PlaceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: occupancy from slot 6, bus 5, metro 3,
        // name text 2, tram 4, mode icon 1.
        super(bindingComponent, root
                , (ImageView) bindings[6]
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
        );
        LinearLayout transportModeContainer = (LinearLayout) bindings[7];
        this.occupancyIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.busIcon.setTag(null);
        this.metroIcon.setTag(null);
        this.nameText.setTag(null);
        this.tramIcon.setTag(null);
        this.modeIcon.setTag(null);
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
        // The cast accepts null and throws ClassCastException for another type; the field is
        // written before the flag so the scheduled rebind reads it.
        if (53 == variableId) {
            this.mPlaceViewModel = (PlaceItemViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(53);
            requestRebind();
        } else {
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
        // Flags are copied and cleared under the lock, so a setVariable call during binding
        // schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlaceItemViewModel placeViewModel = mPlaceViewModel;
        Drawable occupancyDrawable = null;
        int occupancyVisibility = 0;
        int busVisibility;
        int tramVisibility;
        int metroVisibility;
        SpannableString highlightedName;
        Drawable icon;

        // With a null view model every visibility stays 0, which is View.VISIBLE, while name, mode
        // icon and occupancy image are set to null.
        if ((dirtyFlags & 0x3L) != 0 && placeViewModel != null) {
            Place place = placeViewModel.place;
            // A position of 0 means no occupancy: for example, position 0 hides the icon and
            // position 2 shows it; a null place also hides it.
            occupancyVisibility = place != null && place.position != 0 ? View.VISIBLE : View.GONE;

            // a mode icon is shown when at least one line of the place has that mode
            busVisibility = View.GONE;
            // Each mode scans the place's lines and stops at its first match. For a place with one
            // BUS line and one METRO line, bus and metro icons are visible and tram is gone; a
            // null place gives an empty iterator and keeps the icon gone.
            Iterator busIterator = place == null ? Collections.emptyIterator() : place.lines.iterator();
            while (busIterator.hasNext()) {
                Line line = (Line) busIterator.next();
                HashMap definitions = ModeDefinition.BY_NAME;
                if ("BUS".equals(line.getMode())) {
                    busVisibility = View.VISIBLE;
                    break;
                }
            }

            Place occupancyPlace = placeViewModel.place;
            // The occupancy drawable is fetched only for a non-zero position, with the view
            // model's Application passed as context; otherwise it stays null.
            if (occupancyPlace != null && occupancyPlace.position != 0) {
                Application application = placeViewModel.getApplication();
                Integer position = occupancyPlace.position;
                occupancyDrawable = OccupancyViews.Companion.getOccupancyIcon(application, position);
            }

            // Name and mode icon are null when the view model has no place, without calling the
            // view model's getters.
            highlightedName = placeViewModel.place == null ? null : placeViewModel.getHighlightedName();

            tramVisibility = View.GONE;
            Iterator tramIterator = placeViewModel.place == null ? Collections.emptyIterator() : placeViewModel.place.lines.iterator();
            while (tramIterator.hasNext()) {
                Line line = (Line) tramIterator.next();
                HashMap definitions = ModeDefinition.BY_NAME;
                if ("TRAM".equals(line.getMode())) {
                    tramVisibility = View.VISIBLE;
                    break;
                }
            }

            icon = placeViewModel.place == null ? null : placeViewModel.getIcon();

            metroVisibility = View.GONE;
            Iterator metroIterator = placeViewModel.place == null ? Collections.emptyIterator() : placeViewModel.place.lines.iterator();
            while (metroIterator.hasNext()) {
                Line line = (Line) metroIterator.next();
                HashMap definitions = ModeDefinition.BY_NAME;
                if ("METRO".equals(line.getMode())) {
                    metroVisibility = View.VISIBLE;
                    break;
                }
            }
        } else {
            highlightedName = null;
            icon = null;
            busVisibility = 0;
            metroVisibility = 0;
            tramVisibility = 0;
        }
        // All seven view writes share one flag test, so they update together from the same
        // snapshot of the view model.
        if ((dirtyFlags & 0x3L) != 0) {
            this.occupancyIcon.setImageDrawable(occupancyDrawable);
            this.occupancyIcon.setVisibility(occupancyVisibility);
            this.busIcon.setVisibility(busVisibility);
            this.metroIcon.setVisibility(metroVisibility);
            TextViewBindingAdapter.setText(this.nameText, highlightedName);
            this.tramIcon.setVisibility(tramVisibility);
            this.modeIcon.setImageDrawable(icon);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
