/*
 * Shows a search bar that cannot be typed into; the whole bar acts as a button that opens the
 * itinerary search. Every constructor ends in initAttributes, which reads the XML attributes,
 * picks one of two bar layouts and inflates it into this view. Outside the layout editor,
 * initAttributes also keeps the data binding and sets the click handler. The setters change the
 * TextView with id textview inside that layout, so whichever layout is used must contain one.
 */
package be.evletor.mivb.mobile.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.Navigation;

import be.evletor.mivb.mobile.MainActivity;
import be.evletor.mivb.mobile.R;

import dashboard.actions.ActionDashboardToItinerarySearchFragment;

public class FakeSearchBarView
extends RelativeLayout {
    public static final int DEFAULT_STYLE;
    public ViewDataBinding binding;

    static {
        DEFAULT_STYLE = 0;
    }

    public FakeSearchBarView(Context context) {
        this(context, null);
    }

    public FakeSearchBarView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * defStyleRes is 0 here because this RelativeLayout constructor takes no style resource; the
     * four-argument constructor passes its own.
     */
    public FakeSearchBarView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.initAttributes(context, attributeSet, defStyleAttr, 0);
    }

    public FakeSearchBarView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.initAttributes(context, attributeSet, defStyleAttr, defStyleRes);
    }

    public final void initAttributes(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FakeSearchBarView, defStyleAttr, defStyleRes);
        // Attribute 0 picks the default: true or unset gives layout_search_fake, and false gives
        // layout_search_fake_pullable. Attribute 1, when set, replaces that choice with any layout
        // resource.
        int layoutRes = typedArray.getBoolean(0, true) ? R.layout.layout_search_fake : R.layout.layout_search_fake_pullable;
        layoutRes = typedArray.getResourceId(1, layoutRes);
        // Recycled once both values are read and before inflation; the TypedArray must not be used
        // after this.
        typedArray.recycle();
        // The layout editor gets a plain inflation with no binding and no click handler, so
        // binding stays null there.
        if (this.isInEditMode()) {
            LayoutInflater.from(this.getContext()).inflate(layoutRes, this, true);
            return;
        }
        // The NavController is resolved from the tapped view, and its context is cast to
        // MainActivity, whose own NavController performs the navigation.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), layoutRes, this, true);
        // A tap opens the itinerary search.
        this.binding.getRoot().setOnClickListener(v -> ((MainActivity) Navigation.findNavController(v).getContext()).getNavController().navigate(new ActionDashboardToItinerarySearchFragment()));
        // Applies the binding's pending values now instead of on the next frame.
        this.binding.executePendingBindings();
    }

    /**
     * textRes is a string resource id; the TextView is looked up on every call rather than cached.
     */
    public void setText(int textRes) {
        ((TextView)this.findViewById(R.id.textview)).setText(textRes);
    }

    /** The selected place's type icon at the start of the bar's text; null shows none. */
    public void setPlaceIcon(Integer iconRes) {
        ((TextView)this.findViewById(R.id.textview)).setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes != null ? iconRes : 0, 0, 0, 0);
    }

    /** The selected place's name; null clears it. */
    public void updateText(String text) {
        ((TextView)this.findViewById(R.id.textview)).setText(text);
    }
}
