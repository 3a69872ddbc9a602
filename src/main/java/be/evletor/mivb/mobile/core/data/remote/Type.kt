package be.evletor.mivb.mobile.core.data.remote

/** Kind of an analytics event: a user event or a screen view. */
enum class Type { EVENT, SCREEN_VIEW }
