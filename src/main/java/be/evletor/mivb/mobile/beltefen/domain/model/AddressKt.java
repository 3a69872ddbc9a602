/*
 * Converts a domain Address into an AddressDto by reading its six fields and passing them, in
 * order, to the DTO constructor.
 */
package be.evletor.mivb.mobile.beltefen.domain.model;

import data.AddressDto;

public final class AddressKt {
    public static final AddressDto toAddressDto(Address address) {
        String street = address.getStreet();
        String houseNumber = address.getHouseNumber();
        String box = address.getBox();
        String postalCode = address.getPostalCode();
        String city = address.getCity();
        String country = address.getCountry();
        // The arguments are positional, so swapping two of them would silently mix up the fields.
        return new AddressDto(street, houseNumber, box, postalCode, city, country);
    }
}
