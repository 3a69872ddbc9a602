package app.core.common

import java.security.MessageDigest

/** Hex SHA-256 of a string: the SECRET the app sends when it asks for a device token (REST id-23). */
object HashUtils {
    @JvmStatic
    fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
