/*
 * An unsynchronized map holding one token per Bounds id. getOrCreate returns the same instance for
 * an id until take or remove drops it. Insertion order is kept.
 */
package app.work

import app.stopinfo.Bounds

internal class StartStopTokenStore : StartStopTokens {

    private val tokens = LinkedHashMap<Bounds, StartStopToken>()

    override fun take(id: Bounds): StartStopToken? {
        return tokens.remove(id)
    }

    override fun getOrCreate(id: Bounds): StartStopToken {
        return tokens.getOrPut(id) { StartStopToken(id) }
    }

    override fun contains(id: Bounds): Boolean {
        return tokens.containsKey(id)
    }

    override fun remove(workSpecId: String): List<StartStopToken> {
        // Matches are gathered first and deleted afterwards, because removing entries while
        // iterating tokens would throw ConcurrentModificationException.
        val startStopTokens = LinkedHashMap<Bounds, StartStopToken>()
        for (token in tokens) {
            if (token.key.workSpecId == workSpecId) {
                startStopTokens[token.key] = token.value
            }
        }
        for (toDelete in startStopTokens.keys) {
            tokens.remove(toDelete)
        }
        // Returns the removed tokens in insertion order, or an empty list when none match.
        return startStopTokens.values.toList()
    }
}
