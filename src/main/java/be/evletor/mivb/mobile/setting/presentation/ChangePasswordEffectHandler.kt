/*
 * Turns change-password events into side effects. LoadingState navigates up and then logs a
 * ConfirmPasswordChange analytics event with Success set to true. IdleState logs the same event
 * with Success set to false and does not navigate.
 */
package be.evletor.mivb.mobile.setting.presentation

import android.content.Context
import androidx.navigation.NavController
import app.core.common.AnalyticsEvents
import kotlinx.coroutines.flow.FlowCollector

class ChangePasswordEffectHandler constructor(
    private val context: Context,
    private val navController: NavController
) : FlowCollector<ChangePasswordViewModel.Event> {
    override suspend fun emit(value: ChangePasswordViewModel.Event) {
        when (value) {
            IdleState -> {
                AnalyticsEvents.sendEvent(
                    context,
                    "ConfirmPasswordChange",
                    hashMapOf("Success" to false.toString())
                )
            }

            LoadingState -> {
                // The screen is left before the analytics call runs, while the IdleState branch
                // keeps the user where they are.
                navController.navigateUp()
                AnalyticsEvents.sendEvent(
                    context,
                    "ConfirmPasswordChange",
                    hashMapOf("Success" to true.toString())
                )
            }
        }
    }

}
