package app.account.user

/** A named text parameter of an analytics event. */
data class EventParam(val name: String, val value: String)
