package textutils

/** Fixed-width padding of the card encoders: [text] written [count] times. */
object StringRepeater {
    @JvmStatic
    fun repeat(count: Int, text: String): String = text.repeat(maxOf(count, 0))
}
