/*
 * Binds one line row of a stop screen to a BaseStopViewModel. setViewModel stores the model and
 * sets bit 1, and invalidateAll sets bit 2. executeBindings, which runs after requestRebind,
 * copies visibilities, the line, a title, a content description and two click listeners onto the
 * inherited views. The model's getters are read once per pass and are not observed, so later
 * changes inside the model appear only after setViewModel or invalidateAll is called again.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.line.LineBoxExtendedView;

import com.google.android.flexbox.FlexboxLayout;


import app.stop.BaseStopViewModel;

public class LineDetailBinding extends LineTagBinding {

    public LineDetailBinding.PrimaryClickListener primaryClickListener;

    public LineDetailBinding.SecondaryClickListener secondaryClickListener;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first pass; the
     * constructor's invalidateAll then replaces this with bit 2.
     */
    public long dirtyFlags = -1;
    public final TextView stopTextView;

    public LineDetailBinding(DataBindingComponent component, View view) {
        // Seven slots are mapped with no id table, so every view is found through its binding tag;
        // slot 0 is the root layout and slot 6 is the extra stop text view that only this subclass
        // keeps.
        this(component, view, ViewDataBinding.mapBindings(component,view, 7, null, null));
    }

    private LineDetailBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (FlexboxLayout) bindings[4], (ImageButton) bindings[3], (LineBoxExtendedView) bindings[1], (TextView) bindings[5], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
        // Clears the binding tags that mapBindings used to locate each view, so the views carry no
        // leftover tag.
        this.tagsLayout.setTag(null);
        this.favoriteButton.setTag(null);
        this.lineBoxView.setTag(null);
        this.stopTextView = (TextView) bindings[6];
        this.stopTextView.setTag(null);
        this.destinationText.setTag(null);
        this.rootLayout.setTag(null);
        this.noteText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String contentDescription = null;
        String noteText = null;
        int liveDataVisibility = 0;
        int departuresVisibility = 0;
        int lineVisibility = 0;
        int noDeparturesVisibility = 0;
        SecondaryClickListener secondaryOnClick = null;
        Line line = null;
        int alertVisibility = 0;
        PrimaryClickListener primaryOnClick = null;

        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseStopViewModel viewModel = this.viewModel;

        // Mask 3 covers bit 1 (new model) and bit 2 (invalidateAll); when neither is set the pass
        // leaves every view untouched.
        boolean bindingExists = ((dirty & 3) != 0);
        if (bindingExists) {
            // With a null model every local keeps its default, so the pass sets all five views to
            // visibility 0 (View.VISIBLE), removes both click listeners and clears the text and
            // the description.
            if (viewModel != null) {
                // The alert, line, departures, live data and no-departures visibilities all go
                // straight to setVisibility below. Each must therefore be View.VISIBLE, INVISIBLE
                // or GONE.
                alertVisibility = viewModel.getAlertVisibility();

                // Each listener object is created once and reused; every pass points it at the
                // current model, so an attached listener never refers to an earlier model.
                PrimaryClickListener lineItem = this.primaryClickListener;
                if (lineItem == null) {
                    lineItem = new PrimaryClickListener();
                    this.primaryClickListener = lineItem;
                }

                lineItem.lineItem = viewModel;
                lineVisibility = viewModel.getLineVisibility();
                line = viewModel.getLine();
                departuresVisibility = viewModel.getDeparturesVisibility();
                noteText = viewModel.getTitle();
                liveDataVisibility = viewModel.getLiveDataVisibility();

                SecondaryClickListener favoriteSecondaryOnClick = this.secondaryClickListener;
                if (favoriteSecondaryOnClick == null) {
                    favoriteSecondaryOnClick = new SecondaryClickListener();
                    this.secondaryClickListener = favoriteSecondaryOnClick;
                }

                favoriteSecondaryOnClick.lineItem = viewModel;
                noDeparturesVisibility = viewModel.getNoDeparturesVisibility();
                contentDescription = viewModel.getContentDescription();

                primaryOnClick = lineItem;
                secondaryOnClick = favoriteSecondaryOnClick;
            }
        }

        if (bindingExists) {
            this.tagsLayout.setVisibility(departuresVisibility);
            this.favoriteButton.setOnClickListener(secondaryOnClick);
            this.favoriteButton.setVisibility(liveDataVisibility);
            this.lineBoxView.setLine(line);
            this.lineBoxView.setVisibility(lineVisibility);
            this.stopTextView.setVisibility(alertVisibility);
            this.destinationText.setVisibility(noDeparturesVisibility);
            this.rootLayout.setOnClickListener(primaryOnClick);
            TextViewBindingAdapter.setText(this.noteText, noteText);
            // The content description is written only when getBuildSdkInt() returns 4 or more;
            // below that the root keeps its previous description.
            if (getBuildSdkInt() >= 4) {
                this.rootLayout.setContentDescription(contentDescription);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing is enough, because bit 2 alone passes the mask 3 check
            // in executeBindings.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int propertyId) {
        // Nothing is registered for observation, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only variable id 69 is handled, and its value is cast to BaseStopViewModel; any other id
        // returns false.
        if(69 == variableId) {
            this.setViewModel(((BaseStopViewModel) value));
            return true;
        }

        return false;
    }

    @Override
    public final void setViewModel(BaseStopViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 1 makes the next pass recompute everything that depends on the model, and
            // requestRebind schedules that pass.
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(69);
        this.requestRebind();
    }

    /**
     * Root click handler that forwards the clicked view to the model's onViewLongClicked;
     * executeBindings sets lineItem before it attaches the listener.
     */
    public static class PrimaryClickListener implements View.OnClickListener{
        public BaseStopViewModel lineItem;

        @Override
        public final void onClick(View view) {
            this.lineItem.onViewLongClicked(view);
        }
    }

    /**
     * Favorite button click handler that forwards to the model's onViewClicked; like the root
     * handler, it is attached only after its lineItem has been set.
     */
    public static class SecondaryClickListener implements View.OnClickListener{
        public BaseStopViewModel lineItem;

        @Override
        public final void onClick(View view) {
            this.lineItem.onViewClicked(view);
        }
    }
}
