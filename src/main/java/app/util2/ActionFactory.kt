package app.util2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import be.evletor.mivb.mobile.R

/** Navigation to the login options screen, from wherever the app asks the user to log in. */
object ActionFactory {
    @JvmStatic
    fun loginDirections(): NavDirections = ActionOnlyNavDirections(R.id.loginOptionsFragment)

    /** From MainActivity's FRAGMENT_TO_DISPLAY extra. */
    @JvmStatic
    fun loginAction(): NavDirections = loginDirections()

    /** The "connect" button of the favourites screen. */
    @JvmStatic
    fun connectAction(): NavDirections = loginDirections()

    /** The login button of the onboarding account page. */
    @JvmStatic
    fun create(): NavDirections = loginDirections()
}
