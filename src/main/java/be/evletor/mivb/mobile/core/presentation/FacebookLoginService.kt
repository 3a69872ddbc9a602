package be.evletor.mivb.mobile.core.presentation

import androidx.activity.result.ActivityResultRegistryOwner
import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Runs the Facebook SDK login (e-mail and public profile) from the fragment when there is one,
 * else from the activity-result owner, and waits for its result: true once the SDK has a current
 * access token, false when the user cancelled. An SDK error calls onError and gives false.
 */
suspend fun facebookLoginService(
    fragment: Fragment?,
    owner: ActivityResultRegistryOwner,
    callbackManager: CallbackManager,
    onError: suspend () -> Unit,
): Boolean {
    val loginManager = LoginManager.getInstance()
    val loggedIn = suspendCancellableCoroutine<Boolean?> { continuation ->
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) = continuation.resume(true)
            override fun onCancel() = continuation.resume(false)
            override fun onError(error: FacebookException) = continuation.resume(null)
        })
        continuation.invokeOnCancellation { loginManager.unregisterCallback(callbackManager) }
        val permissions = listOf("email", "public_profile")
        if (fragment != null) {
            loginManager.logInWithReadPermissions(fragment, callbackManager, permissions)
        } else {
            loginManager.logInWithReadPermissions(owner, callbackManager, permissions)
        }
    }
    loginManager.unregisterCallback(callbackManager)
    if (loggedIn == null) onError()
    return loggedIn == true
}
