/*
 * Maps an integer action code to one navigation step on the given NavController when the callback
 * fires. Depending on the code, invoke calls navigateBack, hands a directions or args object to
 * q(), pops back to the wallet dashboard, returns through ValidationNavHelper, or calls s(). The
 * code is fixed at construction, so an instance takes the same branch every time it is invoked.
 */
package app.navigation

import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.email_validation.ui.navigateBack
import app.di2.FilteredSearchArgs
import app.util2.ValidationNavHelper
import callback.ActionCallback
import navigation.a_2
import settings.NavActionPermission

class NavigationAction(
    val navController: NavController,
    val actionKind: Int
) : ActionCallback {
    override fun invoke() {

        when (actionKind) {
            0 -> {
                navigateBack(navController)
            }
            // 1 and 2 share this branch; 4, 8, 13, 15, 19, 21 and the else branch each repeat the
            // same s() call.
            1, 2 -> {
                navController.s()
            }
            3 -> {
                // Action ids come from the generated R class, so deleting that id from the
                // resources breaks this line at compile time.
                val direction =
                    a_2(R.id.action_myProfileFragment_to_changePasswordFragment)
                navController.q(direction)
            }
            4 -> {
                navController.s()
            }
            5, 6 -> {
                val direction = app.stop.ui.StopsToFavoritesAction()
                navController.q(direction)
            }
            7 -> {
                val direction = app.stop.ui.StopsToFilteredSearchAction()
                navController.q(direction)
            }
            8 -> {
                navController.s()
            }
            9, 10 -> {
                // With inclusive false, popBackStack pops down to walletDashboardFragment and
                // keeps it; if that destination isn't on the stack, nothing is popped and the
                // false result is ignored.
                navController.popBackStack(R.id.walletDashboardFragment, false)
            }
            11 -> {
                val direction =
                    a_2(R.id.action_ticketDetailFragment_to_galvinorTutorialFragment)
                navController.q(direction)
            }
            12 -> {
                val direction =
                    a_2(R.id.action_galvinorWalletFragment_to_galvinorPurchaseFragment)
                navController.q(direction)
            }
            13 -> {
                navController.s()
            }
            14 -> {
                val direction =
                    a_2(R.id.action_galvinorWalletFragment_to_galvinorPaymentHistoryFragment)
                navController.q(direction)
            }
            15 -> {
                navController.s()
            }
            16, 17 -> {
                val direction = app.line.ui.LinesToFavoritesDirections()
                navController.q(direction)
            }
            18 -> {
                // This branch passes a FilteredSearchArgs carrying "SEARCH_LINE" rather than an
                // action id wrapped by a_2.
                val direction = FilteredSearchArgs("SEARCH_LINE")
                navController.q(direction)
            }
            19 -> {
                navController.s()
            }
            20 -> {
                // Opened from onboarding: leave through the validation helper, otherwise just pop.
                navController.h()?.a()?.getString("originFragment").let {
                    if (it == "OnBoardingFragment") {
                        ValidationNavHelper.popBackStackWithResult(
                            navController,
                            "KEY_VALIDATION_DISCARD"
                        )
                    } else {
                        navController.s()
                    }
                }
            }
            21 -> {
                navController.s()
            }
            22 -> {
                val direction = a_2(R.id.action_loginFragment_to_forgotPasswordFragment)
                navController.q(direction)
            }
            23 -> {
                val direction = a_2(R.id.action_settingsFragment_to_accessibilityFragment)
                navController.q(direction)
            }
            24 -> {
                val direction = a_2(R.id.action_settingsFragment_to_myProfileFragment)
                navController.q(direction)
            }
            25 -> {
                val direction = a_2(R.id.action_settingsFragment_to_preferencesFragment)
                navController.q(direction)
            }
            26 -> {
                // Built directly, unlike code 27, which reaches permissionFragment through a_2 and
                // an action id.
                val direction = NavActionPermission()
                navController.q(direction)
            }
            27 -> {
                val direction = a_2(R.id.action_settingsFragment_to_permissionFragment)
                navController.q(direction)
            }
            28 -> {
                val direction = a_2(R.id.action_settingsFragment_to_lostAndFoundFragment)
                navController.q(direction)
            }
            else -> {
                navController.s()
            }
        }


    }
}
