/*
 * Draws numbers from the calling thread's ThreadLocalRandom, fetched on every call.
 */
package util.random

import random.AbstractRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : AbstractRandom() {
    override val random: Random
        get() = ThreadLocalRandom.current()

    /**
     * until is exclusive.
     */
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }
}
