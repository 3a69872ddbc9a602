/*
 * Builds the itinerary options screen. ItineraryOptionsRoot gets a Hilt view model, links its
 * refresh to a lifecycle callback, reads its UI state and passes that state and the view model's
 * onEvent to ItineraryOptionsContent. The content puts three sections in a column under a top bar:
 * route preference, operators and transport modes. Each section takes checked flags from
 * state.itineraryOptions, and the operator and mode sections also take enabled flags from the
 * state. User changes go back as ItineraryOptionsEvent through the same onEvent lambda, and both
 * back paths send ItineraryOptionsChanged before popping the back stack.
 */
package be.evletor.mivb.mobile.itinerary.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.presentation.ItineraryOptionsEvent
import be.evletor.mivb.mobile.itinerary.presentation.ItineraryOptionsViewModel
import be.evletor.mivb.mobile.itinerary.presentation.ItineraryPreference
import theme.AppTypography
import app.theme.AppColors as Colors
import app.itinerary3.ModesFlowRow
import app.itinerary3.OperatorsFlowRow
import app.itinerary3.PreferenceChooser
import app.util3.ItineraryOptionsState
import lifecycleeffects.LifecycleEffectCallback

@Composable
fun ItineraryOptionsRoot(
    controller: NavController
) {
    // hiltViewModel resolves the view model from the current ViewModelStoreOwner, which under
    // Navigation Compose is the back stack entry. The same instance therefore survives
    // recomposition and configuration changes while this entry stays on the stack.
    val viewModel = hiltViewModel<ItineraryOptionsViewModel>()
    // The view model's refresh is handed to LifecycleEffectCallback as its callback, so that
    // component decides when a reload happens. The state read on the next line shows a reload only
    // after the callback has run and the screen recomposes.
    LifecycleEffectCallback({ viewModel.refresh() })
    val uiState = viewModel.getUiState()
    // Passing the state and a method reference, not the view model, lets the content be composed
    // with any state and event handler.
    ItineraryOptionsContent(
        state = uiState,
        onEvent = viewModel::onEvent,
        controller = controller
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ItineraryOptionsContent(
    state: ItineraryOptionsState,
    onEvent: (ItineraryOptionsEvent)->Unit,
    controller: NavController
) {
    // rememberTopAppBarState keeps the bar's scroll state across recompositions. The pinned
    // behavior never hides the bar; it only uses the nested scroll events wired into the Scaffold
    // to change the bar's look when content scrolls under it.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    // System back is handled here so that it saves the options the same way the toolbar button does.
    BackHandler(enabled = true) {
        // Keep this body in step with
        // the toolbar button, which saves the options (ItineraryOptionsChanged) before popping.
        onEvent(ItineraryOptionsEvent.ItineraryOptionsChanged)
        // The Boolean result of popBackStack is ignored. If nothing can be popped, the save event
        // has still been sent and the screen stays.
        controller.popBackStack()
    }

    // The toolbar back button saves the options (ItineraryOptionsChanged) before popBackStack, so the view model gets the
    // event while this entry is still on the back stack.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = {
                        onEvent(ItineraryOptionsEvent.ItineraryOptionsChanged)
                        controller.popBackStack()
                    }) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                },
                scrollBehavior = scrollBehavior
            )
        },
        containerColor = Color.White
    ) { innerPadding ->
        Column (modifier = Modifier.padding(innerPadding)) {
            // The route preference section reads the stored preference (fastest, fewer changes,
            // less walking); the operator and mode sections read the on/off options.
            val preference = state.itineraryOptions.preference.second
            // Exactly one flag can be true, because the stored preference is compared with each
            // enum value in turn. If it equals ItineraryPreference.LESS_CHANGE.value, only
            // tramChecked is true. If it matches no entry, no chooser is shown checked.
            PreferencesSection(
                metroChecked = preference == ItineraryPreference.BEST.value,
                tramChecked = preference == ItineraryPreference.LESS_CHANGE.value,
                busChecked = preference == ItineraryPreference.LESS_WALK.value,
                onEvent = onEvent
            )
            // Checked comes from the second value of each option pair, while enabled comes from
            // separate state flags, so an operator can show as checked yet disabled. Both are
            // passed on unchanged.
            OperatorSection(
                deLijnChecked = state.itineraryOptions.delijn.second,
                tecChecked = state.itineraryOptions.tec.second,
                sncbChecked = state.itineraryOptions.sncb.second,
                deLijnEnabled = state.delijnEnabled,
                tecEnabled = state.tecEnabled,
                sncbEnabled = state.sncbEnabled,
                onEvent = onEvent
            )
            // The four modes follow the same split as the operators: the pair's second value gives
            // checked, and the matching state flag gives enabled.
            TransportTypeSection(
                metroChecked = state.itineraryOptions.metro.second,
                metroEnabled = state.metroEnabled,
                tramChecked = state.itineraryOptions.tram.second,
                tramEnabled = state.tramEnabled,
                busChecked = state.itineraryOptions.bus.second,
                busEnabled = state.busEnabled,
                trainChecked = state.itineraryOptions.train.second,
                trainEnabled = state.trainEnabled,
                onEvent = onEvent
            )
        }
    }
}

@Composable
fun PreferencesSection(
    metroChecked: Boolean,
    tramChecked: Boolean,
    busChecked: Boolean,
    onEvent: (ItineraryOptionsEvent)->Unit
) {
    val title = stringResource(R.string.Iti_ItineraryOptions_PreferencesItinerary)

    // The 16dp spacing separates the header from the chooser list. The choosers inside the inner
    // Column have no extra gap.
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(
            text = title,
            color = Colors.textPrimary,
            fontWeight = FontWeight.Bold,
            style = AppTypography().title
        )
        Column {
            // Choosers appear in enum declaration order. The when has no else branch, so adding an
            // ItineraryPreference constant fails to compile here until it is mapped, and the call
            // site above then needs a matching flag.
            ItineraryPreference.entries.forEach { preference ->
                PreferenceChooser(
                    checked = when (preference) {
                        ItineraryPreference.BEST -> metroChecked
                        ItineraryPreference.LESS_CHANGE -> tramChecked
                        ItineraryPreference.LESS_WALK -> busChecked
                    },
                    preference = preference,
                    onEvent = onEvent
                )
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OperatorSection(
    deLijnChecked: Boolean,
    tecChecked: Boolean,
    sncbChecked: Boolean,
    deLijnEnabled: Boolean,
    tecEnabled: Boolean,
    sncbEnabled: Boolean,
    onEvent: (ItineraryOptionsEvent)->Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text (
            text = stringResource(R.string.Multimodal_Filter_Header_Operator),
            color = Colors.textPrimary,
            fontWeight = FontWeight.Bold,
            style = AppTypography().title
        )
        // Whatever OperatorsFlowRow emits is placed by this FlowRow, which wraps onto new lines
        // when the width runs out and keeps 8dp gaps in both directions.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // onEvent is passed as onChange, so each toggle goes straight to the view model; the
            // screen saves only through ItineraryOptionsChanged on back.
            OperatorsFlowRow(
                deLijnChecked = deLijnChecked,
                deLijnEnabled = deLijnEnabled,
                onChange = onEvent,
                tecChecked = tecChecked,
                tecEnabled = tecEnabled,
                sncbChecked = sncbChecked,
                sncbEnabled = sncbEnabled
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TransportTypeSection(
    metroChecked: Boolean,
    metroEnabled: Boolean,
    tramChecked: Boolean,
    tramEnabled: Boolean,
    busChecked: Boolean,
    busEnabled: Boolean,
    trainChecked: Boolean,
    trainEnabled: Boolean,
    onEvent: (ItineraryOptionsEvent)->Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(
            text = stringResource(R.string.Gen_TransportType),
            color = Colors.textPrimary,
            fontWeight = FontWeight.Bold,
            style = AppTypography().title
        )
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Mode toggles reach the view model through the same onEvent lambda, with the same 8dp
            // wrapping layout as the operators.
            ModesFlowRow(
                metroChecked = metroChecked,
                metroEnabled = metroEnabled,
                onChange = onEvent,
                tramChecked = tramChecked,
                tramEnabled = tramEnabled,
                busChecked = busChecked,
                busEnabled = busEnabled,
                trainChecked = trainChecked,
                trainEnabled = trainEnabled
            )
        }
    }
}

@Composable
fun AccessibilityNotGuaranteedWarning() {
    val title = stringResource(R.string.Iti_ItineraryOptions_AccessibilityNotGuarantee_Title)
    val subtitle = stringResource(R.string.Iti_ItineraryOptions_AccessibilityNotGuarantee_Subtitle)

    // The clip comes before the background, so the background is cut to the rounded shape. The
    // padding comes after the background, so the background also covers the padded area.
    // RoundedCornerShape(5) is a percentage of the shorter side: a row 80dp tall gets 4dp corners.
    Row  (
        modifier = Modifier
            .clip(RoundedCornerShape(5))
            .background(Colors.warningBackground)
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .fillMaxWidth()
    ) {
        // The tint replaces the drawable's own colors with the warning icon color, whatever the
        // resource contains.
        Image(
            painter = painterResource(R.drawable.ico_warning_filled),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(Colors.warningIcon)
        )
        // This fixed 16dp gap keeps the text clear of the 24dp icon. The Column takes the rest of
        // the row width.
        Spacer(modifier = Modifier.width(16.dp))
        // The title is bold in the title style and the subtitle is normal weight in the body
        // style, both in the primary text color, stacked with no extra spacing.
        Column {
            Text (
                text = title,
                color = Colors.textPrimary,
                fontWeight = FontWeight.Bold,
                style = AppTypography().title
            )
            Text (
                text = subtitle,
                color = Colors.textPrimary,
                fontWeight = FontWeight.Normal,
                style = AppTypography().body
            )
        }
    }
}
