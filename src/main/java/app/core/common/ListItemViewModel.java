/*
 * Holds the display state of one list row for data binding: a label, an optional trailing button
 * with text, an optional icon with a subtitle, a text color and a click listener. Each constructor
 * decides which parts show by setting buttonVisibility and iconVisibility. Both start GONE, so a
 * part stays hidden unless a constructor turns it on. Clicks go to the listener given to a
 * constructor or, by default, to extraData.
 */
package app.core.common;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

import be.evletor.mivb.mobile.R;

public class ListItemViewModel extends AndroidViewModel {

    public final String label;
    /**
     * Fires once for each click that reaches the default listener. A constructor that takes a
     * listener replaces that listener, and this class then never sets extraData.
     */
    public final SingleLiveEvent<Void> extraData = new SingleLiveEvent<>();
    public String buttonText;
    /**
     * Default listener, replaced only by the constructors that take one: a click is told to extraData's
     * observers.
     */
    public View.OnClickListener clickListener = v -> extraData.setValue(null);
    public String subtitle;
    public final ObservableInt buttonVisibility = new ObservableInt(View.GONE);
    public final ObservableInt iconVisibility = new ObservableInt(View.GONE);
    public final ObservableField icon = new ObservableField<>();
    /**
     * Holds a resolved color int, not a resource id. Every constructor except the last uses
     * R.color.Grey50.
     */
    public final int textColor;

    /**
     * Shows the button, with description as its text, only when visibility is true; otherwise the
     * button ends up GONE.
     */
    public ListItemViewModel(Application application, String label, String description, boolean visibility) {
        super(application);
        this.label = label;
        this.buttonText = description;
        this.buttonVisibility.set(View.VISIBLE);
        this.textColor = application.getColor(R.color.Grey50);
        if(visibility) {
            this.buttonVisibility.set(View.VISIBLE);
        }
        else {
            this.buttonVisibility.set(View.GONE);
        }
    }

    /**
     * Icon row: shows the icon and subtitle, hides the button and keeps the default click
     * listener.
     */
    public ListItemViewModel(Application application, String label, Drawable icon, String subtitle) {
        super(application);
        this.label = label;
        this.iconVisibility.set(View.VISIBLE);
        this.icon.set(icon);
        this.buttonVisibility.set(View.GONE);
        this.textColor = application.getColor(R.color.Grey50);
        this.subtitle = subtitle;
    }

    public ListItemViewModel(Application application, String label, Drawable icon, String subtitle, View.OnClickListener clickListener) {
        super(application);
        this.label = label;
        this.iconVisibility.set(View.VISIBLE);
        this.icon.set(icon);
        this.buttonVisibility.set(View.GONE);
        this.textColor = application.getColor(R.color.Grey50);
        this.subtitle = subtitle;
        this.clickListener = clickListener;
    }

    /**
     * Behaves like the four-argument text constructor called with visibility true.
     */
    public ListItemViewModel(Application application, String label, String description) {
        super(application);
        this.label = label;
        this.buttonText = description;
        this.buttonVisibility.set(View.VISIBLE);
        this.textColor = application.getColor(R.color.Grey50);
    }

    public ListItemViewModel(Application application, String label, String description, View.OnClickListener clickListener) {
        super(application);
        this.label = label;
        this.buttonText = description;
        this.buttonVisibility.set(View.VISIBLE);
        this.clickListener = clickListener;
        this.textColor = application.getColor(R.color.Grey50);
    }

    /**
     * Label-only row: the button and the icon both stay hidden.
     */
    public ListItemViewModel(Application application, String label) {
        super(application);
        this.label = label;
        this.buttonVisibility.set(View.GONE);
        this.textColor = application.getColor(R.color.Grey50);
    }

    /**
     * textColorId is a color resource id that is resolved here through getColor; an unknown id
     * makes getColor throw Resources.NotFoundException.
     */
    public ListItemViewModel(Application application, int textColorId, String label) {
        super(application);
        this.label = label;
        this.buttonVisibility.set(View.GONE);
        this.textColor = application.getColor(textColorId);
    }
}
