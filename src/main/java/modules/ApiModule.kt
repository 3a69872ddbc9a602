package modules

import app.remote.DeviceApi
import retrofit2.Retrofit

/** Provides the Retrofit services the application itself holds. */
object ApiModule {
    @JvmStatic
    fun provideDeviceApi(retrofit: Retrofit): DeviceApi = retrofit.create(DeviceApi::class.java)
}
