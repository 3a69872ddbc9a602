/*
 * Shows a bar that looks like a search field and only reacts to taps. By default a tap starts the
 * itinerary results screen from the current location, expecting a result with request code 3. The
 * layout comes from styled attributes: a boolean at index 0 chooses the plain or the pullable
 * layout, and a resource id at index 1 overrides both.
 */
package be.evletor.mivb.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.TimelineStyleables;
import be.evletor.mivb.mobile.activity.ItineraryResultsActivity;
import be.evletor.mivb.mobile.activity.MainNavActivity;

public class FakeSearchBarView extends RelativeLayout {
    public FakeSearchBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FakeSearchBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    ViewDataBinding binding;

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray attributes = context.obtainStyledAttributes(attrs, TimelineStyleables.FakeSearchBarView, defStyleAttr, defStyleRes);
        int layoutID;
        // Default layout used when no layout attribute is given
        if (attributes.getBoolean(0, true)) {
            layoutID = R.layout.layout_search_fake;
        } else {
            layoutID = R.layout.layout_search_fake_pullable;
        }
        // A layout resource at index 1 takes precedence; without one, the layout chosen from index
        // 0 is kept.
        layoutID = attributes.getResourceId(1, layoutID);
        // The array is recycled once both values are read and must not be used afterwards.
        attributes.recycle();

        if (isInEditMode()) {
            LayoutInflater.from(getContext()).inflate(layoutID, this, true);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), layoutID, this, true);

            binding.getRoot().setOnClickListener(view -> onSearchClicked(view));
            binding.q();

        }
    }

    /**
     * Casts the context to MainNavActivity, so this default handler needs the view to sit in that
     * activity, which then receives the result under request code 3.
     */
    private void onSearchClicked(View view) {
        ((MainNavActivity) getContext()).startActivityForResult(ItineraryResultsActivity.createCurrentLocationIntent(getContext(), true), 3);
    }

    /**
     * Replaces the default tap handler. The binding is only set outside edit mode.
     */
    public void setOnSearchClickListener(View.OnClickListener listener) {
        binding.getRoot().setOnClickListener(listener);
    }

    /**
     * Expects the inflated layout to contain a TextView with the id textview.
     */
    public void setText(int resId) {
        ((TextView) findViewById(R.id.textview)).setText(resId);
    }
}
