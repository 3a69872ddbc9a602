package app.account.user

import be.evletor.mivb.mobile.core.data.remote.Type

/** One analytics record: a screen view or a user event, with its parameters. */
data class AnalyticsEvent(
    val eventName: String,
    val eventType: Type = Type.EVENT,
    val params: List<EventParam> = emptyList(),
)
