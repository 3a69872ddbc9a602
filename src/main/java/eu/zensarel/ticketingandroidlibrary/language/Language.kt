package eu.zensarel.ticketingandroidlibrary.language

/** Languages the library serves; code is the ISO code stored in the SDK preferences and sent to the server. */
enum class Language(val code: String) {
    EN("en"),
    FR("fr"),
    DE("de"),
    NL("nl")
}
