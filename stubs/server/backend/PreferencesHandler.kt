// Stand-in of the app backend: preferences (REST id-10) and parameters (id-26, id-46). Own code,
// see Backend.kt. A device sees the defaults; a user sees and changes their own values.
package stubs.backend

class PreferencesHandler(private val backend: Backend) : Handler {

    override fun register(routes: Routes) {
        routes.on("GET", "preferences", Auth.ANY) { ex, _ -> json(list(ex)) }
        // A list of {ID, VALUE}, or one attribute at preferences/{ID}.
        routes.on("PUT", "preferences", Auth.USER) { ex, _ ->
            ex.body().asJsonArray.forEach { set(ex, it.asJsonObject.str("ID"), it.asJsonObject.str("VALUE")) }
            json(list(ex))
        }
        routes.on("PUT", "preferences/([^/]+)", Auth.USER) { ex, m ->
            if (!set(ex, m.groupValues[1], ex.field("VALUE"))) return@on status(404, "unknown preference")
            json(list(ex).first { it["ID"] == m.groupValues[1] })
        }
        routes.on("GET", "parameters", Auth.ANY) { ex, _ ->
            val category = ex.query("category")
            json(backend.network.parameters.filter { category == null || it.category == category }.map {
                mapOf("ID" to it.id, "DEFAULT_VALUE" to it.value, "CATEGORY" to it.category, "TYPE" to it.type)
            })
        }
    }

    private fun list(ex: Exchange): List<Map<String, Any?>> {
        val values = ex.session?.userId?.let { backend.accounts.users[it]?.preferences } ?: emptyMap()
        return backend.network.preferences.map {
            mapOf("ID" to it.id, "VALUE" to (values[it.id] ?: it.value),
                "PARAMETER" to mapOf("ID" to it.id, "DEFAULT_VALUE" to it.value, "TYPE" to it.type))
        }
    }

    private fun set(ex: Exchange, id: String?, value: String?): Boolean {
        if (id == null || value == null || backend.network.preferences.none { it.id == id }) return false
        backend.accounts.users[ex.session!!.userId!!]!!.preferences[id] = value
        return true
    }
}
