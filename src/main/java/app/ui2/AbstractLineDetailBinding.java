/*
 * Abstract data-binding base for the line detail screen, holding its toolbar and back button,
 * header texts and layout, item list, loading animation, error and empty views, card, divider and
 * extended line box. The constructor stores each view once in a final field and reserves two
 * observable local-field slots in ViewDataBinding, and subclasses implement setViewModel to bind a
 * LineDetailViewModel.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.common.LoadingErrorLineDetailView;
import be.evletor.mivb.mobile.line.LineBoxExtendedView;
import be.evletor.mivb.mobile.line.LineDetailViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class AbstractLineDetailBinding extends ViewDataBinding {
    public final ImageButton backButton;

    public final TextView lineDescriptionTextView;

    public final TextView lineNameTextView;

    public final TextView headerTextView;

    public final TextView subtitleTextView;

    public final RelativeLayout headerLayout;

    /**
     * Typed as a binding rather than a view, so the header is reached through its own binding
     * object.
     */
    public final LoadingBindingBase lineDetailHeader;

    public final RecyclerView itemsRecyclerView;

    public final LoadingErrorLineDetailView errorView;

    public final LottieAnimationView loadingAnimationView;

    public final CardView cardView;

    public final TextView titleTextView;

    public final TextView detailTextView;

    public final TextView emptyTextView;

    public final MaterialToolbar toolbar;

    public final View divider;

    public final LineBoxExtendedView lineBoxView;

    /**
     * Not final and never assigned in this class, so it starts out null.
     */
    public LineDetailViewModel viewModel;

    public AbstractLineDetailBinding(DataBindingComponent _bindingComponent, View _root,
        ImageButton backButton, TextView lineDescriptionTextView, TextView lineNameTextView,
        TextView headerTextView, TextView subtitleTextView, RelativeLayout headerLayout,
        LoadingBindingBase lineDetailHeader, RecyclerView itemsRecyclerView,
        LoadingErrorLineDetailView errorView, LottieAnimationView loadingAnimationView,
        CardView cardView, TextView titleTextView, TextView detailTextView, TextView emptyTextView,
        MaterialToolbar toolbar, View divider, LineBoxExtendedView lineBoxView) {
        // The 2 is the count of observable local fields ViewDataBinding tracks for this layout, so
        // a subclass may register up to two fields whose changes trigger a rebind.
        super(_bindingComponent, _root, 2);
        this.backButton = backButton;
        this.lineDescriptionTextView = lineDescriptionTextView;
        this.lineNameTextView = lineNameTextView;
        this.headerTextView = headerTextView;
        this.subtitleTextView = subtitleTextView;
        this.headerLayout = headerLayout;
        this.lineDetailHeader = lineDetailHeader;
        this.itemsRecyclerView = itemsRecyclerView;
        this.errorView = errorView;
        this.loadingAnimationView = loadingAnimationView;
        this.cardView = cardView;
        this.titleTextView = titleTextView;
        this.detailTextView = detailTextView;
        this.emptyTextView = emptyTextView;
        this.toolbar = toolbar;
        this.divider = divider;
        this.lineBoxView = lineBoxView;
    }

    /**
     * Declared without a body, so storing the model and scheduling the rebind are left to the
     * subclass.
     */
    public abstract void setViewModel(LineDetailViewModel viewModel);
}
