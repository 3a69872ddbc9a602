/*
 * Collects the view model's event flow into a ChangePasswordEffectHandler built from the context
 * and nav controller, suspending until collection is cancelled.
 */
package be.evletor.mivb.mobile.setting.presentation

import android.content.Context
import androidx.navigation.NavController
import kotlinx.coroutines.flow.Flow

suspend fun Flow<ChangePasswordViewModel.Event>.collectChangePasswordEffects(
    context: Context,
    navController: NavController
) {
    collect(
        ChangePasswordEffectHandler(
            context = context,
            navController = navController
        )
    )
}
