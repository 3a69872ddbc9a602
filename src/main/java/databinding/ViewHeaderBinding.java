/*
 * Inflates view_header and looks up its title, text button and image button by id once, so a
 * HeaderView reaches them through public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import be.evletor.mivb.mobile.R;

/**
 * View binding of view_header (generated-code equivalent): the title, the text button and the
 * info image button of a HeaderView.
 */
public final class ViewHeaderBinding implements ViewBinding {
    private final View rootView;
    public final Button button;
    public final ImageButton imageButton;
    public final TextView title;

    /**
     * A view whose id is missing from the layout leaves its field null.
     */
    private ViewHeaderBinding(View rootView) {
        this.rootView = rootView;
        this.button = rootView.findViewById(R.id.button);
        this.imageButton = rootView.findViewById(R.id.image_button);
        this.title = rootView.findViewById(R.id.title_text_view);
    }

    public static ViewHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; the view is added by hand
        // below, which needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.view_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ViewHeaderBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
