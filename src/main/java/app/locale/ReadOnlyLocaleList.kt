package app.locale

/**
 * Wraps a list of LocaleItem as a read-only collection. It can be built from a comma-separated
 * string or from items, and its equality and hash come from the list's contents.
 */
class ReadOnlyLocaleList(
    private val localeList: List<LocaleItem>
) : Collection<LocaleItem> by localeList {

    constructor(s: String) : this(parse(s))

    constructor(vararg items: LocaleItem) : this(items.toList())

    override val size: Int = localeList.size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadOnlyLocaleList) return false

        if (localeList != other.localeList) return false

        return true
    }

    override fun hashCode(): Int {
        return localeList.hashCode()
    }

    override fun toString(): String {
        return "LocaleList(localeList=$localeList)"
    }

    companion object {
        val EMPTY = ReadOnlyLocaleList(emptyList())

        /**
         * Splits on commas and trims each part, so "nl-BE, fr-BE" gives two items built from
         * "nl-BE" and "fr-BE".
         */
        private fun parse(s: String) =
            s.split(",").map(String::trim).map(::LocaleItem)
    }
}
