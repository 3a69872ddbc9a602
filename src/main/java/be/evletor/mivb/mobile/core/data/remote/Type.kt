package be.evletor.mivb.mobile.core.data.remote

/** Kind of an analytics event: a screen shown, or a user action. */
enum class Type { SCREEN_VIEW, EVENT }
