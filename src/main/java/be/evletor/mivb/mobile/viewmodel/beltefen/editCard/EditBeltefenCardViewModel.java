/*
 * Drives the edit screen for an existing card. initialize builds the email and language sections
 * from the card and sets the bold card-number title. Once countries arrive through getCountries,
 * setupAddressSection appends the address form and the save button section. Saving validates the
 * email and the address, builds a CardUpdateRequest and sends it through beltefenRepository. A
 * failure becomes a snack bar announced through the property registry, and success is signalled
 * through progressLiveData; the address form's lookup errors reach the same snack bar through
 * errorHandler.
 */
package be.evletor.mivb.mobile.viewmodel.beltefen.editCard;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ObservableInt;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.adapter.item.AdapterSectionItem;
import be.evletor.mivb.mobile.adapter.item.AddressSectionItem;
import be.evletor.mivb.mobile.adapter.item.LanguageSectionItem;
import be.evletor.mivb.mobile.adapter.item.TitleSectionItem;
import be.evletor.mivb.mobile.adapter.item.form.EmailSectionItem;
import be.evletor.mivb.mobile.model.beltefen.Country;
import be.evletor.mivb.mobile.model.beltefen.BeltefenCard;
import be.evletor.mivb.mobile.model.beltefen.network.request.CardUpdateRequest;
import be.evletor.mivb.mobile.model.snackbar.SnackBarContent;
import be.evletor.mivb.mobile.repository.beltefen.BeltefenRepository;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.utils.NetworkUtils;
import be.evletor.mivb.mobile.utils.tracking.Analytics;
import be.evletor.mivb.mobile.viewmodel.beltefen.ItemListViewModel;
import be.evletor.mivb.mobile.viewmodel.beltefen.TitleItemViewModel;
import be.evletor.mivb.mobile.viewmodel.beltefen.addCard.AddressFormItemViewModel;

import java.util.List;

public class EditBeltefenCardViewModel extends AndroidViewModel implements LifecycleObserver, Observable {
    private final PropertyChangeRegistry propertyCallbacks = new PropertyChangeRegistry();
    /**
     * Starts hidden; showErrorSnackBar and setupAddressSection set it to GONE again.
     */
    private final ObservableInt loadingVisibility = new ObservableInt(View.GONE);
    private final f.e.a.r.a items = new f.e.a.r.a<>();
    private final MutableLiveData<Boolean> progressLiveData = new MutableLiveData<>();
    /**
     * Routes errors from the address form into showErrorSnackBar, which also hides the loading
     * indicator.
     */
    private final AddressFormItemViewModel.ErrorCallback errorHandler = this::showErrorSnackBar;
    private CharSequence cardTitle;
    private SnackBarContent snackBar;
    private BeltefenCard card;
    private EmailViewModel emailViewModel;
    private LanguageViewModel languageViewModel;
    private ItemListViewModel itemAdapter;
    private AddressFormItemViewModel addressViewModel;
    private AddressSectionItem addressSection;
    protected BeltefenRepository beltefenRepository;
    /**
     * initialize passes this listener to ItemListViewModel, so it belongs to the section that
     * setupAddressSection appends last.
     */
    private final View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A missing validator counts as invalid rather than skipping the check.
            boolean emailValid = emailViewModel.getValidator() != null ? emailViewModel.getValidator().validate() : false;
            // Before setupAddressSection runs, addressSection is null and the address counts as
            // invalid; the && below then stops before addressViewModel is read.
            boolean isAddressValid = addressSection != null ? addressSection.isValid() : false;

            // A home address is required; the delivery address may be null and goes into the
            // request as it is.
            if (emailValid && isAddressValid &&
                    addressViewModel.getModel().getAddressList().get("HOME_ADRESS") != null)
            {
                CardUpdateRequest cardUpdateRequest = new CardUpdateRequest(addressViewModel.getModel().getAddressList().get("HOME_ADRESS"),
                        addressViewModel.getModel().getAddressList().get("DELIVERY_ADDRESS"), emailViewModel.getModel().getMail(),
                                        languageViewModel.getModel().getLanguage());

                beltefenRepository.updateCard(card.getCardId(), cardUpdateRequest, new BeltefenRepository.BeltefenUpdateCallback() {
                    @Override
                    public void onError(String message) {
                        Analytics.logCardUpdate(getApplication(), false);
                        // Unlike showErrorSnackBar, this path leaves loadingVisibility as it is.
                        snackBar = new SnackBarContent(message, androidx.core.content.ContextCompat.getDrawable(getApplication(), R.drawable.ico_popup_warning), -1L);
                        // binding id of the snack bar property
                        propertyCallbacks.notifyChange(EditBeltefenCardViewModel.this, 94);
                    }

                    @Override
                    public void onSuccess() {
                        Analytics.logCardUpdate(getApplication(), true);
                        // Success is reported only as true; failures go to the snack bar, not to
                        // this LiveData.
                        progressLiveData.p(true);
                    }
                });
            }
        }
    };

    public EditBeltefenCardViewModel(Application application) {
        super(application);
    }

    /**
     * Builds "<label> <cardId>" and bolds only the label. For a label of length 5 and card id 123,
     * the text has 9 characters and characters 0 to 4 are bold.
     */
    private void showCardNumber() {
        StringBuilder stringBuilder = new StringBuilder();
        String styledString = getApplication().getString(R.string.mobibspace_mobibdetails_mobibnr);
        String cardId = card.getCardId();
        stringBuilder.append(styledString).append(" ").append(cardId);
        Spannable spannable = new SpannableString(stringBuilder);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, styledString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cardTitle = spannable;
        // binding id of the card title property
        propertyCallbacks.notifyChange(this, 13);
    }

    /**
     * Needs beltefenRepository to be set beforehand.
     */
    public LiveData<Resource<List<Country>>> getCountries() {
        return beltefenRepository.getCountries();
    }

    public f.e.a.r.a getItems() {
        return items;
    }

    public CharSequence getCardTitle() {
        return cardTitle;
    }

    public MutableLiveData<Boolean> getProgressLiveData() {
        return progressLiveData;
    }

    public ObservableInt getLoadingVisibility() {
        return loadingVisibility;
    }

    public BeltefenCard getCard() {
        return card;
    }

    public SnackBarContent getSnackBar() {
        return snackBar;
    }

    /**
     * Must run before setupAddressSection and before any save click, since both read card and the
     * section view models created here. It appends the email title, email, language title and
     * language, in that order. The email title passes false and null where the language title
     * passes true and an info URL string.
     */
    public void initialize(BeltefenCard card, Activity activity) {
        this.card = card;
        emailViewModel = new EmailViewModel(getApplication(), card.getEmail());
        languageViewModel = new LanguageViewModel(getApplication(), card.getLanguage());
        itemAdapter = new ItemListViewModel(getApplication(), NetworkUtils.isNetworkAvailable(getApplication()), saveClickListener);
        items.u0(new TitleSectionItem(new TitleItemViewModel(getApplication(), activity.getString(R.string.mobibperso_sectiontitle_email), false, null)));
        items.u0(new EmailSectionItem(emailViewModel));
        items.u0(new TitleSectionItem(new TitleItemViewModel(getApplication(), activity.getString(R.string.mobibperso_sectiontitle_language),true, activity.getString(R.string.mobibperso_buttoninfourl_Language))));
        items.u0(new LanguageSectionItem(languageViewModel));
        showCardNumber();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        propertyCallbacks.add(callback);
    }

    /**
     * Hides the loading indicator, stores the message with a warning icon, then notifies binding
     * so the view reads getSnackBar.
     */
    public void showErrorSnackBar(String error) {
        loadingVisibility.set(View.GONE);
        snackBar = new SnackBarContent(error, androidx.core.content.ContextCompat.getDrawable(getApplication(), R.drawable.ico_popup_warning), -1L);
        // binding id of the snack bar property
        propertyCallbacks.notifyChange(this, 94);
    }

    /**
     * Appends the address title, the address form and finally the section holding the save button,
     * after the email and language items; calling it again would append them a second time.
     */
    public void setupAddressSection(List<Country> countries) {
        loadingVisibility.set(View.GONE);
        addressViewModel = new AddressFormItemViewModel(getApplication(), countries, card.getHomeAddress(), card.getDeliveryAddress(), errorHandler, beltefenRepository);
        items.u0(new TitleSectionItem(new TitleItemViewModel(getApplication(), getApplication().getString(R.string.mobibperso_address_inputsample), true, getApplication().getString(R.string.mobibspace_buttoninfourl_homeaddress))));
        items.u0(addressSection = new AddressSectionItem(addressViewModel));
        items.u0(new AdapterSectionItem(itemAdapter));
    }

    /**
     * Cancels repository requests when the observed lifecycle stops; this runs only if the view
     * model is registered as an observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        beltefenRepository.cancelRequests();
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        propertyCallbacks.remove(callback);
    }
}
