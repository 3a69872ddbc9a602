/*
 * Fills the screen with a card-coloured surface and passes onEvent and navController unchanged to
 * NotConnectedContent.
 */
package app.galvinor.callbacks

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import be.evletor.mivb.mobile.galvinor.viewmodels.GalvinorNoAccountViewModel

import theme.AppColors

/** The signed-out wallet's body: the not-connected card, 16 from the sides and below the top bar. */
@Composable
fun NotConnectedScaffold(
    onEvent: (GalvinorNoAccountViewModel.Event) -> Unit,
    navController: NavController,
    paddingValues: PaddingValues,
) {
    val padding = 16.dp
    // Only the top of paddingValues is used. For example, a 56 top bar places the card at 56 + 16
    // = 72, and the bottom gets no inset at all.
    Surface(
        Modifier.fillMaxSize().padding(start = padding, top = paddingValues.calculateTopPadding() + padding, end = padding),
        color = AppColors.cardColor
    ) {
        NotConnectedContent(onEvent, navController)
    }
}
