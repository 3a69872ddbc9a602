package formatting

import android.content.Context

/** Texts the server sends as upper-case keys (a favourite's category "HOME", "WORK" ...) shown as words. */
object TextFormatter {
    /** "HOME" gives "Home" in the context's language; null stays null. */
    @JvmStatic
    fun format(context: Context, text: String?): String? {
        val locale = context.resources.configuration.locales[0]
        return text?.lowercase(locale)?.replaceFirstChar { it.titlecase(locale) }
    }
}
