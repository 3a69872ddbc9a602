/*
 * Finds the next delimiter in a text from a start index and returns its position and length, or
 * null when none follows.
 */
package app.line.ui

class DelimiterSearchLambda(private val delimiters: List<String>) :
    Function2<CharSequence, Int, Pair<Int, Int>?> {
    override fun invoke(
        text: CharSequence,
        startIndex: Int
    ): Pair<Int, Int>? {
        var match: Pair<Int, String>? = null
        // A single delimiter uses a direct case-sensitive indexOf search instead of the position
        // loop.
        if (delimiters.size == 1) {
            val singleDelimiter = delimiters.single()
            val index = text.indexOf(singleDelimiter, startIndex, false)
            if (index >= 0) {
                match = Pair(index, singleDelimiter)
            }
        } else {
            // Tries every position from the start index up to the end for any of the delimiters
            for (index in startIndex.coerceAtLeast(0)..text.length) {
                // At each position the first delimiter in list order that matches wins, so ["ab",
                // "a"] matches "ab" while ["a", "ab"] matches "a".
                val found = delimiters.firstOrNull { it.regionMatches(0, text, index, it.length, false) }
                if (found != null) {
                    match = Pair(index, found)
                    break
                }
            }
        }
        // For text "a,b", start 0 and delimiters [",", ";"], the match is at index 1 with length
        // 1, giving (1, 1).
        return if (match == null) null else Pair(match.first, match.second.length)
    }
}
