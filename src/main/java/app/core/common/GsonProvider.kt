/*
 * Wraps a plain GsonBuilder Gson as a Dagger Factory; each get() call builds a new instance.
 */
package app.core.common

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.internal.Factory

/**
 * Dagger factory that provides the [Gson] instance.
 */
class GsonProvider : Factory<Gson> {
    companion object {

        @JvmStatic
        fun provideGson(): Gson {
            return GsonBuilder().create()
        }
    }

    override fun get(): Gson {
        return provideGson()
    }
}
