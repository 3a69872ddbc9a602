/*
 * Builds the mobile-tickets screen shown when no account is connected. GalvinorNoAccountRoot gets
 * the Hilt view model and wraps its event handler in remember. It passes that handler and the
 * NavController to GalvinorNoAccountScreen, which shows NotConnectedScaffold below a top bar.
 * GalvinorNoAccountPreview draws NotConnectedContent alone inside a styled card, with no view
 * model behind it.
 */
package be.evletor.mivb.mobile.galvinor.ui

import androidx.activity.compose.BackHandler
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import be.evletor.mivb.mobile.galvinor.viewmodels.GalvinorNoAccountViewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.rememberNavController
import be.evletor.mivb.mobile.R
import app.galvinor.callbacks.NotConnectedContent
import app.galvinor.callbacks.NotConnectedScaffold
import theme.AppColors as Colors

@Composable
fun GalvinorNoAccountPreview() {
    // Semantics are cleared, so accessibility services see the whole card, including
    // NotConnectedContent, as empty.
    Card(
        modifier = Modifier.clearAndSetSemantics { },
        colors = CardColors(
            containerColor = Colors.cardBackground,
            contentColor = Color.Unspecified,
            disabledContainerColor = Color.Unspecified,
            disabledContentColor = Colors.cardBackground,
        ),
        elevation = CardDefaults.cardElevation(),
    ) {
        // The content gets a no-op callback and a NavController created here by
        // rememberNavController, separate from the app's, so nothing it triggers reaches the real
        // back stack.
        NotConnectedContent({}, rememberNavController())
    }
}

@Composable
fun GalvinorNoAccountRoot(navController: NavController) {
    // hiltViewModel returns the instance held by the current ViewModelStoreOwner, so
    // recompositions reuse the same view model.
    val viewModel = hiltViewModel<GalvinorNoAccountViewModel>()
    // Keyed on navController, this lambda stays the same object across recompositions until the
    // controller changes.
    val onBackClick: () -> Unit = remember(navController) { { navController.popBackStack() } }
    BackHandler(enabled = false, onBack = onBackClick)
    // remember(viewModel) builds the event handler once per view model, so the screen does not get
    // a new onEvent on every recomposition.
    GalvinorNoAccountScreen(
        navController = navController,
        onEvent = remember(viewModel) { GalvinorNoAccountRootEventHandler(viewModel) },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable fun GalvinorNoAccountScreen(
    navController: NavController,
    onEvent: (GalvinorNoAccountViewModel.Event) -> Unit,
) {
    // The same behavior feeds the nestedScroll modifier below and the TopAppBar, which is how
    // content scrolling reaches the bar.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Content padding goes to NotConnectedScaffold so it lays out below the bar. The back arrow
    // pops every destination above walletDashboardFragment and keeps that fragment, since
    // inclusive is false; if it is not on the stack, nothing is popped.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            // The mobile-tickets bar: the title and a back arrow to the wallet home.
            TopAppBar(
                title = { Text(stringResource(R.string.Wal_MobileTickets_TopBar_Title)) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack(R.id.walletDashboardFragment, false) }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                scrollBehavior = scrollBehavior,
            )
        },
        containerColor = Colors.screenBackground,
        content = { padding ->
            NotConnectedScaffold(
                onEvent = onEvent,
                navController = navController,
                paddingValues = padding,
            )
        }
    )
}
