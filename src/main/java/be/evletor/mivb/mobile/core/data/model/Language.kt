/*
 * Parses a language code into FR, NL or EN; null, lowercase or any other value gives EN.
 */
package be.evletor.mivb.mobile.core.data.model

enum class Language {
    FR,
    NL,
    EN;

    companion object {
        fun fromValue(value: String?): Language {
            return when (value) {
                "FR" -> FR
                "NL" -> NL
                else -> EN
            }
        }
    }
}
