/*
 * Chooses the top bar's single action button from variant: 0 gives an info-icon button and any
 * other value a history-icon button, each wired to a NavigationAction on the given controller.
 */
package app.galvinor.callbacks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.navigation.NavigationAction

@Composable
internal fun RowScope.TopBarActions(variant: Int, navController: NavController) {
    return when (variant) {
        0 -> {
            // The remember keyed on navController keeps the same onClick instance across
            // recompositions and rebuilds it only when the controller changes.
            val action = remember(navController) { NavigationAction(navController, 11) }
            IconButton(onClick = action) { infoIconContent() }
        }

        else -> {
            val action = remember(navController) { NavigationAction(navController, 14) }
            IconButton(onClick = action) { historyIconContent() }
        }
    }
}
