/*
 * A vertical LinearLayout that turns a list of disruptions into clickable one-line banners.
 * addDisruptions clears the previous rows, classifies each disruption through
 * MessageType.typeByKey and inflates a row only for the types it keeps. Tapping a row navigates
 * from the enclosing fragment to the disruption detail destination, carrying the tapped
 * disruption.
 */
package be.evletor.mivb.mobile.disruption;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;

import app.di2.DisruptionDetailArgs;

import app.ui2.MessageBinding;

import be.evletor.mivb.mobile.R;


public class DisruptionHighPriorityView extends LinearLayout{

    public static final int NONE = 0;

    public DisruptionHighPriorityView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public DisruptionHighPriorityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public DisruptionHighPriorityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Add disruptions
     * @param disruptions disruptions
     */
    public void setDisruptions(Iterable<Disruption> disruptions) {
        addDisruptions(disruptions, false);
    }

    /**
     * Add disruptions
     * @param disruptions disruptions
     * @param showAll show the not planned messages instead of the first main message
     */
    public final void addDisruptions(Iterable<Disruption> disruptions, boolean showAll) {
        // Clearing first makes each call replace the rows already shown, so a null iterable just
        // empties the view.
        removeAllViews();
        if (disruptions != null) {
            boolean foundMainMessage = false;
            for (Disruption d : disruptions) {
                // A type missing from the map, including a null type, is treated as UNKNOWN. Like
                // PLAN, UNKNOWN falls through the switch and is never shown.
                MessageType mt = MessageType.typeByKey.get(d.type);
                if (mt == null) {
                    mt = MessageType.UNKNOWN;
                }
                switch (mt) {
                    // Without showAll, only the first MAIN_MESSAGE is shown: for types
                    // NOT_PLANNED, MAIN_MESSAGE, MAIN_MESSAGE the view gets one row, for the
                    // second item. With showAll, every NOT_PLANNED item gets a row and main
                    // messages get none.
                    case MAIN_MESSAGE:
                        if (!showAll) {
                            if (!foundMainMessage) {
                                addDisruptionView(d);
                                foundMainMessage = true;
                            }
                        }
                        break;
                    case NOT_PLANNED:
                        if (showAll) {
                            addDisruptionView(d);
                        }
                        break;
                }
            }
        }
    }


    /**
     * Add the disruption view
     * @param disruption disruption to add
     */
    public final void addDisruptionView(Disruption disruption){
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // The row is inflated with this view as parent, for its layout parameters, but not
        // attached; it is added explicitly at the end.
        MessageBinding binder = (MessageBinding) DataBindingUtil.inflate(inflater, R.layout.layout_disruption_high_priority, this, false);
        binder.messageView.setText(disruption.title);

        binder.getRoot().setOnClickListener(v -> {
            DisruptionDetailArgs action = new DisruptionDetailArgs(disruption);
            // The flag is set to true for every row, whatever the disruption's type.
            action.arguments.put("isMainMessage", true);
            // FragmentManager.findFragment throws if this view is not inside a fragment's view
            // hierarchy. Navigation is skipped when the fragment currently has no view.
            Fragment fragment = FragmentManager.findFragment(this);
            if (fragment.getView() != null) Navigation.findNavController(fragment.getView()).navigate(action);
        });
        addView(binder.getRoot());

    }


}
