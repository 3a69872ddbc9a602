/*
 * Holds one contract's product identity, sale and validity dates, journey counts and status flags,
 * with every property nullable so an absent value stays null.
 */
package be.evletor.mivb.mobile.beltefen.data.remote

/**
 * Dates and times stay raw strings, left for readers to parse.
 */
data class Contract(
    val baseProductId: Int?,
    val baseProductIssuer: String?,
    val operatorMap: List<String>?,
    val productCategory: String?,
    val serialNumber: String?,
    val orderId: String?,
    val name: Name?,
    val sellDate: String?,
    val productStartDate: String?,
    val productEndDate: String?,
    val remainingJourney: Int?,
    val totalJourney: Int?,
    val productStatus: String?,
    val validityStatus: String?,
    val status: String?,
    val isSeasonPass: Boolean?,
    val isAlmostExpired: Boolean?,
    val validityStartDate: String?,
    val validityEndDate: String?,
    val validityStartTime: String?,
    val validityEndTime: String?,
)
