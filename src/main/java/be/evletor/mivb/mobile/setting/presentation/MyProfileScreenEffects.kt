package be.evletor.mivb.mobile.setting.presentation

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

suspend fun Context.runMyProfileScreenEffects(
    snackbarHostState: SnackbarHostState,
    navController: NavController,
    resultFlow: Flow<MyProfileViewModel.UiMessage>
){
    coroutineScope {
        // The previous screen asks for a confirmation snackbar through the saved state
        val savedStateHandle = navController.currentBackStackEntry?.savedStateHandle
        // A null saved state handle or a missing key both count as false, so nothing is shown.
        if(savedStateHandle?.get<Boolean>("Display Snackbar") == true){
            savedStateHandle.remove<Boolean>("Display Snackbar")
            // With Indefinite, showSnackbar stays suspended until dismissed, so it runs in its
            // own coroutine while resultFlow is collected.
            launch {
                snackbarHostState.showSnackbar(getString(R.string.Gen_ModificationSaved), duration = SnackbarDuration.Indefinite)
            }
        }
        val settingsEffectCollector = SettingsEffectCollector(snackbarHostState, this@runMyProfileScreenEffects, navController)
        resultFlow.collect(settingsEffectCollector)
    }
}
