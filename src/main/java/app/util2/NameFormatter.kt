package app.util2

import java.util.Locale

/** Terminus and stop names as the widgets show them: each word capitalised ("GARE DU MIDI" → "Gare Du Midi"), null as "". */
object NameFormatter {
    @JvmStatic
    fun format(name: String?): String = name.orEmpty().lowercase(Locale.ROOT).split(' ')
        .joinToString(" ") { word -> word.replaceFirstChar { it.titlecase(Locale.ROOT) } }
}
