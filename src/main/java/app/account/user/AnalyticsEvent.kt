package app.account.user

import be.evletor.mivb.mobile.core.data.remote.Type

/** One analytics event: its name, whether it is a screen view or an action, and its parameters. */
data class AnalyticsEvent(
    val event: String,
    val type: Type = Type.EVENT,
    val params: List<EventParam> = emptyList()
)

/** A named parameter of an analytics event; values are sent as text. */
data class EventParam(val name: String, val value: String)
