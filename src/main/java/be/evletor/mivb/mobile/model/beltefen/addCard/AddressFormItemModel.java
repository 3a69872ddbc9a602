/*
 * Backs an add-card address form with two address blocks, residency (home) and delivery, plus
 * locality and country lists that the name getters turn into string lists. A form is seeded either
 * with just a delivery country or from existing address responses, which are stripped of HTML
 * first; views then write input back through the setters. getAddressList packs the entered values
 * into BeltefenAddressResponse objects keyed by role, adding the delivery address only when
 * hasTwoAddresses is true. Apart from the seeding constructor, nothing here calls notifyChange, so
 * setter changes do not notify observers.
 */
package be.evletor.mivb.mobile.model.beltefen.addCard;

import android.os.Build;
import android.text.Html;

import androidx.databinding.BaseObservable;

import be.evletor.mivb.mobile.model.beltefen.Country;
import be.evletor.mivb.mobile.model.beltefen.network.response.LocalityResponse;
import be.evletor.mivb.mobile.model.beltefen.network.response.BeltefenAddressResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressFormItemModel extends BaseObservable {
    private String residency_street;
    private String residency_city;
    private String residency_zipCode;
    private String residency_box;
    private String residency_number;
    private String residency_country;
    /**
     * Not set by either constructor; it stays null in getAddressList unless
     * setResidency_countryCode is called first.
     */
    private String residency_countryCode;
    /**
     * Localities and countries start as empty lists so the name getters return empty lists before
     * any data is set; passing null to their setters would make those loops throw.
     */
    private List<LocalityResponse> residency_localities = new ArrayList<>();
    private List<Country> residency_countries = new ArrayList<>();
    private String delivery_street;
    private String delivery_city;
    private String delivery_zipCode;
    private String delivery_box;
    private String delivery_number;
    private String delivery_country;
    /**
     * Fixed to "BE" and final, so every delivery address built by getAddressList carries this code
     * whatever delivery_country holds.
     */
    private final String delivery_countryCode = "BE";
    private List<LocalityResponse> delivery_localities = new ArrayList<>();
    /**
     * Defaults to false; only setHasTwoAddresses changes it, and it decides whether getAddressList
     * adds a delivery entry.
     */
    private boolean hasTwoAddresses = false;


    /**
     * Starts an empty form; every address field stays null except delivery_country.
     */
    public AddressFormItemModel(String deliveryCountry) {
        delivery_country = deliveryCountry;
    }

    /**
     * Seeds the form from existing addresses. Text values go through Html.fromHtml and toString,
     * which drops tags and decodes entities, so a street "A &amp; B" becomes "A & B". A missing
     * city, number, street or zip code becomes an empty string, while a missing box stays null.
     * Either response may be null, leaving that block untouched, and hasTwoAddresses is not
     * changed even when a delivery address is given.
     */
    public AddressFormItemModel(String deliveryCountry, BeltefenAddressResponse homeAddressResponse, BeltefenAddressResponse deliveryAddressResponse) {
        this.delivery_country = deliveryCountry;
        if (homeAddressResponse != null) {
            // The flags overload exists only from Android N (API 24); older versions fall back to
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The country is copied as is, without HTML decoding or empty-string fallback, so
                // it can stay null.
                this.residency_country = homeAddressResponse.getCountry();
                this.residency_city = homeAddressResponse.getCity() != null ? Html.fromHtml(homeAddressResponse.getCity(), Html.FROM_HTML_MODE_COMPACT).toString() : "";
                if (homeAddressResponse.getBox() != null)
                    this.residency_box = Html.fromHtml(homeAddressResponse.getBox(), Html.FROM_HTML_MODE_COMPACT).toString();
                this.residency_number = homeAddressResponse.getHouseNumber() != null ? Html.fromHtml(homeAddressResponse.getHouseNumber(), Html.FROM_HTML_MODE_COMPACT).toString() : "";
                this.residency_street = homeAddressResponse.getStreet() != null ? Html.fromHtml(homeAddressResponse.getStreet(), Html.FROM_HTML_MODE_COMPACT).toString() : "";
                this.residency_zipCode = homeAddressResponse.getZipCode() != null ? Html.fromHtml(homeAddressResponse.getZipCode(), Html.FROM_HTML_MODE_COMPACT).toString() : "";
            } else {
                this.residency_country = homeAddressResponse.getCountry();
                this.residency_city = homeAddressResponse.getCity() != null ? Html.fromHtml(homeAddressResponse.getCity()).toString() : "";
                if (homeAddressResponse.getBox() != null)
                    this.residency_box = Html.fromHtml(homeAddressResponse.getBox()).toString();
                this.residency_number = homeAddressResponse.getHouseNumber() != null ? Html.fromHtml(homeAddressResponse.getHouseNumber()).toString() : "";
                this.residency_street = homeAddressResponse.getStreet() != null ? Html.fromHtml(homeAddressResponse.getStreet()).toString() : "";
                this.residency_zipCode = homeAddressResponse.getZipCode() != null ? Html.fromHtml(homeAddressResponse.getZipCode()).toString() : "";
            }
        }
        if (deliveryAddressResponse != null) {
            // A delivery response without a country keeps the country passed to the constructor.
            this.delivery_country = deliveryAddressResponse.getCountry() != null ? deliveryAddressResponse.getCountry() : deliveryCountry;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.delivery_city = deliveryAddressResponse.getCity() != null ? Html.fromHtml(deliveryAddressResponse.getCity(), Html.FROM_HTML_MODE_COMPACT).toString() : "";
                if (deliveryAddressResponse.getBox() != null)
                    this.delivery_box = Html.fromHtml(deliveryAddressResponse.getBox(), Html.FROM_HTML_MODE_COMPACT).toString();
                this.delivery_number = deliveryAddressResponse.getHouseNumber() != null ? Html.fromHtml(deliveryAddressResponse.getHouseNumber(), Html.FROM_HTML_MODE_COMPACT).toString() : "";
                this.delivery_street = deliveryAddressResponse.getStreet() != null ? Html.fromHtml(deliveryAddressResponse.getStreet(), Html.FROM_HTML_MODE_COMPACT).toString() : "";
                this.delivery_zipCode = deliveryAddressResponse.getZipCode() != null ? Html.fromHtml(deliveryAddressResponse.getZipCode(), Html.FROM_HTML_MODE_COMPACT).toString() : "";
            } else {
                this.delivery_city = deliveryAddressResponse.getCity() != null ? Html.fromHtml(deliveryAddressResponse.getCity()).toString() : "";
                if (deliveryAddressResponse.getBox() != null)
                    this.delivery_box = Html.fromHtml(deliveryAddressResponse.getBox()).toString();
                this.delivery_number = deliveryAddressResponse.getHouseNumber() != null ? Html.fromHtml(deliveryAddressResponse.getHouseNumber()).toString() : "";
                this.delivery_street = deliveryAddressResponse.getStreet() != null ? Html.fromHtml(deliveryAddressResponse.getStreet()).toString() : "";
                this.delivery_zipCode = deliveryAddressResponse.getZipCode() != null ? Html.fromHtml(deliveryAddressResponse.getZipCode()).toString() : "";
            }
        }
        // Marks all bound properties as changed so observers re-read the seeded values.
        notifyChange();
    }

    /**
     * Builds new response objects from the current field values on each call. With hasTwoAddresses
     * false the map holds one entry under "HOME_ADRESS"; with it true it also holds
     * "DELIVERY_ADDRESS" built with country code "BE". Both keys are literal strings spelled as
     * written here, so readers of the map must use these exact keys.
     */
    public Map<String, BeltefenAddressResponse> getAddressList() {
        // Arguments follow the response constructor's order: country code, box, number, country,
        // city, street, zip code.
        BeltefenAddressResponse firstAdressResponse = new BeltefenAddressResponse(residency_countryCode, residency_box, residency_number, residency_country, residency_city, residency_street, residency_zipCode);
        BeltefenAddressResponse secondAdressResponse = null;
        if (hasTwoAddresses) {
            secondAdressResponse = new BeltefenAddressResponse(delivery_countryCode, delivery_box, delivery_number, delivery_country, delivery_city, delivery_street, delivery_zipCode);
        }
        Map<String, BeltefenAddressResponse> addresses = new HashMap<>();
        addresses.put("HOME_ADRESS", firstAdressResponse);
        if (secondAdressResponse != null) {
            addresses.put("DELIVERY_ADDRESS", secondAdressResponse);
        }
        return addresses;
    }

    /**
     * Maps each delivery locality to its name in list order; an empty list gives an empty result.
     */
    public List<String> getDeliveryLocalitiesNames() {
        List<String> localitiesName = new ArrayList<>();
        for (LocalityResponse locality : delivery_localities) {
            localitiesName.add(locality.getLocality_name());
        }
        return localitiesName;
    }

    public String getDelivery_box() {
        return delivery_box;
    }

    public String getDelivery_country() {
        return delivery_country;
    }

    public String getDelivery_number() {
        return delivery_number;
    }

    public String getDelivery_street() {
        return delivery_street;
    }

    public String getDelivery_zipCode() {
        return delivery_zipCode;
    }

    /**
     * Unlike the locality name getters, this skips countries with a null name, so positions in the
     * result may not line up with getResidency_countries().
     */
    public ArrayList<String> getResidencyCountriesName() {
        ArrayList<String> countriesName = new ArrayList<>();
        for (Country country : getResidency_countries()) {
            if (country.getCountryName() != null)
                countriesName.add(country.getCountryName());
        }
        return countriesName;
    }

    public List<String> getResidencyLocalitiesNames() {
        List<String> localitiesName = new ArrayList<>();
        for (LocalityResponse locality : residency_localities) {
            localitiesName.add(locality.getLocality_name());
        }
        return localitiesName;
    }

    public String getResidency_box() {
        return residency_box;
    }

    public String getResidency_city() {
        return residency_city;
    }

    public List<Country> getResidency_countries() {
        return residency_countries;
    }

    public String getResidency_country() {
        return residency_country;
    }

    public String getResidency_countryCode() {
        return residency_countryCode;
    }

    public String getResidency_number() {
        return residency_number;
    }

    public String getResidency_street() {
        return residency_street;
    }

    public String getResidency_zipCode() {
        return residency_zipCode;
    }


    public boolean isHasTwoAddresses() {
        return hasTwoAddresses;
    }


    /**
     * An empty box is stored as null, so getAddressList passes null instead of an empty box; the
     * argument must not be null, since isEmpty is called on it.
     */
    public void setDelivery_box(String delivery_box) {
        if (delivery_box.isEmpty())
            this.delivery_box = null;
        else this.delivery_box = delivery_box;
    }

    public void setDelivery_city(String delivery_city) {
        this.delivery_city = delivery_city;
    }

    public void setDelivery_country(String delivery_country) {
        this.delivery_country = delivery_country;
    }

    public void setDelivery_localities(List<LocalityResponse> delivery_localities) {
        this.delivery_localities = delivery_localities;
    }

    public void setDelivery_number(String delivery_number) {
        this.delivery_number = delivery_number;
    }

    public void setDelivery_street(String delivery_street) {
        this.delivery_street = delivery_street;
    }

    public void setDelivery_zipCode(String delivery_zipCode) {
        this.delivery_zipCode = delivery_zipCode;
    }

    public void setHasTwoAddresses(boolean hasTwoAddresses) {
        this.hasTwoAddresses = hasTwoAddresses;
    }

    /**
     * Same rule as setDelivery_box: empty input becomes null and null input throws.
     */
    public void setResidency_box(String residency_box) {
        if (residency_box.isEmpty())
            this.residency_box = null;
        else this.residency_box = residency_box;
    }

    public void setResidency_city(String residency_city) {
        this.residency_city = residency_city;
    }

    public void setResidency_countries(List<Country> residency_countries) {
        this.residency_countries = residency_countries;
    }

    public void setResidency_country(String residency_country) {
        this.residency_country = residency_country;
    }

    public void setResidency_countryCode(String residency_countryCode) {
        this.residency_countryCode = residency_countryCode;
    }

    public void setResidency_localities(List<LocalityResponse> residency_localities) {
        this.residency_localities = residency_localities;
    }

    public void setResidency_number(String residency_number) {
        this.residency_number = residency_number;
    }

    public void setResidency_street(String residency_street) {
        this.residency_street = residency_street;
    }

    public void setResidency_zipCode(String residency_zipCode) {
        this.residency_zipCode = residency_zipCode;
    }


    /**
     * Pattern for input checks: the first character must be $, a letter or a digit, followed by up
     * to 512 letters, digits, spaces, apostrophes, hyphens, underscores, periods, commas or
     * parentheses, so lengths 1 to 513 match. For example "12B" matches, "-12" fails on its first
     * character, and an empty string fails.
     */
    public String getRegexValidation() {
        return "^[$\\p{L}\\d][\\p{L}\\d '\\-_.,\\(\\)]{0,512}$";
    }

    public String getDelivery_countryCode() {
        return delivery_countryCode;
    }



}
