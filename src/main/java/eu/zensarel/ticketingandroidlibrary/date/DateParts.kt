package eu.zensarel.ticketingandroidlibrary.date

/**
 * Digit strings kept as given; the defaults form the all-zero date that encodeDate special-cases.
 */
class DateParts(
    val year: String = "0000", // YYYY
    val month: String = "00",  // MM (e.g. "02")
    val dayOfTheMonth: String = "00"     // DD (e.g. "03")
) {

}
