/*
 * Shows a full-screen modal bottom sheet that hosts a camera preview for QR scanning, a pulsing
 * square outline, a close button and a flashlight switch. QRCodeScanBottomSheet keeps the switch
 * value in announceFlashlightState. That value is null until the first toggle, then drives
 * FlashlightStateAnnouncement, which reads the state aloud through accessibility. The same value
 * goes to onDismiss both when the sheet is dismissed and when QRCodeSection's close button has
 * finished hiding it. The caller receives the PreviewView through onCameraCreated to attach the
 * camera.
 */
package be.evletor.mivb.mobile.galvinor.ui

import androidx.camera.view.PreviewView
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import be.evletor.mivb.mobile.R
import kotlinx.coroutines.launch
import app.theme.Typography
import kotlin.math.roundToInt

@Composable
fun FlashlightStateAnnouncement(isFlashlightOn: Boolean) {
    val view = LocalView.current
    // Announced once each time the known flashlight state changes
    val announcement =
        if (isFlashlightOn) flashlightEnabledAnnouncement() else flashlightDisabledAnnouncement()
    // Keyed on the flag, so this runs when the composable first enters composition, which is the
    // parent's first toggle, and again on every later change; the recomputed string alone never
    // triggers it.
    LaunchedEffect(isFlashlightOn) {
        view.announceForAccessibility(announcement)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QRCodeScanBottomSheet(
    isFlashlightAccessible: Boolean,
    onCameraCreated: (PreviewView) -> Unit,
    onToggleFlashLightClicked: () -> Unit,
    onDismiss: (Boolean?) -> Unit
) {
    // Null means the switch was never touched, so nothing is announced when the sheet opens and
    // onDismiss receives null.
    val announceFlashlightState = remember { mutableStateOf<Boolean?>(null) }
    // Inside run, this is the Boolean, so the announcement composable only joins composition after
    // the first toggle.
    announceFlashlightState.value?.run {
        FlashlightStateAnnouncement(this)
    }
    // Skipping the partial state makes show() expand the sheet fully.
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Keyed on isFlashlightAccessible, so show() runs on first composition and again whenever that
    // flag changes.
    LaunchedEffect(isFlashlightAccessible) {
        modalBottomSheetState.show()
    }
    // While the state reports not visible, nothing below is composed, which also removes the sheet
    // once a hide finishes.
    if (!modalBottomSheetState.isVisible) return
    ModalBottomSheet(
        onDismissRequest = { onDismiss(announceFlashlightState.value) },
        modifier = Modifier.fillMaxSize(),
        sheetState = modalBottomSheetState,
        dragHandle = {}
    ) {
        QRCodeSection(
            announceFlashlightState.value,
            modalBottomSheetState,
            onDismiss
        )
        Box(modifier = Modifier.fillMaxSize()) {
            AndroidView(
                factory = { context -> PreviewView(context).also(onCameraCreated) },
                modifier = Modifier.fillMaxSize()
            )
            SpotlightWithCorners()
            // Both null and false show the switch as off. A toggle stores the new value first,
            // which triggers the announcement, and only then calls the caller's handler.
            Switch(
                checked = announceFlashlightState.value == true,
                onCheckedChange = { toggledOn ->
                    announceFlashlightState.value = toggledOn
                    onToggleFlashLightClicked()
                },
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }
}

/**
 * Draws a square outline with rounded corners, centred horizontally and raised by padding, that
 * pulses between scale 1.0 and 1.05, for example 300dp growing to 315dp.
 */
@Composable
fun SpotlightWithCorners(
    modifier: Modifier = Modifier,
    size: Dp = 40.dp,
    padding: Dp = 48.dp,
    circleRadius: Dp = 16.dp,
    borderWidth: Dp = 2.dp,
    spotlightSize: Dp = 300.dp
) {
    val density = LocalDensity.current
    // isShrinking and scaleUpDown form a ping-pong. Each 600 ms linear leg ends in
    // finishedListener, which flips isShrinking and sets the next target: 1.05, then 1.0, then
    // 1.05 again.
    val isShrinking = remember { mutableStateOf(false) }
    val scaleUpDown = remember { mutableFloatStateOf(1.0f) }
    val scale by animateFloatAsState(
        targetValue = scaleUpDown.floatValue,
        animationSpec = tween(durationMillis = 600, easing = LinearEasing),
        label = "spotlight_pulse",
        finishedListener = {
            // Reverse the pulse each time an animation run ends
            isShrinking.value = !isShrinking.value
            scaleUpDown.floatValue = if (isShrinking.value) 1.0f else 1.05f
        }
    )
    // This starts the first leg. Without it the target stays 1.0, no animation runs and the
    // listener never fires.
    LaunchedEffect(Unit) {
        scaleUpDown.floatValue = 1.05f
    }

    Box(modifier = modifier.fillMaxSize()) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // this.size is the canvas size, not the size parameter. At density 3, 300dp is 900px,
            // and at scale 1.05 that becomes 945px.
            val spotlightPx = with(density) { spotlightSize.toPx() } * scale
            // On a 1080px-wide canvas with a 945px square, the left edge is (1080 - 945) / 2 =
            // 67.5px. The vertical position is centred the same way and then moved up by padding.
            val topLeft = Offset(
                (this.size.width - spotlightPx) / 2,
                (this.size.height - spotlightPx) / 2 - with(density) { padding.toPx() }
            )
            drawRoundRect(
                color = Color.White,
                topLeft = topLeft,
                size = Size(spotlightPx, spotlightPx),
                cornerRadius = CornerRadius(with(density) { circleRadius.toPx() }),
                style = Stroke(width = with(density) { borderWidth.toPx() })
            )
        }
        val paddingPx = density.run { padding.toPx() }
        val sizePx = density.run { size.toPx() }
        val spotlightPx = density.run { spotlightSize.toPx() }
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // This uses the unscaled spotlight size, so the box's bottom edge, at top + sizePx,
            // lines up with the unpulsed outline's top edge.
            val top = (constraints.maxHeight - spotlightPx) / 2 - paddingPx - sizePx
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset { IntOffset(0, top.roundToInt()) }
                    .size(size)
                    .scale(scale)
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QRCodeSection(
    flashlightState: Boolean?,
    modalBottomSheetState: SheetState,
    onDismiss: (Boolean?) -> Unit
) {
    // The scope is tied to this composition, so the hide animation is cancelled if the section
    // leaves it.
    val scope = rememberCoroutineScope()
    Box(modifier = Modifier.fillMaxWidth()) {
        // onDismiss waits for the hide coroutine to complete, normally or by cancellation, and
        // gets the flashlight state captured when this section was composed.
        IconButton(
            onClick = {
                scope.launch { modalBottomSheetState.hide() }
                    .invokeOnCompletion { onDismiss(flashlightState) }
            },
            modifier = Modifier.align(Alignment.TopEnd)
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
        Text(
            text = stringResource(R.string.Gen_QRCode),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 48.dp)
                .semantics { heading() },
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = Typography().title
        )
    }
}

@Composable
fun flashlightDisabledAnnouncement(): String =
    stringResource(R.string.ALT_Wal_ActivateTicket_Camera_Flashlight) + ", " +
        stringResource(R.string.Gen_Disabled)

@Composable
fun flashlightEnabledAnnouncement(): String =
    stringResource(R.string.ALT_Wal_ActivateTicket_Camera_Flashlight) + ", " +
        stringResource(R.string.Gen_Enabled)
