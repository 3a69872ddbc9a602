package be.evletor.mivb.mobile.setting.presentation

import android.os.Looper
import androidx.lifecycle.viewModelScope
import api.settings.SettingsApi
import app.core.common.UrlReplacingInterceptor
import be.evletor.mivb.mobile.setting.data.SettingsRepositoryImpl
import java.util.regex.Pattern
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.ChangePasswordUseCase
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend
import validation.ValidatePassword

@RunWith(RobolectricTestRunner::class)
class ChangePasswordViewModelTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    private val user = backend.accounts.createUser("ann@example.org", "Secret123")

    private fun viewModel(): ChangePasswordViewModel {
        val token = backend.accounts.issueUserTokens(user)["TOKEN"] as String
        val client = OkHttpClient.Builder()
            .addInterceptor(UrlReplacingInterceptor(Pattern.compile("\\bid-\\d+")))
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", token).build()) }
            .build()
        val api = Retrofit.Builder().baseUrl(backend.url).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(SettingsApi::class.java)
        return ChangePasswordViewModel(ValidatePassword(), ChangePasswordUseCase(SettingsRepositoryImpl(api)))
    }

    private fun submit(vm: ChangePasswordViewModel): ChangePasswordViewModel.Event? {
        var outcome: ChangePasswordViewModel.Event? = null
        vm.viewModelScope.launch { outcome = vm.uiState.first() }
        vm.onEvent(Dismissed)
        repeat(100) {
            if (outcome == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
        return outcome
    }

    @Test
    fun newPasswordMeetingTheCriteriaReplacesTheOldOne() {
        val vm = viewModel()
        vm.onEvent(PasswordEvent.CurrentPasswordChanged("Secret123"))
        vm.onEvent(PasswordEvent.NewPasswordChanged("better456"))
        assertFalse(vm.getState().isCaseValid)
        assertFalse(vm.getState().isButtonEnabled)
        vm.onEvent(PasswordEvent.NewPasswordChanged("Better456"))
        assertTrue(vm.getState().isButtonEnabled)

        assertEquals(LoadingState, submit(vm))
        assertEquals("Better456", user.password)
    }

    @Test
    fun wrongCurrentPasswordIsShownOnItsField() {
        val vm = viewModel()
        vm.onEvent(PasswordEvent.CurrentPasswordChanged("Guess1234"))
        vm.onEvent(PasswordEvent.NewPasswordChanged("Better456"))

        assertEquals(IdleState, submit(vm))
        assertNotNull(vm.getState().currentPasswordError)
        assertEquals("Secret123", user.password)
    }
}
