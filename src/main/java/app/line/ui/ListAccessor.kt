package app.line.ui

import okhttp3.Handshake

// Picks one of several list-based results depending on index
class ListAccessor(val items: List<Any?>, val index: Int) : () -> Any? {
    /**
     * Indexes 0 and 3 both give the size; any other index reads items[2] as Int and throws if it
     * is missing or not an Int.
     */
    override operator fun invoke(): Any? {
        if (index == 0) return items.size
        else if (index == 1) return Handshake.a(items)
        else if (index == 2) return Handshake.b(items)
        else if (index == 3) return items.size
        else return items[2] as Int
    }
}
