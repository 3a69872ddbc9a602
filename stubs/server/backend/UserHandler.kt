// Stand-in of the app backend: accounts (REST id-58 profile / sign-up, id-20 update / delete,
// id-19 password reset, id-21 password change, id-47 confirmation mail, id-59 e-mail change) and
// the links of the mails it "sends". Own code, see Backend.kt.
package stubs.backend

import com.google.gson.JsonObject

class UserHandler(private val backend: Backend) : Handler {
    private val accounts get() = backend.accounts

    override fun register(routes: Routes) {
        routes.on("GET", "users/v2", Auth.USER) { ex, _ -> json(profile(user(ex))) }
        routes.on("POST", "users/v2", Auth.ANY) { ex, _ -> signUp(ex.body().asJsonObject) }
        routes.on("PUT", "users", Auth.USER) { ex, _ ->
            val user = user(ex)
            // the profile's EMAIL is not taken here: the app changes the address through id-59 (after a login with the old one)
            update(user, ex.body().asJsonObject)
            json(profile(user))
        }
        routes.on("DELETE", "users", Auth.USER) { ex, _ ->
            val user = user(ex)
            accounts.revokeAll(user.id)
            accounts.users.remove(user.id)
            status(200, "deleted")
        }
        // Same answer whether the address is known or not.
        for (method in listOf("PUT", "POST")) routes.on(method, "users/password/reset", Auth.ANY) { ex, _ ->
            accounts.byEmail(ex.field("EMAIL"))?.let { accounts.sendMail(it, "RESET") }
            status(200, "sent")
        }
        routes.on("POST", "users/password/reset/confirm", Auth.NONE) { ex, _ ->
            val mail = take(ex.field("CODE"), "RESET") ?: return@on status(404, "unknown code")
            val password = ex.field("USER_PWD")?.takeIf { it.length >= 8 } ?: return@on status(400, "password too short")
            accounts.byEmail(mail.to)?.let { it.password = password; accounts.revokeAll(it.id) }
            status(200, "password changed")
        }
        routes.on("PUT", "users/password", Auth.USER) { ex, _ ->
            val user = user(ex)
            if (user.password != ex.field("OLD_PASSWORD")) return@on json(mapOf("CODE" to 400, "TITLE" to "user-32", "MESSAGE" to "wrong password"), 400)
            val password = ex.field("NEW_PASSWORD")?.takeIf { it.length >= 8 } ?: return@on status(400, "password too short")
            user.password = password
            status(200, "password changed")
        }
        routes.on("POST", "users/email/send/confirmation", Auth.USER) { ex, _ ->
            val user = user(ex)
            if (user.confirmed) status(409, "already confirmed") else { accounts.sendMail(user, "CONFIRM"); status(200, "sent") }
        }
        routes.on("GET", "users/email/confirm", Auth.NONE) { ex, _ ->
            val mail = take(ex.query("code"), "CONFIRM") ?: return@on status(404, "unknown code")
            accounts.byEmail(mail.to)?.confirmed = true
            status(200, "confirmed")
        }
        routes.on("PUT", "users/email", Auth.USER) { ex, _ ->
            val user = user(ex)
            val email = ex.field("mail") ?: ex.field("EMAIL") ?: return@on status(400, "no e-mail")
            if (accounts.byEmail(email).let { it != null && it !== user }) return@on status(409, "e-mail in use")
            user.email = email
            user.confirmed = false
            accounts.sendMail(user, "CONFIRM")
            json(profile(user))
        }
    }

    private fun user(ex: Exchange): User = accounts.users.getValue(ex.session!!.userId!!)

    private fun take(code: String?, kind: String): Mail? =
        accounts.outbox.firstOrNull { it.code == code && it.kind == kind }?.also { accounts.outbox.remove(it) }

    private fun signUp(body: JsonObject): okhttp3.mockwebserver.MockResponse {
        val fields = body.getAsJsonObject("USER") ?: body
        val email = fields.str("EMAIL")?.takeIf { '@' in it } ?: return status(400, "e-mail needed")
        if (accounts.byEmail(email) != null) return status(409, "e-mail in use")
        val socialId = body.str("SOCIAL_ID")
        val password = body.str("USER_PWD")
        if (socialId == null && (password == null || password.length < 8)) return status(400, "password too short")
        val user = accounts.createUser(email, password)
        user.socialId = socialId
        update(user, fields)
        user.preferences["CXM_Application_language"] = user.language
        accounts.sendMail(user, "CONFIRM")
        return json(accounts.issueUserTokens(user))
    }

    private fun update(user: User, body: JsonObject) {
        body.str("FIRST_NAME")?.let { user.firstName = it }
        body.str("LAST_NAME")?.let { user.lastName = it }
        body.str("BIRTH_DATE")?.let { user.birthDate = it }
        body.str("TITLE")?.let { user.title = it }
        body.str("LANGUAGE")?.let { user.language = it }
        body.str("PHONE_NUMBER")?.let { user.phone = it }
    }

    private fun profile(user: User) = linkedMapOf(
        "FIRST_NAME" to user.firstName, "LAST_NAME" to user.lastName, "BIRTH_DATE" to user.birthDate,
        "TITLE" to user.title, "LANGUAGE" to user.language, "PHONE_NUMBER" to user.phone,
        "ISCONFIRMED" to user.confirmed, "EMAIL" to user.email,
        "customerAccounts" to listOf(mapOf("email" to user.email, "contracts" to user.contracts, "isConfirmed" to user.confirmed)),
    )
}

fun JsonObject.str(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString
