/*
 * Backs one line row in a list, holding a Line and an origin type string that selects the title
 * style, the origin icon and the direction label prefix. An optional favorite flag drives a heart
 * icon and its accessibility text. Click handlers forward to a LineActionListener when one was
 * given. The favorite toggle flips the flag, refreshes the icon and description, and then reports
 * the new state. Only the constructor that takes a favorite flag sets the icon up front; rows
 * built otherwise have no icon until a favorite click sets one.
 */
package be.evletor.mivb.mobile.viewmodel.frequent;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.ui.line.LineActionListener;

/**
 * ViewModel for the line item.
 */
public class LineItemViewModel extends AndroidViewModel {

    /**
     * Null when the row was built without a listener; both click handlers then do nothing.
     */
    private LineActionListener actionListener;

    /**
     * Set only by the constructor that takes it and passed unchanged to onLineDetailsClick; it
     * stays null for rows built any other way.
     */
    private String sourceId;
    private Line line;

    private boolean favorite;
    private ObservableField<Drawable> favoriteIcon = new ObservableField<>();
    private ObservableField<String> contentDescription = new ObservableField<>();
    /**
     * Compared against "FAVORITES", "OTHER" and "STOP_DETAIL". The constructor that takes a
     * favorite flag keeps this default.
     */
    private String originType = "OTHER";

    public LineItemViewModel(Application application) {
        super(application);
    }

    public LineItemViewModel(
        Application application,
        Line line,
        String originType
    ) {
        this(application);
        this.line = line;
        this.originType = originType;
    }

    public LineItemViewModel(
        Application application,
        Line line,
        String originType,
        LineActionListener actionListener
    ) {
        this(application);
        this.line = line;
        this.originType = originType;
        this.actionListener = actionListener;
    }

    public LineItemViewModel(
        Application application,
        Line line,
        String originType,
        String sourceId,
        LineActionListener actionListener
    ) {
        // Calls super directly instead of this(application). The result is the same, because the
        // one-argument constructor only calls super and the field initializers run either way.
        super(application);
        this.line = line;
        this.originType = originType;
        this.sourceId = sourceId;
        this.actionListener = actionListener;
    }

    public LineItemViewModel(
        Application application,
        Line line,
        boolean favorite,
        LineActionListener actionListener
    ) {
        this(application);
        this.line = line;
        this.actionListener = actionListener;
        this.favorite = favorite;
        // Must come after favorite is assigned so the heart and its description match the initial
        // state.
        updateFavoriteIcon();
    }

    private void updateFavoriteIcon() {
        if (favorite) {
            favoriteIcon.set(ContextCompat.getDrawable(getApplication(), R.drawable.ico_heart_red));
            contentDescription.set(getApplication().getString(R.string.content_description_remove_from_favorites));
        } else {
            favoriteIcon.set(ContextCompat.getDrawable(getApplication(), R.drawable.ico_heart_blue));
            contentDescription.set(getApplication().getString(R.string.content_description_add_to_favorites));
        }
    }

    /**
     * Every origin other than "FAVORITES" gets the regular style, including "STOP_DETAIL".
     */
    public int getTextStyle() {
        switch (originType) {
            case "FAVORITES":
                return R.style.FavoriteLineStopTitleTextView;
            case "OTHER":
            default:
                return R.style.LineStopTitleTextView;
        }
    }

    /**
     * Any other origin, such as "STOP_DETAIL", gets a null drawable and so shows no origin icon.
     */
    public Drawable getOriginIcon() {
        switch (originType) {
            case "OTHER":
                return ContextCompat.getDrawable(getApplication(), R.drawable.ico_thermometer_point);
            case "FAVORITES":
                return ContextCompat.getDrawable(getApplication(), R.drawable.ico_thermometer_arrow);
            default:
                return null;
        }
    }

    public ObservableField<String> getContentDescription() {
        return contentDescription;
    }

    /**
     * Worked out at call time from the current icon. It is GONE for rows whose icon was never set,
     * for example a row built with only a line and an origin.
     */
    public int getIconVisibility() {
        return (this.favoriteIcon.get() == null) ? View.GONE : View.VISIBLE;
    }

    public ObservableField<Drawable> getFavoriteIcon() {
        return favoriteIcon;
    }

    public Line getLine() {
        return line;
    }

    /**
     * The direction id "TERMINAL_A" selects terminal B's name. Every other case selects terminal
     * A's name: no direction, no id, or a different id. The result is null when the selected
     * terminal is absent.
     */
    public String getTerminalName() {
        if (line.getDirection() != null &&
            line.getDirection().getId() != null &&
            line.getDirection().getId().contentEquals("TERMINAL_A")
        ) {
            return line.getTerminalB() != null ? line.getTerminalB().getName() : null;
        } else {
            return line.getTerminalA() != null ? line.getTerminalA().getName() : null;
        }
    }

    /**
     * For origin "STOP_DETAIL" with a direction, the result is the localized "to" label, a space
     * and the direction name. With no direction, only that prefix remains. Other origins with no
     * direction give an empty string.
     */
    public String getDirectionLabel() {
        String directionLabel = "";
        if ("STOP_DETAIL".equals(originType)) {
            directionLabel = getApplication().getString(R.string.stop_cell_to_label) + " ";
        }
        if (line.getDirection() != null) {
            directionLabel += line.getDirection().getName();
        }
        return directionLabel;
    }

    public void onDetailsClick(View view) {
        if (actionListener != null) {
            actionListener.onLineDetailsClick(line, originType, sourceId);
        }
    }

    /**
     * The flag changes only when a listener exists, so rows without one never toggle. The icon is
     * refreshed before the listener hears the new value.
     */
    public void onFavoriteClick(View view) {
        if (actionListener != null) {
            favorite = !favorite;
            updateFavoriteIcon();
            actionListener.onLineFavoriteChanged(line, favorite);
        }
    }

}
