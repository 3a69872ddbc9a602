/*
 * Declares the abstract binding for the add-favorite screen. It holds final references to a
 * confirm button, five icon and card pairs, a loading view, a name field, an error text view and a
 * toolbar, plus a settable AddFavoriteViewModel. Subclasses locate the views, pass them through
 * the constructor and implement setViewModel.
 */
package app.ui2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import be.evletor.mivb.mobile.common.FullScreenLoadingView;
import be.evletor.mivb.mobile.favorite.AddFavoriteViewModel;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AddFavoriteBinding extends ViewDataBinding {

    // views
    public final Button confirmButton;
    /**
     * The icons and cards are numbered first to fifth, and the constructor assigns each from the
     * argument of the same name.
     */
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    public final ImageView fifthIcon;
    public final CardView firstCard;
    public final CardView secondCard;
    public final CardView thirdCard;
    public final CardView fourthCard;
    public final CardView fifthCard;
    public final FullScreenLoadingView loadingView;
    public final EditText nameEditText;
    public final TextView errorTextView;
    public final MaterialToolbar toolbar;
    // variables
    public AddFavoriteViewModel viewModel;

    public AddFavoriteBinding(
        DataBindingComponent bindingComponent, View root,
        Button confirmButton, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon, ImageView fifthIcon, CardView firstCard, CardView secondCard, CardView thirdCard, CardView fourthCard, CardView fifthCard, FullScreenLoadingView loadingView, EditText nameEditText, TextView errorTextView, MaterialToolbar toolbar
    ) {
        // The 2 tells ViewDataBinding how many local observable fields subclasses may track.
        super(
            bindingComponent, root, 2

        );
        this.confirmButton = confirmButton;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.fifthCard = fifthCard;
        this.loadingView = loadingView;
        this.nameEditText = nameEditText;
        this.errorTextView = errorTextView;
        this.toolbar = toolbar;
    }

    /**
     * Implementations receive the model that bound expressions use; this class itself never reads
     * viewModel.
     */
    public abstract void setViewModel(AddFavoriteViewModel viewModel);

}
