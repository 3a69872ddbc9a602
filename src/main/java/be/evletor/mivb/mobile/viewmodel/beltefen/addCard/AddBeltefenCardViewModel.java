/*
 * Drives the form for linking a card. initialize creates the card information, info list, language
 * and card type view models. setCountries or setDefaultCountry creates the address form and passes
 * the card-type title and selector to the adapter. Picking a type calls onCardTypeChanged, which
 * rebuilds the rows: the basic layout has an information title, card information and the info
 * list, and "PERSO" adds language and address sections. submitCard checks the validators, builds a
 * CardLinkRequest and reports through cardAddResult, errorEvent and snackBarEvent. A PERSO submit
 * needs initialize, a country call and showPersonalizedItems to have run first.
 */
package be.evletor.mivb.mobile.viewmodel.beltefen.addCard;

import android.app.Application;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.items.beltefen.AddressSectionItem;
import be.evletor.mivb.mobile.items.beltefen.AdapterSectionItem;
import be.evletor.mivb.mobile.items.beltefen.LanguageSectionItem;
import be.evletor.mivb.mobile.items.beltefen.TitleSectionItem;
import be.evletor.mivb.mobile.items.beltefen.addcard.CardInformationSectionItem;
import be.evletor.mivb.mobile.items.beltefen.addcard.CardTypeSectionItem;
import be.evletor.mivb.mobile.listener.CardActionCallback;
import be.evletor.mivb.mobile.listener.CardTypeCallback;
import be.evletor.mivb.mobile.livedata.SingleLiveEvent;
import be.evletor.mivb.mobile.model.beltefen.Country;
import be.evletor.mivb.mobile.model.beltefen.network.request.CardLinkRequest;
import be.evletor.mivb.mobile.model.beltefen.network.response.BeltefenAddressResponse;
import be.evletor.mivb.mobile.model.snackbar.SnackBarContent;
import be.evletor.mivb.mobile.repository.beltefen.BeltefenRepository;
import be.evletor.mivb.mobile.service.ActionEvent;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.utils.analytics.Analytics;
import be.evletor.mivb.mobile.viewmodel.beltefen.ItemListViewModel;
import be.evletor.mivb.mobile.viewmodel.beltefen.TitleItemViewModel;
import be.evletor.mivb.mobile.viewmodel.beltefen.editCard.LanguageViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * ViewModel for validating and linking a BELTEFEN card.
 *
 */
public class AddBeltefenCardViewModel extends AndroidViewModel implements LifecycleObserver, Observable {

    /**
     * Not assigned in this class; getCountries, submitCard, setCountries, setDefaultCountry and
     * onStop all use it.
     */
    protected BeltefenRepository repository;

    private final ObservableInt buttonVisibility = new ObservableInt();
    private final f.e.a.r.a adapter = new f.e.a.r.a<>();
    private final PropertyChangeRegistry callbackRegistry = new PropertyChangeRegistry();
    private final MutableLiveData<ActionEvent> cardAddResult = new SingleLiveEvent<>();
    private final MutableLiveData<Void> clearErrorEvent = new SingleLiveEvent<>();
    private final MutableLiveData<String> errorEvent = new SingleLiveEvent<>();
    /**
     * Errors from the address form go through showError, so they reach the same errorEvent and
     * snackbar as link failures.
     */
    private final AddressFormItemViewModel.ErrorCallback errorListener = this::showError;
    private final ObservableField<SnackBarContent> snackBarEvent = new ObservableField<>();
    /**
     * Handed to ItemListViewModel in initialize; a click there runs submitCard.
     */
    private final View.OnClickListener clickListener = this::onSubmitClick;

    /**
     * These stay null until initialize, a country call or showPersonalizedItems sets them.
     */
    private CardInformationItemViewModel cardInformation;
    private CardTypeViewModel cardTypeViewModel;
    private LanguageViewModel languageViewModel;
    private AddressFormItemViewModel addressFormViewModel;
    private AddressSectionItem addressItem;
    private ItemListViewModel infoViewModel;

    public AddBeltefenCardViewModel(final Application application) {
        super(application);
    }

    /**
     * Check if there are already items with a title such as "Select Card Type"
     * and add a title and card type selector if no title exists.
     */
    private void addTypeSectionIfEmpty() {
        // The type title and selector are added when adapter.j() is 0 or when adapter.f(0) is not
        // a TitleSectionItem. The second test on adapter.j() adds nothing, since the first test
        // already covers 0.
        if ((adapter.j() == 0)
                || (adapter.j() != 0 && !(adapter.f(0) instanceof TitleSectionItem))) {
            final f.e.a.s.a titleItem = new TitleSectionItem(new TitleItemViewModel(
                    getApplication(), getApplication().getString(R.string.addmobib_sectiontitle_selecttypemobib),
                    false, null));
            adapter.u0(titleItem);

            // cardTypeViewModel comes from initialize, so initialize has to run before
            // setCountries or setDefaultCountry.
            final f.e.a.s.a cardTypeItem = new CardTypeSectionItem(cardTypeViewModel);
            adapter.u0(cardTypeItem);
        }
    }

    private void onCardTypeChanged(final String cardType) {
        // Pending errors are cleared before the rows are rebuilt for the new type.
        clearErrorEvent.p(null);

        if (cardTypeViewModel != null) {
            // Only an exact "PERSO" selection gives the personalized layout; a null type, any
            // other value or a missing view model gives the basic one.
            if (cardTypeViewModel.getSelectedType() != null && cardTypeViewModel.getSelectedType().equals("PERSO")) {
                showPersonalizedItems();
            } else {
                showCardItemsBasic();
            }
        } else {
            showCardItemsBasic();
        }
    }

    private void onSubmitClick(final View view) {
        submitCard();
    }

    @SuppressWarnings("unchecked")
    private void showCardItemsBasic() {
        // Both layout builders start with adapter.v0() and then addTypeSectionIfEmpty, whose check
        // decides whether a new type title and selector are added.
        adapter.v0();
        addTypeSectionIfEmpty();

        f.e.a.s.a tmpItem = new TitleSectionItem(new TitleItemViewModel(getApplication(), getApplication().getString(R.string.addmobib_sectiontitle_putinformation), false, null));
        adapter.u0(tmpItem);

        tmpItem = new CardInformationSectionItem(cardInformation);
        adapter.u0(tmpItem);

        tmpItem = new AdapterSectionItem(infoViewModel);
        adapter.u0(tmpItem);

        // The basic layout hides the extra card fields, and the personalized one shows them.
        cardInformation.hide();
    }

    @SuppressWarnings("unchecked")
    private void showPersonalizedItems() {
        adapter.v0();
        addTypeSectionIfEmpty();

        f.e.a.s.a tmpItem = new TitleSectionItem(new TitleItemViewModel(getApplication(), getApplication().getString(R.string.addmobib_sectiontitle_putinformation), false, null));
        adapter.u0(tmpItem);

        tmpItem = new CardInformationSectionItem(cardInformation);
        adapter.u0(tmpItem);

        tmpItem = new AdapterSectionItem(infoViewModel);
        adapter.u0(tmpItem);

        cardInformation.show();

        tmpItem = new TitleSectionItem(new TitleItemViewModel(
                getApplication(), getApplication().getString(R.string.mobibperso_sectiontitle_language),
                true, getApplication().getString(R.string.mobibperso_buttoninfourl_Language)));
        // Each extra section is passed to adapter.t0 at adapter.g() - 1, and that index is
        // recomputed before every call.
        adapter.t0(adapter.g() - 1, tmpItem);

        tmpItem = new LanguageSectionItem(languageViewModel);
        adapter.t0(adapter.g() - 1, tmpItem);

        tmpItem = new TitleSectionItem(new TitleItemViewModel(
                getApplication(), getApplication().getString(R.string.mobibperso_address_inputsample),
                true, getApplication().getString(R.string.mobibspace_buttoninfourl_homeaddress)));

        adapter.t0(adapter.g() - 1, tmpItem);

        // Kept in a field because submitCard calls isValid on it; only this method sets it.
        addressItem = new AddressSectionItem(addressFormViewModel);

        tmpItem = addressItem;
        adapter.t0(adapter.g() - 1, tmpItem);

        adapter.m0(adapter.g(), 4);
    }

    public LiveData<Resource<List<Country>>> getCountries() {
        return repository.getCountries();
    }

    public f.e.a.r.a getAdapter() {
        return adapter;
    }

    public CardInformationItemViewModel getCardInformation() {
        return cardInformation;
    }

    public CardTypeViewModel getCardType() {
        return cardTypeViewModel;
    }

    public ObservableInt getButtonVisibility() {
        return buttonVisibility;
    }

    public MutableLiveData<ActionEvent> getCardAddResult() {
        return cardAddResult;
    }

    public ItemListViewModel getInfoViewModel() {
        return infoViewModel;
    }

    public MutableLiveData<Void> getClearErrorEvent() {
        return clearErrorEvent;
    }

    public MutableLiveData<String> getErrorEvent() {
        return errorEvent;
    }

    public ObservableField<SnackBarContent> getSnackBarEvent() {
        return snackBarEvent;
    }

    public void initialize(final CardActionCallback cardActionCallback,
                           final String language,
                           final boolean addCardScan) {
        // cardInformation and cardTypeViewModel survive repeated initialize calls. infoViewModel
        // and languageViewModel are rebuilt each time with the new addCardScan and language.
        if (cardInformation == null) {
            cardInformation = new CardInformationItemViewModel(getApplication(), cardActionCallback);
            cardInformation.hide();
        }
        infoViewModel = new ItemListViewModel(getApplication(), addCardScan, clickListener);
        languageViewModel = new LanguageViewModel(getApplication(), language);

        if (cardTypeViewModel == null) {
            final CardTypeCallback callback = this::onCardTypeChanged;
            cardTypeViewModel = new CardTypeViewModel(getApplication(), callback);
        }
    }

    @Override
    public void addOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        callbackRegistry.a(callback);
    }

    /**
     * Request to validate card.
     */
    public void submitCard() {
        // Without a type view model nothing happens. Otherwise buttonVisibility goes VISIBLE, back
        // to GONE on any failed check or link error, and stays VISIBLE after a result.
        if (cardTypeViewModel == null) {
            return;
        }
        buttonVisibility.c(View.VISIBLE);

        final String cardId = cardInformation.getCard().getCardId();
        final String cardType = cardTypeViewModel.getSelectedType();
        boolean infoValid = false;
        // For types other than PERSO the addresses, email and birthdate stay null in the request,
        // and the address check counts as passed.
        boolean addressValid = true; // True by default for other card type
        BeltefenAddressResponse homeAddress = null;
        BeltefenAddressResponse deliveryAddress = null;
        String email = null;
        String birthdate = null;

        // With no validator infoValid stays false, so the submit stops at the check below.
        if (cardInformation.getValidator() != null) {
            infoValid = cardInformation.getValidator().isValid();
        }

        if ("PERSO".equals(cardType)) {
            // Addresses are looked up by these exact keys in the form model's address list.
            homeAddress = addressFormViewModel.getModel().getAddressList().get("HOME_ADRESS");
            deliveryAddress = addressFormViewModel.getModel().getAddressList().get("DELIVERY_ADDRESS");
            email = cardInformation.getCard().getEmail();
            birthdate = cardInformation.getCard().getBirthDateApiFormatted();

            addressValid = addressItem.isValid();
        }

        // addressFormViewModel is required for every type. Example: a basic card with valid
        // information but no earlier country call stops here with no request sent.
        if (addressFormViewModel == null
                || cardTypeViewModel == null
                || cardType == null
                || cardInformation == null
                || !addressValid
                || !infoValid) {
            buttonVisibility.c(View.GONE);
            return;
        }

        final CardLinkRequest request = new CardLinkRequest(homeAddress, deliveryAddress, email,
                cardId, languageViewModel.getSelectedLanguage().getLanguage(), cardType, birthdate);

        // Both outcomes are logged with the chosen type; an error logs false, hides the button and
        // goes through showError, and a result is wrapped by ActionEvent.of.
        repository.linkCard(request, new BeltefenRepository.LinkCallback() {
            @Override
            public void onError(String errorMsg) {
                Analytics.logCardLink(getApplication(), cardType, false);
                buttonVisibility.c(View.GONE);
                showError(errorMsg);

            }

            @Override
            public void onResult(boolean result) {
                Analytics.logCardLink(getApplication(), cardType, result);
                cardAddResult.p(ActionEvent.of(result));
            }
        });
    }

    /**
     * The message goes to errorEvent and also to snackBarEvent as new content with the warning
     * icon and -1L. Because a new object is set each time, the field always changes.
     */
    public void showError(final String errorMsg) {
        errorEvent.p(errorMsg);
        snackBarEvent.set(new SnackBarContent(errorMsg,
                ContextCompat.f(getApplication(), R.drawable.ico_popup_warning), -1L));
    }

    public void setCountries(List<Country> countries) {
        // An existing address form is kept here, while setDefaultCountry always replaces it with a
        // one-country "BE" list.
        if (addressFormViewModel == null) {
            addressFormViewModel = new AddressFormItemViewModel(getApplication(), repository, countries, errorListener);
        }
        addTypeSectionIfEmpty();
        // The update time is saved only when a country list was given, not on the default-country
        // path.
        repository.saveLastUpdateTime(new Date().getTime());
    }

    public void setDefaultCountry() {
        final Country defaultCountry = new Country("BE", getApplication().getString(R.string.mobibperso_address_belgium));
        final ArrayList<Country> countryList = new ArrayList<>();
        countryList.add(defaultCountry);
        addressFormViewModel = new AddressFormItemViewModel(getApplication(), repository, countryList, errorListener);
        addTypeSectionIfEmpty();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Runs on ON_STOP only while this object is registered as an observer of a lifecycle.
        repository.stop();
    }

    @Override
    public void removeOnPropertyChangedCallback(
            final Observable.OnPropertyChangedCallback callback) {
        callbackRegistry.j(callback);
    }
}
