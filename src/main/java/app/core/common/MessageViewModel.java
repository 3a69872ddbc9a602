/*
 * Holds a message's title, an optional icon and whether the message may be dismissed, for binding.
 * Only icon can change after construction, and the three-argument constructor leaves it null.
 */
package app.core.common;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.AndroidViewModel;

public class MessageViewModel extends AndroidViewModel {

    public final CharSequence title;
    public Drawable icon;
    public final boolean dismissible;

    public MessageViewModel(Application application, CharSequence title, boolean dismissible) {
        super(application);
        this.title = title;
        this.dismissible = dismissible;
    }

    public MessageViewModel(Application application, CharSequence title, Drawable icon, boolean dismissible) {
        super(application);
        this.title = title;
        this.icon = icon;
        this.dismissible = dismissible;
    }
}
