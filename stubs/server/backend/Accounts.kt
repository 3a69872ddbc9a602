// Stand-in of the app backend: users, tokens, sent mails (own code, see Backend.kt).
package stubs.backend

import com.google.gson.JsonObject
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class Session(val userId: String?, var expiresAt: Long)

class User(val id: String, var email: String, var password: String?) {
    var firstName: String? = null
    var lastName: String? = null
    var birthDate: String? = null
    var title: String = "MR"
    var language: String = "FR"
    var phone: String? = null
    var confirmed = false
    var socialId: String? = null
    val preferences = LinkedHashMap<String, String>()
    val places = ArrayList<JsonObject>()
    var favouriteLines: List<JsonObject> = emptyList()
    var favouriteStops: List<JsonObject> = emptyList()
    /** The customer account's ticketing contracts (the profile lists them). */
    val contracts = ArrayList<String>()
}

/** A mail the backend "sent": password reset and e-mail confirmation carry a one-time code. */
class Mail(val to: String, val kind: String, val code: String)

class Accounts {
    /** Lifetime of an access token; refresh tokens live until used, logout or account deletion. */
    var accessTokenMillis = 60 * 60 * 1000L
    var clock: () -> Long = System::currentTimeMillis
    val users = LinkedHashMap<String, User>()
    val outbox: MutableList<Mail> = java.util.concurrent.CopyOnWriteArrayList() // written on the server's threads, read by the tests
    /** Push ids registered through REST id-25, by the token that sent them. */
    val pushIds = HashMap<String, String>()
    private val sessions = HashMap<String, Session>()
    private val refreshTokens = HashMap<String, String>()

    fun session(token: String): Session? = sessions[token]?.takeIf { it.expiresAt > clock() }

    fun byEmail(email: String?): User? = users.values.firstOrNull { it.email.equals(email, ignoreCase = true) }

    fun issueDeviceToken(): String = newToken("dev").also { sessions[it] = Session(null, clock() + accessTokenMillis) }

    /** A user access token and its refresh token. */
    fun issueUserTokens(user: User): Map<String, Any> {
        val access = newToken("usr").also { sessions[it] = Session(user.id, clock() + accessTokenMillis) }
        val refresh = newToken("ref").also { refreshTokens[it] = user.id }
        return mapOf("TOKEN" to access, "REFRESH_TOKEN" to refresh, "EXPIRES_IN" to accessTokenMillis / 1000)
    }

    /** Swaps a refresh token for a new pair; null if it is unknown (used, revoked or never issued). */
    fun refresh(refreshToken: String): Map<String, Any>? {
        val userId = refreshTokens.remove(refreshToken) ?: return null
        return users[userId]?.let { issueUserTokens(it) }
    }

    fun revokeAll(userId: String) {
        sessions.values.removeIf { it.userId == userId }
        refreshTokens.values.removeIf { it == userId }
    }

    /** Makes every access token expire now (as after a long pause); refresh tokens stay valid. */
    fun expireAccessTokens() = sessions.values.forEach { it.expiresAt = clock() - 1 }

    fun createUser(email: String, password: String?): User =
        User(UUID.randomUUID().toString(), email, password).also { users[it.id] = it }

    fun sendMail(user: User, kind: String): Mail = Mail(user.email, kind, newToken(kind.lowercase())).also { outbox.add(it) }

    /** The device-token secret: SHA-256 of app name, version, UTC hour (yyyyMMddHH) and the shared secret. */
    fun deviceSecretValid(appName: String?, appVersion: String?, secret: String?): Boolean {
        val format = SimpleDateFormat("yyyyMMddHH", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        return listOf(0L, -3_600_000L).any { shift ->
            sha256("$appName$appVersion${format.format(Date(clock() + shift))}SHARED_SECRET") == secret
        }
    }

    private fun newToken(prefix: String) = prefix + "-" + UUID.randomUUID().toString().replace("-", "")

    private fun sha256(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray())
        .joinToString("") { "%02x".format(it) }
}
