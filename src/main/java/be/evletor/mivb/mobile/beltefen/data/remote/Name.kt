/*
 * Holds one text per language code; each variant may be null.
 */
package be.evletor.mivb.mobile.beltefen.data.remote

data class Name(
    val de: String?,
    val en: String?,
    val fr: String?,
    val nl: String?
)
