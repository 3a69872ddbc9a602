/*
 * Two string helpers: one checks whether a string equals another, either directly or after one
 * outer pair of parentheses is removed and the inside is passed through u_2.P. The other wraps a
 * collection as a newline-separated block.
 */
package format

import mw.l_2
import mw.u_2

object TextUtils2 {
    @JvmStatic
    fun matchesWrapped(current: String, string2: String?): Boolean {
        if (current == string2) {
            return true
        }
        var i: Int
        var c: Char
        var enclosingCount = 0
        var lastParenthesisEncountered = 0
        // An empty current is false unless string2 is empty too. "((a))" returns to depth 0 only
        // at its last character, so "(a)" is compared; "(a)(b)" closes at index 2 and "((a)" ends
        // at depth 1, so both give false.
        if (current.isEmpty())
            return false
        else {
            i = 0
            // The whole string has to be enclosed by one outer pair of parentheses
            while (i < current.length) {
                c = current[i]
                lastParenthesisEncountered = lastParenthesisEncountered + 1
                if ((lastParenthesisEncountered == 1) && (c != '(')) {
                    return false
                } else {
                    if (c == '(') {
                        enclosingCount++
                    } else if (c == ')') {
                        enclosingCount--
                        if ((enclosingCount == 0) and (i != current.length - 1)) {
                            return false
                        }
                    }
                    i++
                }
            }
        }
        if (enclosingCount == 0) {
            return u_2.P(current.substring(1, current.length - 1)).toString() == string2
        }
        return false
    }

    @JvmStatic
    fun formatCollection(collection: Collection<*>): String {
        if (collection.isNotEmpty()) {
            return l_2.b(collection.joinToString(",\n", "\n", "\n")) + "},"
        }
        return " }"
    }
}
