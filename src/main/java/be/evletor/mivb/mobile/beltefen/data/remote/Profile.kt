/*
 * Keeps concession fields as nullable strings; its dates are not parsed here.
 */
package be.evletor.mivb.mobile.beltefen.data.remote

data class Profile(
    val endDate: String?,
    val concessionType: String?,
    val startDate: String?,
    val concessionStatus: String?,
    val concessionId: String?,
)
