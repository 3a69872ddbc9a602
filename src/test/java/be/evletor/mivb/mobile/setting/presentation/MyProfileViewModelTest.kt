package be.evletor.mivb.mobile.setting.presentation

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import account.GetUserUseCase
import account.UpdateProfileUseCase
import analytics.AnalyticsTracker
import app.core.common.GsonProvider
import app.profile.usecase.UserRepositoryAccess
import app.profile.usecase.UserRepositoryConsumer
import app.profile.usecase.ValidateMyProfileForm
import auth.LoginCredentials
import be.evletor.mivb.mobile.common.network.TokenAuthenticator
import be.evletor.mivb.mobile.core.data.repository.UserRepositoryImpl
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateEmail
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateFirstName
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateLastName
import galvinor.GalvinorRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import modules.NetworkModule
import network.BackendUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import preference.AppPreferencesStore
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend
import user.UserApi

/** Issue 11: the profile screen's view model shows the signed-in user's profile as the backend stand-in keeps it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyProfileViewModelTest {
    private val backend = Backend.startForApp()
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        backend.shutdown()
        System.clearProperty("transit.backend.url")
    }

    @Test
    fun profileOfTheSignedInUserIsLoaded() {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        val prefs = context.getSharedPreferences("prefs", 0)
        val store = AppPreferencesStore(context, prefs)
        val authenticator = TokenAuthenticator(context, store, GsonProvider.provideGson())
        val api = Retrofit.Builder().baseUrl(BackendUrl.resolve("https://api.transit.example/"))
            .client(NetworkModule.provideOkHttpClient(context, store, authenticator, 30L))
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.provideGson()))
            .build().create(UserApi::class.java)
        val wallet = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GalvinorRepository::class.java)) { _, m, _ ->
            error("wallet call ${m.name}")
        } as GalvinorRepository
        val repository = UserRepositoryImpl(api, store, prefs, authenticator, wallet)
        backend.accounts.createUser("ann@example.org", "secret-pass").apply { firstName = "Ann"; lastName = "Peeters" }
        runBlocking { repository.login(LoginCredentials("ann@example.org", "secret-pass")).first() }

        val vm = MyProfileViewModel(
            ValidateMyProfileForm(ValidateFirstName(), ValidateLastName(), ValidateEmail()),
            GetUserUseCase(repository), UpdateProfileUseCase(repository),
            UserRepositoryConsumer(repository), UserRepositoryAccess(repository),
            object : AnalyticsTracker { override fun track(event: app.account.user.AnalyticsEvent) {} },
        )
        repeat(100) {
            if (vm.state.value.oldEmail.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }

        assertEquals("ann@example.org", vm.state.value.newEmail)
        assertEquals("Ann", vm.state.value.firstName)
        assertEquals("Peeters", vm.state.value.lastName)
    }
}
