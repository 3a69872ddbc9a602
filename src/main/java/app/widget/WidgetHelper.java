/*
 * Static helpers that build ContentInfo.Builder and RemoteViews objects by passing their arguments
 * straight to the platform constructors.
 */
package app.widget;

import android.content.ClipData;
import android.view.ContentInfo;
import android.widget.RemoteViews;

import java.util.Map;

public abstract class WidgetHelper {
    public WidgetHelper() {
    }

    public static void doNothing() {
    }

    public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static ContentInfo.Builder copyContentInfoBuilder(ContentInfo current) {
        return new ContentInfo.Builder(current);
    }

    /**
     * The raw Map goes to the RemoteViews constructor that takes size-keyed views and picks one
     * per widget size.
     */
    public static RemoteViews createRemoteViews(Map views) {
        return new RemoteViews(views);
    }
}
