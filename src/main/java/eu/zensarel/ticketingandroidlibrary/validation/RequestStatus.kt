package eu.zensarel.ticketingandroidlibrary.validation

/** Authentication result of a recorded validation attempt (TicketValidation's validation type). */
enum class RequestStatus(val code: String) {
    REFUSED("R"),
    ACCEPTED("A")
}
