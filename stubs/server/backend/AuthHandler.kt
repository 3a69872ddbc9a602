// Stand-in of the app backend: tokens and devices (REST id-25 push registration, id-23 device, id-16 login, id-17 social, id-18 logout,
// id-22 refresh, id-48 check). Own code, see Backend.kt.
package stubs.backend

class AuthHandler(private val backend: Backend) : Handler {
    private val accounts get() = backend.accounts

    override fun register(routes: Routes) {
        routes.on("POST", "authentication/device", Auth.NONE) { ex, _ ->
            if (accounts.deviceSecretValid(ex.field("APP_NAME"), ex.field("APP_VERSION"), ex.field("SECRET")))
                json(mapOf("TOKEN" to accounts.issueDeviceToken())) else status(400, "bad secret")
        }
        routes.on("POST", "authentication/check", Auth.ANY) { _, _ -> status(200, "valid") }
        routes.on("POST", "authentication/refresh", Auth.NONE) { ex, _ ->
            ex.token?.let { accounts.refresh(it) }?.let { json(it) } ?: status(401, "unknown refresh token")
        }
        routes.on("POST", "authentication/credential/v2", Auth.ANY) { ex, _ ->
            val user = accounts.byEmail(ex.field("USER_NAME"))
            if (user?.password != null && user.password == ex.field("USER_PWD")) json(accounts.issueUserTokens(user))
            else status(400, "wrong e-mail or password")
        }
        routes.on("POST", "authentication/social/v2", Auth.ANY) { ex, _ ->
            val socialId = ex.field("SOCIAL_ID") ?: return@on status(400, "no social id")
            if (ex.field("TOKEN").isNullOrBlank()) return@on status(400, "no social token")
            val user = accounts.users.values.firstOrNull { it.socialId == socialId }
                ?: return@on status(404, "no account for this social id: sign up first")
            json(accounts.issueUserTokens(user))
        }
        // Push registration (id-25): the device's push id, kept per token.
        routes.on("POST", "device", Auth.ANY) { ex, _ ->
            val pushId = ex.field("PUSH_ID") ?: return@on status(400, "PUSH_ID needed")
            accounts.pushIds[ex.token!!] = pushId
            status(200, "registered")
        }
        routes.on("POST", "authentication/logout", Auth.USER) { ex, _ ->
            accounts.revokeAll(ex.session!!.userId!!)
            status(200, "logged out")
        }
    }
}
