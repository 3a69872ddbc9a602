/*
 * Binds one itinerary row to an ItineraryStepViewModel, showing what comes after the current step:
 * either the next walk or ride, or the final arrival when there is no next step.
 * setItineraryOption sets dirty bit 1 and invalidateAll sets bit 2; executeBindings derives every
 * text, icon, visibility and the line box from the model's current step, next step and next step
 * type, and applies them when either bit is set. Bit 2 alone also fixes the line box text sizes.
 * Nothing is observed, so edits inside the same model need another setter call or invalidation.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.common.OperatorDefinition;
import be.evletor.mivb.mobile.itinerary.ItineraryStepViewModel;
import be.evletor.mivb.mobile.itinerary.Step;
import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.line.LineBoxExtendedView;


import java.text.SimpleDateFormat;
import java.util.Locale;

public class TransportStepItemBinding extends ItineraryOptionBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Only the plan image is found by id, at slot 8; the root at 0 and slots 1 to 7 are filled
        // by mapBindings from the layout itself.
        sViewsWithIds.put(R.id.image_plan, 8);
    }

    public TransportStepItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 9, null, sViewsWithIds));
    }

    private TransportStepItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 2, 7, 3, 5, 1 and 6 go to the base in that order; a cast that no longer matches
        // the layout throws ClassCastException.
        super(bindingComponent, root, (FrameLayout) bindings[4], (TextView) bindings[2], (TextView) bindings[7],
                (ImageView) bindings[3], (ImageView) bindings[5], (TextView) bindings[1],
                (LineBoxExtendedView) bindings[6]);
        ImageView planImage = (ImageView) bindings[8];
        this.dirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.frame.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.iconView.setTag(null);
        this.secondIconView.setTag(null);
        relativeLayout.setTag(null);
        this.detailText.setTag(null);
        this.lineBoxView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 7 is the only one accepted; any other returns false.
        if (7 == variableId) {
            setItineraryOption((ItineraryStepViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItineraryOption(ItineraryStepViewModel ItineraryOption) {
        this.option = ItineraryOption;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItineraryStepViewModel viewModel = this.option;
        // 3 matches either bit; with a null model every value falls back to VISIBLE, null text, no
        // line and no drawable.
        long changedFlags = 3L & dirtyFlags;
        int visible = 0;
        int frameVISIBLEGONE;
        Drawable drawableFromResource;
        Drawable drawable;
        String titleTextString;
        String detailTextString;
        int subtitleTextVISIBLEGONE;
        int secondIconViewVISIBLEGONE;
        int lineBoxViewVISIBLEGONE;
        Line line;
        int iconViewVISIBLEGONE;
        int textColor;
        String subtitleTextString;
        if (changedFlags != 0L && viewModel != null) {
            Step nextStep = viewModel.nextStep;
            // 8 is View.GONE and 0 View.VISIBLE: the frame, the icon view and the subtitle are
            // hidden when the row shows the final arrival.
            frameVISIBLEGONE = nextStep == null ? 8 : 0;
            if (nextStep != null && nextStep.getLine() != null && nextStep.getLine().getOperator() != null
                    && !nextStep.getLine().getOperator().isEmpty()) {
                // The white rounded background applies only when the next step's line names a
                // non-empty operator that resolves to one of three listed display names; any other
                // or unknown operator, or a missing line, leaves the line box without background.
                OperatorDefinition fromDisplayName = OperatorDefinition.fromDisplayName(nextStep.getLine().getOperator());
                // Lines of other operators get a white rounded background
                if (fromDisplayName != null && (fromDisplayName.displayName.equals("SNCB-NMBS")
                        || fromDisplayName.displayName.equals("TEC") || fromDisplayName.displayName.equals("DE-LIJN"))) {
                    drawableFromResource = viewModel.getContext().getDrawable(R.drawable.rectangle_white_radius_4dp);
                } else {
                    drawableFromResource = null;
                }
            } else {
                drawableFromResource = null;
            }
            Step currentStep = viewModel.currentStep;
            // HH is the 24-hour clock, so a departure at a quarter past two in the afternoon shows
            // as 14:15.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            nextStep = viewModel.nextStep;
            // With no next step the title is the arrival time, a space, then the lowercased
            // arrive_at text with the destination name, or the unknown-location text, formatted
            // in; the name is substituted after lowercasing, so it keeps its own case.
            if (nextStep == null && currentStep.getParsedArrivalTime() != null) {
                String string = currentStep.getDestination() != null ? currentStep.getDestination().getName()
                        : viewModel.getContext().getString(R.string.step_unknown_location);
                titleTextString = "" + simpleDateFormat.format(currentStep.getParsedArrivalTime()) + " "
                        + String.format(viewModel.getContext().getString(R.string.arrive_at).toLowerCase(), string);
            } else {
                // Otherwise the title is just the next departure time, or null, leaving the text
                // view empty, when there is no next step or it has no parsed departure.
                titleTextString = nextStep != null && nextStep.getParsedDepartureTime() != null
                        ? "" + simpleDateFormat.format(nextStep.getParsedDepartureTime()) : null;
            }
            Step.Type nextStepType = viewModel.nextStepType;
            if (nextStepType == Step.Type.WALK) {
                // Walk steps show a walking icon in the second icon view, tinted Grey800; any
                // other type leaves that view without a drawable.
                drawable = viewModel.getContext().getDrawable(R.drawable.ico_walk);
                if (drawable != null) {
                    drawable.setTint(viewModel.getContext().getColor(R.color.Grey800));
                }
            } else {
                drawable = null;
            }
            nextStepType = viewModel.nextStepType;
            // The line box and the second icon are complementary: for a ROUTE step the line box
            // shows and the second icon hides, for every other type the reverse.
            lineBoxViewVISIBLEGONE = nextStepType == Step.Type.ROUTE ? 0 : 8;
            nextStep = viewModel.nextStep;
            // Filled only for a walk: the step_walk_to text with the next step's start name, or
            // the unknown-location text when that is missing; otherwise it is empty, not null.
            subtitleTextString = nextStep != null && nextStepType == Step.Type.WALK
                    ? nextStep.getFrom() != null
                    ? String.format(viewModel.getContext().getString(R.string.step_walk_to), nextStep.getFrom().getName())
                    : viewModel.getContext().getString(R.string.step_unknown_location) : "";
            detailTextString = viewModel.nextStep == null
                    ? viewModel.getContext().getString(R.string.arrive_at_destination)
                    : viewModel.getContext().getString(R.string.your_next_step);
            nextStepType = viewModel.nextStepType;
            secondIconViewVISIBLEGONE = nextStepType == Step.Type.ROUTE ? 8 : 0;
            nextStep = viewModel.nextStep;
            iconViewVISIBLEGONE = nextStep == null ? 8 : 0;
            // The line box receives the next step's line only for ROUTE, so a walk or
            // final-arrival row passes null.
            line = nextStep != null && nextStepType == Step.Type.ROUTE ? nextStep.getLine() : null;
            subtitleTextVISIBLEGONE = viewModel.nextStep == null ? 8 : visible;
            // Applied with SRC_IN to both icon views, which keeps each image's shape and alpha but
            // draws it in solid white.
            textColor = viewModel.getContext().getColor(android.R.color.white);
        } else {
            subtitleTextVISIBLEGONE = 0;
            frameVISIBLEGONE = 0;
            iconViewVISIBLEGONE = 0;
            textColor = 0;
            secondIconViewVISIBLEGONE = 0;
            lineBoxViewVISIBLEGONE = 0;
            subtitleTextString = null;
            detailTextString = null;
            drawable = null;
            titleTextString = null;
            line = null;
            drawableFromResource = null;
        }
        if (changedFlags != 0L) {
            this.frame.setVisibility(frameVISIBLEGONE);
            TextViewBindingAdapter.setText(this.titleText, titleTextString);
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextString);
            this.subtitleText.setVisibility(subtitleTextVISIBLEGONE);
            this.iconView.setVisibility(iconViewVISIBLEGONE);
            ImageView imageView = this.iconView;
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
            if (mode == null) {
                imageView.setColorFilter(textColor);
            } else {
                imageView.setColorFilter(textColor, mode);
            }
            this.secondIconView.setImageDrawable(drawable);
            this.secondIconView.setVisibility(secondIconViewVISIBLEGONE);
            ImageView imageView2 = this.secondIconView;
            if (mode == null) {
                imageView2.setColorFilter(textColor);
            } else {
                imageView2.setColorFilter(textColor, mode);
            }
            TextViewBindingAdapter.setText(this.detailText, detailTextString);
            this.lineBoxView.setLine(line);
            this.lineBoxView.setBackground(drawableFromResource);
            this.lineBoxView.setVisibility(lineBoxViewVISIBLEGONE);
        }
        // Bit 2 is set only by invalidateAll, so the fixed 15 text sizes are applied on the first
        // pass and after each full invalidation, not on each new model.
        if ((dirtyFlags & 2) != 0) {
            this.lineBoxView.setModeTextSize(15.0f);
            this.lineBoxView.setLineBoxTextSize(15.0f);
        }
    }
}
