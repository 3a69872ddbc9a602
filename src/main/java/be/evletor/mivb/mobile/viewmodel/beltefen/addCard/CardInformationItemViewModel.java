/*
 * Backs a card information section: a visibility flag toggled by show and hide, a new empty
 * BeltefenCard for binding, validation when a field loses focus, and an edit click forwarded to a
 * CardActionCallback. setValidator must run before any field loses focus.
 */
package be.evletor.mivb.mobile.viewmodel.beltefen.addCard;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import be.evletor.mivb.mobile.callback.CardActionCallback;
import be.evletor.mivb.mobile.model.beltefen.BeltefenCard;
import be.evletor.mivb.mobile.resources.card.CardTextResources;

import br.com.quabenix.support.validation.Validator;

public class CardInformationItemViewModel extends AndroidViewModel implements LifecycleObserver {
    /**
     * Starts at 0, which equals View.VISIBLE, so the section shows until hide is called.
     */
    private final ObservableInt visibility = new ObservableInt();
    /**
     * A fresh card is created for each view model; no constructor argument supplies it.
     */
    private final BeltefenCard card = new BeltefenCard();
    private Validator validator;
    private CardActionCallback cardActionCallback;

    public CardInformationItemViewModel(Application application, CardActionCallback cardActionCallback) {
        super(application);
        this.cardActionCallback = cardActionCallback;
    }

    public ObservableInt getVisibility() {
        return visibility;
    }

    public String getLabel() {
        // The label text comes from the CARD_INFORMATION entry of CardTextResources.
        return CardTextResources.CARD_INFORMATION.getValue();
    }

    public BeltefenCard getCard() {
        return card;
    }

    public Validator getValidator() {
        return validator;
    }

    public void hide() {
        visibility.set(View.GONE);
    }

    public void onEditClick(View view) {
        cardActionCallback.onAction();
    }

    public void onFocusChanged(View view, boolean focus) {
        if (!focus) {
            // Validation runs only on focus loss and needs setValidator to have been called.
            validator.validate(view);
        }
    }

    public void setValidator(Validator validator) {
        this.validator = validator;
    }

    public void show() {
        this.visibility.set(View.VISIBLE);
    }

    /**
     * The callback is released on destroy, so onEditClick is only valid before then.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onStop() {
        cardActionCallback = null;
    }
}
