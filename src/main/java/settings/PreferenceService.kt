package settings

import api.preference.PreferenceApi
import okhttp3.ResponseBody
import preference.PreferenceDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT

/** The DI's name of the preferences service (AppComponentImpl id 4), handed to PreferencesRepository as a PreferenceApi. */
interface PreferenceService : PreferenceApi {
    /** PreferenceSyncer's upload of changed preferences (REST id-10), answered through a callback. */
    @PUT("id-10")
    fun updatePreferences(@Body preferences: List<@JvmSuppressWildcards PreferenceDto>): Call<ResponseBody>
}
