package app.util2

import androidx.navigation.NavController

/**
 * Results of the login, sign-up, terms and validation screens: a screen leaves by putting
 * `key = true` in the saved state of the screen below it and popping itself; that screen reads it
 * back with [getSavedStateValue].
 */
object ValidationNavHelper {
    /** Puts `key = true` on the previous back stack entry, then pops the current one. */
    @JvmStatic
    fun sendResult(navController: NavController, key: String) {
        navController.previousBackStackEntry?.savedStateHandle?.set(key, true)
        navController.popBackStack()
    }

    @JvmStatic
    fun navigate(navController: NavController, key: String) = sendResult(navController, key)

    @JvmStatic
    fun finishWithResult(navController: NavController, key: String) = sendResult(navController, key)

    @JvmStatic
    fun navigateBackWithResult(navController: NavController, key: String) = sendResult(navController, key)

    @JvmStatic
    fun popBackStackWithResult(navController: NavController, key: String) = sendResult(navController, key)

    /** The result a screen above left for the current screen, or null. */
    @JvmStatic
    fun getSavedStateValue(navController: NavController, key: String): Boolean? =
        navController.currentBackStackEntry?.savedStateHandle?.get<Boolean>(key)
}

/** The value a screen above left under [key] in the current entry's saved state, or null. */
fun <T> NavController.getSavedStateValue(key: String): T? = currentBackStackEntry?.savedStateHandle?.get<T>(key)
