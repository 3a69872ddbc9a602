/*
 * Base binding for a transport step screen combining a header card with line box, title, subtitle
 * and time texts, a recycler list, a loading-error view, an animation view and a footer, driven by
 * a TransportStepFragmentViewModel. Unlike the other view-only bases here, it tells the base class
 * to reserve one observable local field for a subclass to register.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.common.LoadingErrorDataView_Old;
import be.evletor.mivb.mobile.itinerary.Footer;
import be.evletor.mivb.mobile.itinerary.TransportStepFragmentViewModel;
import be.evletor.mivb.mobile.line.LineBoxExtendedView;

import com.airbnb.lottie.LottieAnimationView;


public abstract class TransportStepFragmentBinding extends ViewDataBinding {
    public final TextView arrivalText;
    public final CardView cardView;
    public final ConstraintLayout constraintLayout;
    public final Footer footer;
    public final TextView departureText;
    public final TextView destinationText;
    public final TextView durationText;
    public final TextView headerText;
    public final LineBoxExtendedView lineBoxView;
    public final LoadingErrorDataView_Old loadingErrorView;
    public final LottieAnimationView lottieView;
    public final RecyclerView recyclerView;
    public final RelativeLayout relativeLayout;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;
    public TransportStepFragmentViewModel viewModel;

    /**
     * Sixteen views are stored by position, eight of them TextViews: duration, departure, arrival,
     * destination and header come before the list, then title, subtitle and time after the card,
     * so argument order must match exactly.
     */
    public TransportStepFragmentBinding(DataBindingComponent bindingComponent, View root, Footer footer, ConstraintLayout constraintLayout, TextView durationText, TextView departureText, TextView arrivalText, TextView destinationText, TextView headerText, RelativeLayout relativeLayout, RecyclerView recyclerView, LoadingErrorDataView_Old loadingErrorDataView, LottieAnimationView lottieAnimationView, CardView cardView, TextView titleText, TextView subtitleText, TextView timeText, LineBoxExtendedView lineBoxExtendedView) {
        // The 1 sizes the base class's table of observable local fields for a single entry.
        super(bindingComponent, root, 1);
        this.footer = footer;
        this.constraintLayout = constraintLayout;
        this.durationText = durationText;
        this.departureText = departureText;
        this.arrivalText = arrivalText;
        this.destinationText = destinationText;
        this.headerText = headerText;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.loadingErrorView = loadingErrorDataView;
        this.lottieView = lottieAnimationView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.lineBoxView = lineBoxExtendedView;
    }

    public abstract void setViewModel(TransportStepFragmentViewModel newViewModel);
}
