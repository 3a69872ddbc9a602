/*
 * Builds the itinerary search screen: a form for origin, destination and time, with the state of
 * the search shown under it. A root composable reads the selected places from
 * PlaceSelectionViewModel and the search state from ItinerarySearchViewModel. It starts a search
 * when the places change, collects navigation effects only while the lifecycle is STARTED, and
 * passes everything to ItinerarySearchContent. The content keeps local flags for the time picker
 * and accessibility sheets. The place fields navigate to the place search with an isDestination
 * argument, and the swap button both animates the fields and sends SwapPlaces to the selection
 * view model.
 */
package be.evletor.mivb.mobile.itinerary.ui.itinerarysearch

import android.content.Context
import app.itinerary.state.IdleState
import app.itinerary.state.LoadingState as SearchLoading
import app.itinerary.ui.AccessibilityNoticeContent
import app.itinerary.ui.EmptyState
import app.itinerary.ui.SearchLoadingContent
import app.itinerary.ui.ToItineraryOptionsAction
import be.evletor.mivb.mobile.common.ItineraryCard
import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.SearchState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import app.constants.SelectedPlaces
import app.itinerary.state.ItinerarySearchState
import app.itinerary.ui.ItinerarySearchEffectHandler
import app.itinerary.ui.ItinerarySearchToSearchPlaceAction
import app.theme.Typography
import app.util2.showTimePicker
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.TimeType
import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.ItinerarySearchEvent
import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.ItinerarySearchUiState
import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.ItinerarySearchViewModel
import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.SearchEvent
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionEvent
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionViewModel
import effects.OnLifecycleEvent
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import placeselection.PlaceSelectionState
import theme.AppColors
import theme.ScreenBackground

@Composable
fun ItinerarySearchScreenRoot(
    placeSelectionViewModel: PlaceSelectionViewModel,
    navController: NavController,
    viewModel: ItinerarySearchViewModel = hiltViewModel(),
) {
    // Held as Compose state, so each new selection recomposes the form and restarts the effect
    // keyed on its value.
    val selectedPlaces = placeSelectionViewModel.state.collectAsState()
    // Keyed on the whole SelectedPlaces value, so each new value runs observeSelectedPlaces again;
    // a recomposition with an equal value starts no new search.
    LaunchedEffect(selectedPlaces.value) {
        observeSelectedPlaces(viewModel, selectedPlaces)
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so collection is set up once per owner; collectEffects keeps
    // this coroutine suspended for as long as the effect lives.
    LaunchedEffect(lifecycleOwner) {
        collectEffects(lifecycleOwner, viewModel.effects, navController)
    }
    // The screen itself: the form of the selected places and the state of the search.
    ItinerarySearchContent(
        controller = navController,
        origin = selectedPlaces.value.from,
        destination = selectedPlaces.value.to,
        searchState = viewModel.state.collectAsState().value,
        onEvent = viewModel::onEvent,
        onPlaceSelectionEvent = PlaceSelectionEventCallback(receiver = placeSelectionViewModel),
    )
}

// Starts an itinerary search once both the origin and the destination are selected.
fun observeSelectedPlaces(
    viewModel: ItinerarySearchViewModel,
    selected: State<SelectedPlaces>,
) {
    // While either place is null nothing is sent, so a half-filled form stays idle. Both values
    // are read again from the same State after the check.
    if (selected.value.from != null && selected.value.to != null) {
        viewModel.onEvent(
            SearchEvent.SearchItinerary(
                from = selected.value.from!!,
                to = selected.value.to!!,
            ),
        )
    }
}

// Forwards the view model's effects to the navigation handler.
suspend fun collectEffects(
    lifecycleOwner: LifecycleOwner,
    effects: Flow<*>,
    controller: NavController,
) {
    // Collection starts each time the owner reaches STARTED and is cancelled when it drops below,
    // so effects are not handled while the screen is stopped. The call returns only once the
    // lifecycle is destroyed or the coroutine is cancelled.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        effects.collect(ItinerarySearchEffectHandler(controller))
    }
}

/**
 * A clickable row showing a label, a thin divider and the chosen value, or the hint when no value
 * is set.
 */
@Composable
fun LabeledPlaceField(
    modifier: Modifier,
    label: String,
    hint: String,
    value: String?,
    onClick: () -> Unit
) {
    // Example: label "From", value null, hint "Choose a place" gives "From, Choose a place", which
    // replaces what screen readers would otherwise read from the children.
    val description = "$label, ${value ?: hint}"

    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .background(color = Color.LightGray, shape = RoundedCornerShape(10.dp))
            .clickable(
                role = Role.Button,
                onClick = onClick
            )
            // The whole field is read as a single element by screen readers
            .semantics(mergeDescendants = true) {
                contentDescription = description
            }
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.widthIn(min = 20.dp),
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography().textSm
        )

        // Vertical separator, hidden from screen readers
        Spacer(
            modifier = Modifier
                .width(1.dp)
                .fillMaxHeight()
                .background(Color.DarkGray)
                .clearAndSetSemantics { }
        )

        // A null value shows the hint in the smaller style, so a placeholder looks different from
        // a real selection.
        Text(
            text = value ?: hint,
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = if (value != null) Typography().textMd else Typography().textSm
        )
    }
}

/**
 * Two stacked place fields with a swap button drawn over their right side. The swapped flag lives
 * only in this composable, not in a view model.
 */
@Composable
fun ItinerarySearchFields(
    origin: Place?,
    destination: Place?,
    controller: NavController,
    onSwapClicked: () -> Unit
) {
    val density = LocalDensity.current
    // Kept with remember only, so it starts again at false whenever this composable leaves
    // composition.
    var swapped: Boolean by remember { mutableStateOf(false) }
    val padding: Dp = 12.dp
    val fieldHeight: Dp = 60.dp

    // Vertical distance between the two fields, used to animate their exchange
    val swapOffset: Float = with(density) { (fieldHeight + padding).toPx() }
    // Springs between 0 and 1. At density 2.0 the offset is (60 + 12) dp = 144 px, so at progress
    // 0.5 the upper field has moved down 72 px and the lower one up 72 px, and at 1 they have
    // traded slots.
    val swapProgress by animateFloatAsState(
        targetValue = if (swapped) 1f else 0f,
        animationSpec = spring(stiffness = 400f, visibilityThreshold = 0.001f),
        label = "swapProgress"
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(padding)
        ) {

            // Départ
            LabeledPlaceField(
                modifier = Modifier
                    .height(fieldHeight)
                    .offset { IntOffset(x = 0, y = (swapOffset * swapProgress).roundToInt()) },
                label = stringResource(if (swapped) R.string.Iti_ItineraryResults_To else R.string.Iti_ItineraryResults_From),
                hint = stringResource(if (swapped) R.string.Iti_ItineraryResults_Label_To else R.string.Iti_ItineraryResults_Label_From),
                value = if (!swapped) {
                    // When not swapped, this field shows and edits the origin, so its click opens the
                    // place search for the origin (isDestination=false).
                    origin?.getName()
                } else {
                    // When swapped, this field has slid into the lower slot, so it shows the
                    // destination.
                    destination?.getName()
                },
                onClick = { controller.navigate(ItinerarySearchToSearchPlaceAction().apply { arguments["isDestination"] = swapped }) },
            )

            // Arrivée
            LabeledPlaceField(
                modifier = Modifier
                    .height(fieldHeight)
                    .offset { IntOffset(x = 0, y = -(swapOffset * swapProgress).roundToInt()) },
                label = stringResource(if (!swapped) R.string.Iti_ItineraryResults_To else R.string.Iti_ItineraryResults_From),
                hint = stringResource(if (!swapped) R.string.Iti_ItineraryResults_Label_To else R.string.Iti_ItineraryResults_Label_From),
                value = if (!swapped) {
                    destination?.getName()
                } else {
                    // When swapped, this field has moved to the upper slot and shows the origin,
                    // so its click opens the place search for the origin.
                    origin?.getName()
                },
                onClick = { controller.navigate(ItinerarySearchToSearchPlaceAction().apply { arguments["isDestination"] = !swapped }) }
            )
        }

        // The tap flips the local animation and also calls onSwapClicked, which the content turns
        // into SwapPlaces for the selection view model.
        IconButton(
            onClick = {
                swapped = !swapped
                onSwapClicked()
            },
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 8.dp)
                .size(80.dp),
            enabled = origin != null || destination != null,
        ) {
            Icon(
                painter = painterResource(R.drawable.swap),
                contentDescription = stringResource(R.string.Iti_ItineraryResults_Reverse),
                modifier = Modifier.rotate(180f * swapProgress)
            )
        }
    }
}

/**
 * Lays out the top bar, the search form and the result area, and owns the sheet flags that the
 * form and the result list set.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ItinerarySearchContent(
    controller: NavController,
    origin: Place?,
    destination: Place?,
    searchState: ItinerarySearchState,
    onEvent: (ItinerarySearchEvent) -> Unit,
    onPlaceSelectionEvent: (PlaceSelectionEvent) -> Unit
) {
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    var departureSheetOpen: Boolean by remember { mutableStateOf(false) }
    // skipPartiallyExpanded makes the time sheet open fully, with no half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The sheet is composed only while it is requested. A dismiss request and a confirmed time
    // both close it.
    if (departureSheetOpen) {
        ModalBottomSheet(
            onDismissRequest = { departureSheetOpen = false },
            sheetState = sheetState
        ) {
            // The picker starts from the current date and time type; a confirmed choice is sent as
            // DateSelected before the sheet closes.
            showTimePicker(searchState.date, searchState.time) { date, timeType ->
                onEvent(ItinerarySearchEvent.DateSelected(date, timeType))
                departureSheetOpen = false
            }
        }
    }
    // The step-free notice's more-info button opens the accessibility notice; its button closes it.
    var pmrInfoOpen: Boolean by remember { mutableStateOf(false) }
    if (pmrInfoOpen) {
        ModalBottomSheet(onDismissRequest = { pmrInfoOpen = false }) {
            AccessibilityNoticeContent { pmrInfoOpen = false }
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { controller.popBackStack() }) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                },
                // the options icon opens the itinerary options
                actions = {
                    IconButton(onClick = { controller.navigate(ToItineraryOptionsAction()) }) {
                        Icon(painterResource(R.drawable.ico_options), stringResource(R.string.general_options))
                    }
                },
                scrollBehavior = scrollBehavior
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxWidth()
        ) {
            // Barre de recherche (départ / arrivée)
            ItinerarySearchForm(
                controller = controller,
                origin = origin,
                destination = destination,
                timeType = searchState.time,
                date = searchState.date,
                onSwapClicked = { onPlaceSelectionEvent(PlaceSelectionEvent.SwapPlaces) },
                onDepartureClick = { departureSheetOpen = true },
            )
            // Under the form, what the search has come to (as app.itinerary.ui.ItinerarySearchContent
            // lays it out): the place still to choose, the loader, no result, an error, or the list.
            when (val result = searchState.searchResult) {
                // With both places set, the idle case draws nothing under the form. Origin is
                // checked first, so when both are missing the FROM message is shown.
                IdleState -> when {
                    origin == null -> EmptyState(ItinerarySearchMessageType.FROM)
                    destination == null -> EmptyState(ItinerarySearchMessageType.TO)
                }
                // LoadingState is imported under this alias.
                SearchLoading -> SearchLoadingContent()
                is SearchState.Empty -> EmptyState(
                    if (result.displayPmrView) ItinerarySearchMessageType.NOT_FOUND_PMR else ItinerarySearchMessageType.NOT_FOUND
                ) { controller.navigateUp() }
                is SearchState.Error -> EmptyState(ItinerarySearchMessageType.ERROR) { onEvent(ItinerarySearchEvent.Retry) }
                is SearchState.Success -> PmrNotice(
                    itinerarySearchEvent = onEvent,
                    uiState = ItinerarySearchUiState.Content(
                        listOfNotNull(result.itineraries.preferredItinerary) + result.itineraries.otherItineraries,
                        result.itineraries.displayPmrView
                    ),
                    onClosePmrViewClicked = { onEvent(ItinerarySearchEvent.PmrNoticeClosed) },
                    onPmrMoreInfoClicked = { pmrInfoOpen = true },
                )
            }
        }
    }
}

/**
 * A second entry point that receives the place itself, initialises the selection through
 * OnLifecycleEvent and reads the search view model's uiState.
 */
@Composable
fun ItinerarySearchScreenRoot(
    controller: NavController,
    model: PlaceSelectionViewModel,
    place: Place?,
    searchViewModel: ItinerarySearchViewModel = hiltViewModel()
) {
    // Collected only while the lifecycle is at least STARTED, so the selection is not observed
    // while the screen is stopped.
    val state: PlaceSelectionState by model.state.collectAsStateWithLifecycle()

    val context: Context = LocalContext.current

    // The lambda sends Init with the current context and the given place to the selection view
    // model.
    OnLifecycleEvent({ model.onEvent(PlaceSelectionEvent.Init(context, place)) })

    // A new search is started whenever the departure or the arrival changes
    LaunchedEffect(state.from, state.to) {
        // A LaunchedEffect also runs on first composition, so the initial pair of places is sent
        // too, not only later changes.
        searchViewModel.onEvent(ItinerarySearchEvent.PlacesChanged(state.from, state.to))
    }

    val lifecycleOwner = LocalLifecycleOwner.current

    // récupération de l'état de l'itinéraire
    val searchState: ItinerarySearchState = searchViewModel.uiState.collectAsStateWithLifecycle().value

    val navigationEvents = searchViewModel.effects
    val lifecycle = lifecycleOwner.lifecycle
    // Restarted only if the effects flow or the lifecycle object changes; otherwise one collector
    // serves the whole time on screen.
    LaunchedEffect(navigationEvents, lifecycle) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            navigationEvents.collect(ItinerarySearchEffectHandler(controller))
        }
    }

    // This is the same content as the other entry point, but place selection events go straight to
    // model::onEvent.
    ItinerarySearchContent(
        controller = controller,
        origin = state.from,
        destination = state.to,
        searchState = searchState,
        onEvent = searchViewModel::onEvent,
        onPlaceSelectionEvent = model::onEvent,
    )
}

/**
 * The place fields stacked over a row with the time type and the date. Both texts open the same
 * time sheet through onDepartureClick.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ItinerarySearchForm(
    controller: NavController,
    origin: Place?,
    destination: Place?,
    timeType: TimeType,
    date: Date,
    onSwapClicked: () -> Unit,
    onDepartureClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(ScreenBackground)
            .padding(start = 32.dp, end = 32.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        ItinerarySearchFields(
            origin = origin,
            destination = destination,
            controller = controller,
            onSwapClicked = onSwapClicked
        )

        // date / heure
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Both values are shown through toString; the FlowRow puts the date on a new line when
            // the width cannot hold both.
            Text(
                text = timeType.toString(),
                modifier = Modifier.clickable(onClick = onDepartureClick)
            )
            Text(
                text = date.toString(),
                modifier = Modifier.clickable(onClick = onDepartureClick)
            )
        }
    }
}

/**
 * A lazy list that holds an optional step-free notice row first, then one card per itinerary in
 * the order given.
 */
@Composable
fun PmrNotice(
    itinerarySearchEvent: (ItinerarySearchEvent) -> Unit,
    uiState: ItinerarySearchUiState.Content,
    onClosePmrViewClicked: () -> Unit,
    onPmrMoreInfoClicked: () -> Unit
) {
    LazyColumn(
        modifier = Modifier.padding(16.dp)
    ) {
        // The notice row exists only while isPmrViewVisible; the close button only calls back, so
        // the row goes away once the state passed in changes.
        if (uiState.isPmrViewVisible) {
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = onPmrMoreInfoClicked) {
                        Text(text = stringResource(R.string.Com_PRM_CouTitre))
                    }
                    IconButton(onClick = onClosePmrViewClicked) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = null
                        )
                    }
                }
            }
        }

        // Each card click sends ItineraryClicked carrying that card's itinerary.
        items(uiState.itineraries) { itinerary ->
            ItineraryCard(itinerary) { itinerarySearchEvent(ItinerarySearchEvent.ItineraryClicked(itinerary)) }
        }
    }
}

/**
 * A title text in the theme's title colour, medium weight, with 16 dp of space below.
 */
@Composable
fun SectionTitle(
    text: String
) {
    Text(
        text = text,
        modifier = Modifier
            .padding(bottom = 16.dp),
        color = AppColors.titleColor,
        fontWeight = FontWeight.Medium,
        style = Typography().textMd
    )
}
