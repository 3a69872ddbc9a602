/*
 * Holds an optional postal address as parcelable data; its private fields are reachable only
 * through the generated equals, hashCode, toString and parceling.
 */
package be.evletor.mivb.mobile.beltefen.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(
    private val street: String? = null,
    private val number: String? = null,
    private val postalBox: String? = null,
    private val countryISO: String? = null,
    private val zipCode: String? = null,
    private val city: String? = null,
) : Parcelable
