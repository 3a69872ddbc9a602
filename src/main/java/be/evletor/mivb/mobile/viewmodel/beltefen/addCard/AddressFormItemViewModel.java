/*
 * Holds the state for an address form with a residency address and an optional delivery address:
 * an AddressFormItemModel, observable visibility and index fields, and list adapters that
 * data-bound views read. The constructors fill the model and the country adapter, select a
 * residency country (Belgium by default) and, for saved Belgian addresses, look up localities by
 * zip code to preselect the saved city. While the user edits, the focus listener runs the injected
 * Validator when a postal code field loses focus. For Belgian addresses it then fetches localities
 * and rebuilds the matching city adapter. setValidator must be called before any focus event, and
 * ON_STOP cancels pending repository requests.
 */
package be.evletor.mivb.mobile.viewmodel.beltefen.addCard;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.model.beltefen.Country;
import be.evletor.mivb.mobile.model.beltefen.addCard.AddressFormItemModel;
import be.evletor.mivb.mobile.model.beltefen.network.response.LocalityResponse;
import be.evletor.mivb.mobile.model.beltefen.network.response.BeltefenAddressResponse;
import be.evletor.mivb.mobile.repository.beltefen.BeltefenRepository;

import br.com.quabenix.support.validation.Validator;

import java.util.List;

public class AddressFormItemViewModel extends AndroidViewModel implements Observable, LifecycleObserver {
    private AddressFormItemModel model;
    private Validator validator;
    private BeltefenRepository localityService;
    /**
     * Keeps the callbacks registered through addOnPropertyChangedCallback; the form's visible
     * state reaches views through the ObservableInt and ObservableField members instead.
     */
    private final PropertyChangeRegistry propertyCallbacks = new PropertyChangeRegistry();
    /**
     * Starts at -1, meaning nothing is selected; selectResidencyCountry sets it to the position of
     * the matching country in the residency country list.
     */
    private final ObservableInt selectedCountryIndex = new ObservableInt(-1);
    /**
     * Starts at -1 until a locality lookup finds a name matching the saved city;
     * loadResidencyLocality and loadDeliveryLocality set these two indexes.
     */
    private final ObservableInt residencyLocalityIndex = new ObservableInt(-1);
    private final ObservableInt deliveryLocalityIndex = new ObservableInt(-1);
    /**
     * Built from the model's residency country names, so its positions line up with
     * model.getResidency_countries(); selectResidencyCountry relies on that.
     */
    private ArrayAdapter<String> countryAdapter;
    /**
     * Each successful lookup replaces the whole adapter, so bound views receive a new one; it is
     * null until the first lookup.
     */
    private final ObservableField<ArrayAdapter<String>> residencyLocalitiesAdapter = new ObservableField<>();
    private final ObservableField<ArrayAdapter<String>> deliveryLocalitiesAdapter = new ObservableField<>();
    /**
     * An ObservableInt starts at 0, which equals View.VISIBLE, until updateAddressVisibility sets
     * it.
     */
    private final ObservableInt secondAddressVisibility = new ObservableInt();
    private final ObservableInt residencyCityPickerVisibility = new ObservableInt();
    private final ObservableInt residencyCityTextVisibility = new ObservableInt();
    private final ObservableInt deliveryCityPickerVisibility = new ObservableInt();
    private final ObservableInt deliveryCityTextVisibility = new ObservableInt();
    /**
     * The contour icon goes with a hidden second address; showSecondAddress switches to the filled
     * icon.
     */
    private final ObservableInt checkIcon = new ObservableInt(R.drawable.ico_check_renewal_contour);
    private ErrorCallback errorCallback;
    /**
     * Each click flips the second address between shown and hidden.
     */
    private final View.OnClickListener clickListener = this::toggleSecondAddress;
    private final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        // This method is called when the focus of an EditText Changes
        public void onFocusChange(View view, boolean hasFocus) {
            // Work runs only when a field loses focus, and stops if validation fails; validator is
            // null until setValidator is called.
            if (!hasFocus) {
                if (!validator.validate(view)) return;
                // The residency postal code field is identified by R.id.postal_code_edit_text; any
                // other view using this listener is treated as the delivery postal code field.
                String zipCode;
                if (view.getId() == R.id.postal_code_edit_text) {
                    zipCode = model.getResidency_zipCode();
                } else {
                    zipCode = model.getDelivery_zipCode();
                }
                // A missing or empty zip code skips the lookup.
                if (zipCode != null && !zipCode.isEmpty()) {
                    // Together with the next check, this limits lookups to Belgian addresses. The
                    // residency field needs residency country BE, and any other field needs
                    // delivery country BE. For example, a residency postal code with country FR
                    // stops here.
                    if (view.getId() != R.id.postal_code_edit_text || "BE".equals(model.getResidency_countryCode())) {
                        if (view.getId() == R.id.postal_code_edit_text || "BE".equals(model.getDelivery_countryCode())) {
                            localityService.fetchLocalities(zipCode, new BeltefenRepository.LocalityCallback() {
                                @Override
                                public void onError(String message) {
                                    errorCallback.showError(message);
                                }

                                @Override
                                public void onSuccess(List<LocalityResponse> localities) {
                                    // An empty result shows a no-data message and resets the
                                    // matching city adapter to a single sample entry, so the
                                    // picker does not keep names from an earlier zip code.
                                    if (!localities.isEmpty()) {
                                        if (view.getId() == R.id.postal_code_edit_text) {
                                            setResidencyLocalities(localities);
                                        } else {
                                            setDeliveryLocalities(localities);
                                        }
                                    } else {
                                        errorCallback.showError(getApplication().getString(R.string.general_label_no_data));
                                        if (view.getId() == R.id.postal_code_edit_text
                                                && residencyLocalitiesAdapter.get() != null) {
                                            residencyLocalitiesAdapter.get().clear();
                                            residencyLocalitiesAdapter.get().add(getApplication().getString(R.string.mobibperso_addresss_inputcitysample));
                                        } else if (deliveryLocalitiesAdapter.get() != null) {
                                            deliveryLocalitiesAdapter.get().clear();
                                            deliveryLocalitiesAdapter.get().add(getApplication().getString(R.string.mobibperso_addresss_inputcitysample));
                                        }
                                    }
                                }
                            });
                            // The keyboard is hidden as soon as the request starts, without
                            // waiting for the result.
                            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }
                        }
                    }
                }
            }
        }
    };

    public AddressFormItemViewModel(Application application) {
        super(application);
    }

    /**
     * Builds a blank form. updateAddressVisibility runs before selectResidencyCountry because it
     * creates countryAdapter, which the selection reads.
     */
    public AddressFormItemViewModel(Application application, BeltefenRepository localityService, List<Country> countries, ErrorCallback errorCallback) {
        this(application);
        this.errorCallback = errorCallback;
        this.model = new AddressFormItemModel(application.getString(R.string.mobibperso_address_belgium));
        this.localityService = localityService;
        model.setResidency_countries(countries);
        updateAddressVisibility();
        selectResidencyCountry(countries, "BE");
    }

    /**
     * Builds a form prefilled from saved addresses. A null delivery address forces the second
     * address hidden, and a missing residency country falls back to BE. Only Belgian addresses
     * start a locality lookup, which later preselects the saved city.
     */
    public AddressFormItemViewModel(Application application, List<Country> countries, BeltefenAddressResponse residencyAddress, BeltefenAddressResponse deliveryAddress, ErrorCallback errorCallback, BeltefenRepository localityService) {
        super(application);
        this.errorCallback = errorCallback;
        this.localityService = localityService;

        this.model = new AddressFormItemModel(application.getString(R.string.mobibperso_address_belgium), residencyAddress, deliveryAddress);
        model.setResidency_countries(countries);
        updateAddressVisibility();
        if (deliveryAddress == null)
            hideSecondAddress();
        if (residencyAddress != null && residencyAddress.getCountryCode() != null) {
            selectResidencyCountry(countries, residencyAddress.getCountryCode());
            if ("BE".equals(residencyAddress.getCountryCode()))
                loadResidencyLocality(residencyAddress.getZipCode(), residencyAddress.getCity());
        } else {
            selectResidencyCountry(countries, "BE");
        }
        if (deliveryAddress != null && "BE".equals(deliveryAddress.getCountryCode())) {
            loadDeliveryLocality(deliveryAddress.getZipCode(), deliveryAddress.getCity());
        }
    }

    /**
     * Scans every country without stopping, so with duplicate codes the last match wins. When
     * nothing matches, the index and model stay as they were. The country name comes from
     * countryAdapter at the same position, which assumes the adapter was built from the same list.
     */
    private void selectResidencyCountry(List<Country> countries, String countryCode) {
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getCountryCode().equals(countryCode)) {
                selectedCountryIndex.set(i);
                model.setResidency_country(countryAdapter.getItem(i));
                model.setResidency_countryCode(model.getResidency_countries().get(i).getCountryCode());
                residencyCityPickerVisibility.set(View.INVISIBLE);
            }
        }
    }

    /**
     * Keeps secondAddressVisibility, the hasTwoAddresses flag and checkIcon in step;
     * showSecondAddress does the reverse.
     */
    private void hideSecondAddress() {
        secondAddressVisibility.set(View.GONE);
        model.setHasTwoAddresses(false);
        checkIcon.set(R.drawable.ico_check_renewal_contour);
    }

    /**
     * The second address is hidden only when there is no delivery street and hasTwoAddresses is
     * false; otherwise it is shown. The method also rebuilds countryAdapter from the model's
     * current country names.
     */
    private void updateAddressVisibility() {
        if ((model.getDelivery_street() == null || model.getDelivery_street().isEmpty()) && !model.isHasTwoAddresses())
            hideSecondAddress();
        else
            showSecondAddress();
        if (model.isHasTwoAddresses())
            showSecondAddress();
        createCountryAdapter();
    }

    private void toggleSecondAddress(View view) {
        // Any value other than GONE, including the initial VISIBLE, counts as shown, so a click on
        // a view still in that initial state hides it.
        if (secondAddressVisibility.get() == View.GONE) {
            showSecondAddress();
        } else {
            hideSecondAddress();
        }
    }

    private void createCountryAdapter() {
        countryAdapter = new ArrayAdapter<>(getApplication(), android.R.layout.simple_list_item_1, model.getResidencyCountriesName());
    }

    /**
     * On success, fills the delivery adapter and marks the locality whose name equals cityName
     * ignoring case; for example, "bruxelles" matches "Bruxelles". A match hides the picker and
     * shows the text view. Without a match, setDeliveryLocalities has already chosen the first
     * locality and the index stays -1.
     */
    private void loadDeliveryLocality(String zipCode, String cityName) {
        localityService.fetchLocalities(zipCode, new BeltefenRepository.LocalityCallback() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(List<LocalityResponse> localities) {
                if (!localities.isEmpty()) {
                    setDeliveryLocalities(localities);
                    // There is no break, so if several names match, the last index is kept.
                    for (int i = 0; i < localities.size(); i++) {
                        if (localities.get(i).getLocality_name().equalsIgnoreCase(cityName)) {
                            deliveryLocalityIndex.set(i);
                            deliveryCityPickerVisibility.set(View.INVISIBLE);
                            deliveryCityTextVisibility.set(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Follows the same flow as loadDeliveryLocality, applied to the residency fields.
     */
    private void loadResidencyLocality(String zipCode, String cityName) {
        localityService.fetchLocalities(zipCode, new BeltefenRepository.LocalityCallback() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(List<LocalityResponse> localities) {
                if (!localities.isEmpty()) {
                    setResidencyLocalities(localities);
                    for (int i = 0; i < localities.size(); i++) {
                        if (localities.get(i).getLocality_name().equalsIgnoreCase(cityName)) {
                            residencyLocalityIndex.set(i);
                            residencyCityPickerVisibility.set(View.INVISIBLE);
                            residencyCityTextVisibility.set(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Callers pass only non-empty lists, because get(0) takes the first locality name as the
     * default delivery city before the new adapter is published.
     */
    private void setDeliveryLocalities(List<LocalityResponse> localities) {
        model.setDelivery_localities(localities);
        model.setDelivery_city(model.getDeliveryLocalitiesNames().get(0));
        deliveryLocalitiesAdapter.set(new ArrayAdapter<>(getApplication(), android.R.layout.simple_list_item_1, model.getDeliveryLocalitiesNames()));
    }

    /**
     * Residency counterpart of setDeliveryLocalities, with the same non-empty precondition.
     */
    private void setResidencyLocalities(List<LocalityResponse> localities) {
        model.setResidency_localities(localities);
        model.setResidency_city(model.getResidencyLocalitiesNames().get(0));
        residencyLocalitiesAdapter.set(new ArrayAdapter<>(getApplication(), android.R.layout.simple_list_item_1, model.getResidencyLocalitiesNames()));
    }

    private void showSecondAddress() {
        secondAddressVisibility.set(View.VISIBLE);
        model.setHasTwoAddresses(true);
        checkIcon.set(R.drawable.ico_check_renewal);
    }

    public AddressFormItemModel getModel() {
        return model;
    }

    public ObservableField<ArrayAdapter<String>> getDeliveryLocalitiesAdapter() {
        return deliveryLocalitiesAdapter;
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.propertyCallbacks.add(callback);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public View.OnFocusChangeListener getFocusChangeListener() {
        return focusChangeListener;
    }


    public ArrayAdapter<String> getCountryAdapter() {
        return countryAdapter;
    }

    public ObservableField<ArrayAdapter<String>> getResidencyLocalitiesAdapter() {
        return residencyLocalitiesAdapter;
    }

    public ObservableInt getSecondAddressVisibility() {
        return secondAddressVisibility;
    }

    /**
     * When an AutoCompleteTextView gains focus, its suggestions open; when a view loses focus, it
     * is validated, which needs setValidator first.
     */
    public void onFocusChanged(View view, boolean focus) {
        if (!focus) {
            validator.validate(view);
        } else if (view instanceof AutoCompleteTextView) {
            ((AutoCompleteTextView) view).showDropDown();
        }
    }

    public Validator getValidator() {
        return validator;
    }

    /**
     * Opens the dropdown on click so the list appears without typing.
     */
    public void onClick(View view) {
        if (view instanceof AutoCompleteTextView) {
            ((AutoCompleteTextView) view).showDropDown();
        }
    }

    /**
     * Cancels pending locality requests through the repository when the observed lifecycle reaches
     * ON_STOP; this runs only if the view model is registered as an observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        localityService.cancelRequests();
    }

    public void setValidator(Validator validator) {
        this.validator = validator;
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.propertyCallbacks.remove(callback);
    }

    /**
     * Lets the owner show lookup failures and empty lookup results; the focus listener calls it,
     * the two load methods do not.
     */
    public interface ErrorCallback {
        void showError(String message);
    }
}
