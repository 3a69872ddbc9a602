/*
 * Backs one line row in a list, and exposes a heart icon and its accessibility text as observable
 * fields for data binding. The constructors fill the line, mode, direction, listener and favourite
 * flag in different mixes. Only the constructor that takes a favourite flag calls
 * updateFavouriteIcon, so the other instances leave icon and contentDescription empty until that
 * method is called. Constructors chaining to the one-argument form start with mode OTHER.
 */
package be.evletor.mivb.mobile.line;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import be.evletor.mivb.mobile.R;

public class LineItemViewModel extends AndroidViewModel
{
    public final ObservableField icon = new ObservableField<>();
    public final ObservableField contentDescription = new ObservableField<>();
    public String mode;
    public Line line;
    public String direction;
    public LineListener listener;
    public boolean favourite;

    /**
     * Reads favourite at call time. True gives a filled heart tinted Error600 with the remove
     * text; false gives an outline tinted Primary500 with the add text. Call this again after
     * changing favourite.
     */
    public final void updateFavouriteIcon()
    {
        Drawable icon;
        if (favourite)
        {
            icon = getApplication().getDrawable(R.drawable.ico_heart_full);
            // getDrawable may return null; no tint is applied then, and the icon field is set to
            // null.
            if (icon != null) icon.setTint(getApplication().getColor(R.color.Error600));
            contentDescription.set(getApplication().getString(R.string.content_description_remove_from_favorites));
        }
        else
        {
            icon = getApplication().getDrawable(R.drawable.ico_heart_outline);
            if (icon != null) icon.setTint(getApplication().getColor(R.color.Primary500));
            contentDescription.set(getApplication().getString(R.string.content_description_add_to_favorites));
        }
        this.icon.set(icon);
    }

    public LineItemViewModel(Application application) {
        super(application);
        mode = "OTHER";
    }

    public LineItemViewModel(Application application, Line line, String mode) {
        this(application);
        this.line = line;
        this.mode = mode;
    }

    public LineItemViewModel(Application application, Line line, boolean favourite, LineListener listener) {
        this(application);
        this.line = line;
        this.listener = listener;
        this.favourite = favourite;
        updateFavouriteIcon();
    }

    public LineItemViewModel(Application application, Line line, String mode, LineListener listener) {
        this(application);
        this.line = line;
        this.mode = mode;
        this.listener = listener;
    }

    /**
     * Calls super directly instead of chaining, so mode is only what the caller passes.
     */
    public LineItemViewModel(Application application, Line line, String mode, String direction, LineListener listener) {
        super(application);
        this.line = line;
        this.mode = mode;
        this.direction = direction;
        this.listener = listener;
    }


}
