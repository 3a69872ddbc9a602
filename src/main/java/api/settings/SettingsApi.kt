package api.settings

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

/** Account settings (SettingsRepositoryImpl); a refused change answers an error body with its code ("user-32"). */
interface SettingsApi {
    @PUT("id-21")
    suspend fun updatePassword(@Body request: PasswordUpdateRequest): Response<ResponseBody>
}
