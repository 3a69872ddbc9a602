/*
 * Runs two onboarding steps: a location permission request and a terms-of-use acceptance.
 * LocationRequestScreenRoot builds an Accompanist permission state for coarse and fine location
 * and hands it, with the two view models' event handlers, to EnableLocationPermissionScreen. That
 * screen pops itself when everything is already granted, otherwise it explains the benefits and
 * offers Resume and Decline. Resume either launches the system prompt, whose result callback in
 * the root moves to the terms route when coarse access is granted, or shows a rationale. Decline
 * goes straight to the terms route and reports the refusal. CGUScreen then shows the terms and
 * calls back on acceptance.
 */
package be.evletor.mivb.mobile.onboarding.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavOptions

import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import be.evletor.mivb.mobile.core.presentation.UserEvent
import be.evletor.mivb.mobile.core.presentation.UserViewModel
import app.banner2.LocationPermissionItem
import be.evletor.mivb.mobile.onboarding.presentation.OnBoardingEvent
import be.evletor.mivb.mobile.onboarding.presentation.OnBoardingViewModel
import be.evletor.mivb.mobile.setting.presentation.openTermsAndConditions

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.internal.mlkit_vision_barcode.t1_2

import lifecycle.BindLifecycleCallbacks
import permission.LocationPermission
import theme.AppColors
import theme.AppTypography
import util.findActivity

/**
 * Takes the user view model with the host activity as its owner, so it gets the activity-scoped
 * instance rather than one tied to this navigation destination.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LocationRequestScreenRoot(
    onBoardingViewModel: OnBoardingViewModel = hiltViewModel(),
    userViewModel: UserViewModel = hiltViewModel(LocalContext.current.findActivity() as MainActivity),
    navController: NavController,
) {
    // Each callback it dispatches is turned into OnBoardingEvent.OnBackEvent for the onboarding
    // view model.
    BindLifecycleCallbacks(dispatch = { onBoardingViewModel.onEvent(event = OnBoardingEvent.OnBackEvent) })

    // Both permissions are requested together in one system prompt, but the result handler below
    // only looks at the coarse one.
    val permissions = listOf(
        android.Manifest.permission.ACCESS_COARSE_LOCATION,
        android.Manifest.permission.ACCESS_FINE_LOCATION
    )
    val permissionState = rememberMultiplePermissionsState(
        permissions = permissions,
        // Move on to the terms screen once location access is granted.
        onPermissionsResult = { updatedPerms ->
            val grantedLocation =
                updatedPerms.getOrDefault(android.Manifest.permission.ACCESS_COARSE_LOCATION, false)

            if (grantedLocation) {
                // Popping PermissionRequest inclusively removes this screen from the back stack,
                // so Back on the terms screen does not return here. Each route to CGUEntry in this
                // file uses the same options.
                navController.navigate(
                    Destinations.CGUEntry,
                    navOptions = NavOptions.Builder()
                        .setPopUpTo(Destinations.PermissionRequest, inclusive = true)
                        .build()
                )
            }
        }
    )
    // The screen only receives callbacks, so it never touches the view models directly.
    EnableLocationPermissionScreen(
        permissionState = permissionState,
        onLocationEvent = onBoardingViewModel::onEvent,
        onUserEvent = userViewModel::onEvent,
        navController = navController,
    )
}

/**
 * Asks the user for location access.
 * [permissionState] may be null; the request screen is then always shown.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun EnableLocationPermissionScreen(
    permissionState: MultiplePermissionsState?,
    onLocationEvent: (OnBoardingEvent) -> Unit,
    onUserEvent: (UserEvent) -> Unit,
    navController: NavController,
) {
    // The flag uses plain remember and is reset on a configuration change. The code here only ever
    // sets it to true.
    val showRationale = remember { mutableStateOf(false) }

    // Nothing to ask when every permission is already granted.
    if (permissionState?.allPermissionsGranted == true) {
        // Keyed on Unit, the pop runs once when this branch enters composition, not again on every
        // recomposition. A null state never takes this branch.
        LaunchedEffect(Unit) {
            navController.popBackStack()
        }
    } else {
        // The layout stacks a fixed image, a scrollable text area and two actions at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(bottom = 8.dp),
        ) {
            Image(
                painter = painterResource(id = R.drawable.map),
                contentDescription = null,
            )
            // weight(1f) gives the scroll area all leftover height, so long text scrolls while
            // both actions below stay on screen.
            Column(modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f)
                .padding(start = 24.dp, top = 68.dp, end = 16.dp)) {
                Text(
                    text = stringResource(id = R.string.Per_Location_Title),
                    color = AppColors.primaryDark,
                    fontWeight = FontWeight.Bold,
                    style = AppTypography().displayLg,
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(id = R.string.Per_Location_Subtitle),
                    style = AppTypography().textLg,
                )
                Spacer(modifier = Modifier.height(24.dp))
                Row {
                    Icon(
                        painter = painterResource(id = R.drawable.ico_map),
                        contentDescription = null,
                        tint = AppColors.primaryDark,
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Text(
                        text = stringResource(id = R.string.Per_Location_Pros1),
                        color = AppColors.primaryDark,
                        fontWeight = FontWeight.Normal,
                        style = AppTypography().textLg,
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                Row {
                    Icon(
                        painter = painterResource(id = R.drawable.ico_station),
                        contentDescription = null,
                        tint = AppColors.primaryDark,
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Text(
                        text = stringResource(id = R.string.Per_Location_Pros2),
                        color = AppColors.primaryDark,
                        fontWeight = FontWeight.Normal,
                        style = AppTypography().textLg,
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                Row {
                    Icon(
                        painter = painterResource(id = R.drawable.ico_navigation_arrow),
                        contentDescription = null,
                        tint = AppColors.primaryDark,
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Text(
                        text = stringResource(id = R.string.Per_Location_Pros3),
                        color = AppColors.primaryDark,
                        fontWeight = FontWeight.Normal,
                        style = AppTypography().textLg,
                    )
                }
            }
            // The click branches in order. The null check comes first so the later branches can
            // use permissionState without a null check.
            t1_2.a(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                stringResource(id = R.string.Gen_Resume),
                ButtonType.PRIMARY,
                onClick = {
                    when {
                        // With no permission state there is no system prompt: the request event is
                        // still sent and the flow goes on to the terms as if the request were
                        // handled.
                        permissionState == null -> {
                            onLocationEvent(OnBoardingEvent.OnLocationPermissionRequest)
                            navController.navigate(
                                Destinations.CGUEntry,
                                navOptions = NavOptions.Builder()
                                    .setPopUpTo(Destinations.PermissionRequest, inclusive = true)
                                    .build()
                            )
                        }

                        // shouldShowRationale is false both before the first request and once the
                        // system stops offering the prompt. In both cases the request is launched,
                        // and its result reaches the onPermissionsResult callback in
                        // LocationRequestScreenRoot. When it is true, the rationale overlay is
                        // shown instead of asking again.
                        !permissionState.shouldShowRationale -> {
                            onLocationEvent(OnBoardingEvent.OnLocationPermissionRequest)
                            permissionState.launchMultiplePermissionRequest()
                        }

                        else -> showRationale.value = true
                    }
                }
            )

            Spacer(modifier = Modifier.height(8.dp))
            // Decline never asks for the permission. It navigates first, then reports the refusal
            // to the onboarding view model and to the user view model.
            t1_2.a(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                stringResource(id = R.string.Gen_Decline),
                ButtonType.SECONDARY,
                onClick = {
                    navController.navigate(
                        Destinations.CGUEntry,
                        navOptions = NavOptions.Builder()
                            .setPopUpTo(Destinations.PermissionRequest, inclusive = true)
                            .build()
                    )
                    onLocationEvent(OnBoardingEvent.OnLocationPermissionRejected)
                    onUserEvent(UserEvent.OnDeclineLocationPermissionEvent)
                }
            )
        }
    }

    // Explains why location access is needed after the system prompt was refused.
    if (showRationale.value) {
        // onRefresh launches the system prompt again, and its result goes through the same root
        // callback. With a null state the safe call makes it do nothing. onBack pops the current
        // back stack entry.
        LocationPermissionItem(
            null,
            LocationPermission(),
            onBack = {
                navController.popBackStack()
            },
            onRefresh = {
                permissionState?.launchMultiplePermissionRequest()
            }
        )
    }
}

/**
 * Passes both arguments to CGUScreen unchanged.
 */
@Composable
fun CGUScreenEntry(
    onAcceptClick: () -> Unit,
    navController: NavController,
) {
    CGUScreen(onAcceptClick, navController)
}

/**
 * Terms of use screen; [onAcceptClick] is called when the user accepts them.
 */
@Composable
fun CGUScreen(
    onAcceptClick: () -> Unit,
    navController: NavController,
) {
    // Registered but disabled, so the system back action keeps its default behaviour.
    BackHandler(enabled = false) {}

    // The context is read here because LocalContext can only be read during composition, not
    // inside the click lambda below.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.primaryDark)
            .padding(top = 32.dp)
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState()),
    ) {
        // The delegate holds null until the raw animation is loaded, and recomposes the screen
        // once it is ready.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.cgu_anim))
        LottieAnimation(
            contentScale = ContentScale.Inside,
            composition = composition,
            clipSpec = LottieClipSpec.Progress(max = 0.9f),
            modifier = Modifier
                .height(362.dp)
                .fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            modifier = Modifier.padding(horizontal = 24.dp),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = AppTypography().displayLg,
            textAlign = TextAlign.Center,
            text = stringResource(id = R.string.CGU_AcceptTo_Title)
        )
        Spacer(modifier = Modifier.height(32.dp))
        // fromHtml turns the markup in the string resource into styled spans. The clickable
        // modifier below covers the whole Text, so a tap anywhere on it opens the terms, not just
        // on a styled span.
        val str = AnnotatedString.fromHtml(stringResource(id = R.string.CGU_AcceptTo_Subtitle_TagU))
        Text(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .clickable { context.openTermsAndConditions() },
            text = str,
            color = Color.White,
            style = AppTypography().textMd,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Acceptance only invokes onAcceptClick. Any navigation after it is left to the caller.
        t1_2.a(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            stringResource(id = R.string.CGU_AcceptTo_Button_AcceptAndGo),
            ButtonType.PRIMARY,
            inverted = true,
            onClick = { onAcceptClick() },
        )
    }
}
