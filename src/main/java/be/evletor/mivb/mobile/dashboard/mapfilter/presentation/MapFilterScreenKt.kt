/*
 * Builds the map filter screen in Compose: a bar with a back arrow, a snackbar host and the
 * model's filter content. The root starts one collector of the model's events, which gets the
 * model, the snackbar host, the context and the nav controller. It also registers the model's
 * action as the screen's resume callback. Each filter entry is a full-width row that toggles as
 * one checkbox, and its switch only shows the state.
 */
@file:JvmName("MapFilterScreenKt")

package be.evletor.mivb.mobile.dashboard.mapfilter.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import lifecycleeffects.LifecycleEffectCallback as ScreenCallbacks
import mapfilter.MapFilterContent
import util.findActivity

/**
 * The default model comes from the host activity's view model store, so this screen shares one
 * instance with everything else scoped to that activity.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MapFilterScreenRoot(
    controller: NavController,
    model: MapFilterViewModel = hiltViewModel(LocalContext.current.findActivity() as MainActivity)
) {
    val ctx = LocalContext.current
    // The host state is remembered so the event collector and the SnackbarHost below use the same
    // instance across recompositions.
    val snack = remember { SnackbarHostState() }

    // Keyed on Unit, the collection starts once when the screen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        collectMapFilterEvents(model, snack, ctx, controller)
    }

    // Remembered per model, so recomposition passes the same lambda to the resume callback.
    val onAction: () -> Unit = remember(model) { { model.onAction() } }

    // Registers onAction as the resume callback.
    ScreenCallbacks(onResume = onAction)

    Scaffold(
        // The titled bar whose arrow leaves the filter.
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.multimodal_filter_title)) },
                navigationIcon = {
                    IconButton(onClick = { controller.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snack) },
        content = { pad -> MapFilterContent(model, pad) }
    )
}

@Composable
fun MapFilterItem(
    title: String,
    selected: Boolean,
    onToggle: () -> Unit
) {
    val ctx = LocalContext.current
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8))
            .toggleable(
                value = selected,
                role = Role.Checkbox,
                onValueChange = { onToggle() }
            )
            .semantics {
                contentDescription = title
                // The title and a selected or not-selected label form the row's spoken
                // description.
                stateDescription = ctx.getString(
                    if (selected) R.string.selected else R.string.not_selected
                )
            },
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        MapFilterItemContent(title, selected, onToggle)
    }
}

/** The row's title and its on/off state; the row itself takes the tap. */
@Composable
fun FlowRowScope.MapFilterItemContent(title: String, selected: Boolean, onToggle: () -> Unit) {
    // The weight gives the title all free width, so the switch sits at the row's end.
    Text(title, modifier = Modifier.weight(1f))
    // With a null onCheckedChange the switch takes no input, so a tap toggles once, through the
    // row.
    Switch(checked = selected, onCheckedChange = null)
}
