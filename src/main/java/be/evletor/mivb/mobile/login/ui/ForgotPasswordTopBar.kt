/*
 * Renders a top app bar with an empty title whose only control pops the navigation back stack; the
 * bar's container is transparent, and its collapse behaviour follows the scroll behaviour passed
 * in.
 */
package be.evletor.mivb.mobile.login.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController

/**
 * Top bar of the forgot-password screen: a back arrow over the screen's own background.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ForgotPasswordTopBar(controller: NavController?, scrollBehavior: TopAppBarScrollBehavior) {
    // A null controller is accepted, in which case the back tap does nothing.
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = { controller?.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
        scrollBehavior = scrollBehavior,
    )
}
