/*
 * Mutable holder for hour, minute and second text, empty until set.
 */
package eu.zensarel.ticketingandroidlibrary.date

class TimeParts(
    var hours: String = "",
    var minutes: String = "",
    var seconds: String = ""
) {

}
