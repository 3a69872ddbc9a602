package be.evletor.mivb.mobile.setting

/**
 * One app preference as stored in "prefs" and synchronised with the backend (REST id-10): its key,
 * its value as text and its type (0 a boolean, 1 a text).
 */
data class Preference(val key: String, val value: String, val type: Int)
