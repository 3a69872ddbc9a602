package app.di2

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import be.evletor.mivb.mobile.MainActivity

/**
 * Compose content of MainActivity's modal layer. Kind 0 shows MainComposableFactory with 0 (the
 * notification permission rationale), kind 1 MainScreenContent (the newsletter dialog), and any
 * other kind MainComposableFactory with 1 (the e-mail confirmation screen). The layer is see-through
 * so the screen stays visible behind the modal.
 */
@Composable
fun MainActivityContent(activity: MainActivity, kind: Int) {
    Scaffold(containerColor = Color.Transparent) { innerPadding ->
        when (kind) {
            0 -> MainComposableFactory(activity, 0)(innerPadding)
            1 -> MainScreenContent(activity)(innerPadding)
            else -> MainComposableFactory(activity, 1)(innerPadding)
        }
    }
}
