package api.preference

import app.account.user.PreferenceEntry
import app.account.user.UserAttribute
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/** The app preferences kept by the backend (PreferencesRepository); paths are ApiEndpoints keys. */
interface PreferenceApi {
    @GET("id-10")
    suspend fun getPreferences(): Response<List<UserAttribute>>

    @PUT("id-10")
    suspend fun setPreferences(@Body preferences: List<PreferenceEntry>): Response<ResponseBody>
}
