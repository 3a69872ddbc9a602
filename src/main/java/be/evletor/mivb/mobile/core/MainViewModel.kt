package be.evletor.mivb.mobile.core

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections as NavigationAction
import app.core.common.SingleLiveEvent
import account.InitUserUseCase
import domain.UserRepository
import be.evletor.mivb.mobile.core.data.repository.UserRepositoryImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainViewModel(
    val userRepository: UserRepository,
    private val initUser: InitUserUseCase,
) : ViewModel() {

    val navigationEvents: SingleLiveEvent<NavigationAction> = SingleLiveEvent()

    private val mutablePermissionEvents = SingleLiveEvent<Unit>()
    val permissionEvents: SingleLiveEvent<Unit> = mutablePermissionEvents

    /**
     * Onboarding is needed until both flags are true. A missing key reads as false, so a fresh
     * install always needs it. The cast throws for any other UserRepository implementation.
     */
    fun needsOnboarding(): Boolean {
        val repository = userRepository as UserRepositoryImpl
        return !repository.sharedPreferencesUtil.preferences.getBoolean("ON_BOARDING_SEEN", false) ||
            !repository.sharedPreferencesUtil.preferences.getBoolean("TOS_ACCEPTED", false)
    }

    /** Set when the stored terms are older than the current ones: MainActivity shows the terms again. */
    val termsUpdateRequired = MutableLiveData<Boolean>()

    /** Set when the what's-new sheet is due: MainActivity opens it. */
    val whatsNewDue = MutableLiveData<Boolean>()

    /**
     * Called when a start-up modal (user refresh, e-mail confirmation) is done: the next one in
     * line is the notification permission rationale, which [checkPermission] decides on.
     */
    fun showNextModal() {
        checkPermission()
    }

    private val mutableShowNotificationRationale = MutableLiveData<Boolean>()
    val showNotificationRationale: LiveData<Boolean> = mutableShowNotificationRationale

    fun checkPermission() {
        viewModelScope.launch {
            // viewModelScope cancels this wait and the check if the view model is cleared first.
            delay(3000)

            // The notification prompt is shown on the third app opening while the permission is still missing
            val showPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                (initUser.userRepository as UserRepositoryImpl)
                    .sharedPreferencesUtil.preferences.getInt("APP_OPENING", 0) == 3 &&
                    ContextCompat.checkSelfPermission(
                        initUser.context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
            } else {
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions
                // never prompt.
                false
            }

            // The result is delivered through showNotificationRationale, not permissionEvents.
            mutableShowNotificationRationale.value = showPermission
        }
    }

    companion object
}
