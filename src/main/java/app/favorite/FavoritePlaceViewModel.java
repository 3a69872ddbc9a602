/*
 * View model for one saved place row. It copies the place's name and address, picks an icon from
 * the place type, and sets edit and delete visibility from the edit mode and the count. It also
 * writes the favourite's name into the underlying Place. Values 0 and 8 are View.VISIBLE and
 * View.GONE.
 */
package app.favorite;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.favorite.FavoritePlaceOld;
import be.evletor.mivb.mobile.itinerary.Place;

public class FavoritePlaceViewModel extends AndroidViewModel {
    public final String address;
    public final ObservableInt deleteVisibility;
    public final ObservableInt editVisibility;
    public final int icon;
    public final boolean isSelected;
    public final String name;
    public final View.OnTouchListener touchListener;

    public FavoritePlaceViewModel(final Application application, final FavoritePlaceOld favoritePlaceOld, final int count, final boolean isSelected, final boolean editMode, final FavoritePlaceHandler handler) {
        super(application);
        this.editVisibility = new ObservableInt();
        this.deleteVisibility = new ObservableInt();
        // A touch's release performs a click.
        this.touchListener = (view, motionEvent) -> {
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                view.performClick();
            }
            // Returning true consumes every event, including the down and move events, so the
            // view's own touch handling never sees them.
            return true;
        };
        final Place place = favoritePlaceOld.place;
        this.name = favoritePlaceOld.name;
        this.address = place.getName();
        // Delete is visible in any edit mode, but edit needs more than one item. For example,
        // count 1 in edit mode gives edit GONE and delete VISIBLE.
        if (editMode) {
            if (count > 1) {
                this.editVisibility.set(0);
            }
            else {
                this.editVisibility.set(8);
            }
            this.deleteVisibility.set(0);
        }
        else {
            this.editVisibility.set(8);
            this.deleteVisibility.set(8);
        }
        // The type must be non-null, because hashCode throws on null.
        final String c = favoritePlaceOld.type;
        // The hash picks a candidate and equals confirms it, so another string with the same hash
        // still gets the heart outline. CUSTOM and any unknown type get the heart outline too.
        switch (c.hashCode()) {
            case -1854648460:
                if (c.equals("SCHOOL")) {
                    this.icon = R.drawable.ico_school;
                    break;
                }
                this.icon = R.drawable.ico_heart_outline;
                break;
            case 2223327:
                if (c.equals("HOME")) {
                    this.icon = R.drawable.ico_house;
                    break;
                }
                this.icon = R.drawable.ico_heart_outline;
                break;
            case 2670353:
                if (c.equals("WORK")) {
                    this.icon = R.drawable.ico_work;
                    break;
                }
                this.icon = R.drawable.ico_heart_outline;
                break;
            case 79114068:
                if (c.equals("SPORT")) {
                    this.icon = R.drawable.ico_sport;
                    break;
                }
                this.icon = R.drawable.ico_heart_outline;
                break;
            case 1999208305:
                c.equals("CUSTOM");
                this.icon = R.drawable.ico_heart_outline;
                break;
            default:
                this.icon = R.drawable.ico_heart_outline;
                break;
        }
        // This runs after address was read from place, so address holds what getName returned
        // before the name was replaced.
        place.name = this.name;
        this.isSelected = isSelected;
    }
}
