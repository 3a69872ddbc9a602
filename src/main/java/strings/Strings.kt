package strings

/** The number this text spells in decimal, or null when it is not one (the encoders then write 0). */
fun String.parseIntOrNull(): Int? = toIntOrNull()

/** [text] written [count] times: the zero padding of the encoders. */
fun repeatText(count: Int, text: String): String = textutils.StringRepeater.repeat(count, text)
