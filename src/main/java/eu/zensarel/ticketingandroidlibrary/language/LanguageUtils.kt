/*
 * Maps a language code to Language, ignoring case and falling back to EN for anything
 * unrecognised, including an empty string.
 */
package eu.zensarel.ticketingandroidlibrary.language

import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

fun String.parseLanguage(): Language {
    try {
        return when {
            this.equals("en", true) -> Language.EN
            this.equals("fr", true) -> Language.FR
            this.equals("de", true) -> Language.DE
            this.equals("nl", true) -> Language.NL
            else -> Language.EN
        }
    } catch (e: Exception) {
        ErrorUtils.logException(e)
        return Language.EN
    }


}

object LanguageUtils {
    /**
     * Gives Java callers a static entry point to the String extension.
     */
    @JvmStatic fun parseLanguage(language: String): Language = language.parseLanguage()
}
