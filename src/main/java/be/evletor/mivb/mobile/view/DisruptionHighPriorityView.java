/*
 * Stacks one title row per disruption vertically, and tapping a row opens DisruptionDetailActivity
 * for that disruption. showDisruptions rebuilds the rows from scratch each time. In the default
 * mode only the first MAIN_MESSAGE entry is shown. With displayUpcomingAndPlanned, every
 * NOT_PLANNED entry is shown and main messages are left out.
 */
package be.evletor.mivb.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.activity.DisruptionDetailActivity;
import be.evletor.mivb.mobile.model.disruption.Disruption;
import be.evletor.mivb.mobile.model.disruption.MessageType;
import be.evletor.mivb.mobile.databinding.DisruptionBinding;

public class DisruptionHighPriorityView extends LinearLayout {
    public DisruptionHighPriorityView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initLayout();
    }

    /**
     * Rows are inflated without being attached and then added, so each one goes to the end of this
     * layout in iteration order.
     */
    private void addDisruptionView(Disruption disruption) {
        DisruptionBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.layout_disruption_high_priority,
                this, false);

        itemBinding.titleTextView.setText(disruption.getTitle());
        itemBinding.getRoot().setOnClickListener(
            view -> onDisruptionClicked(disruption, view)
        );

        addView(itemBinding.getRoot());
    }

    private void initLayout() {
        setOrientation(LinearLayout.VERTICAL);
    }

    private void onDisruptionClicked(Disruption disruption, View view) {
        getContext().startActivity(DisruptionDetailActivity.createIntent(
            getContext(), disruption, true));
    }

    public void showDisruptions(Iterable<Disruption> disruptions, boolean displayUpcomingAndPlanned) {
        // Clearing runs before the null check, so passing null empties the view.
        removeAllViews();

        boolean oneDisruptionDisplayed = false;
        if (disruptions == null) {
            return;
        }

        for (Disruption d : disruptions) {
            MessageType msgType = MessageType.parse(d.getType());
            // Message types other than these two add nothing.
            switch (msgType) {
            case MAIN_MESSAGE:
                if ((!oneDisruptionDisplayed) && (!displayUpcomingAndPlanned)) {
                    addDisruptionView(d);
                }
                // Set even when the row was not added, so later main messages never show; for
                // example, with two main messages in default mode only the first appears.
                oneDisruptionDisplayed = true;
                break;
            case NOT_PLANNED:
                if (displayUpcomingAndPlanned) {
                    addDisruptionView(d);
                }
                break;
            }
        }
    }

    public void setDisruptions(Iterable<Disruption> disruptions) {
        showDisruptions(disruptions, false);
    }
}
