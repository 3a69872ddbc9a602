package eu.zensarel.ticketingandroidlibrary.validation

/**
 * How a scan counts against the last validation of the ticket (QrTimeChecker). id is the event code
 * stored in EventData.eventCode: transport type 1 with Intercode event 1 (entry) or 6 (interchange
 * entry); GetInUseTariffCoroutine counts the passengers of code 22 events.
 */
enum class ClimbType(val id: Int) {
    FIRST_CLIMB(0x11),
    CONNECTION(0x16)
}
