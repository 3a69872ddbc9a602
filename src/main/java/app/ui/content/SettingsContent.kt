/*
 * Returns a single composable lambda that renders one of several settings widgets, all bound to
 * one MutableState<Boolean>. caseId is captured when the lambda is built, so a given lambda always
 * renders the same branch. The branches read enabledState.value during composition and recompose
 * whenever it changes. The two OK-button branches only ever write false to the state. The
 * crossfade branches pass the state object itself to SettingsToggleContent, each with its own
 * index.
 */
package app.ui.content

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.ui.flashlightDisabledLabel
import be.evletor.mivb.mobile.galvinor.ui.flashlightEnabledLabel
import be.evletor.mivb.mobile.setting.presentation.SettingsToggleContent

// Content lambdas driven by the same boolean state, selected by caseId.
fun settingsContent(
    enabledState: MutableState<Boolean>,
    caseId: Int,
): @Composable () -> Unit =
    {
        when (caseId) {
            0 -> {
                // remember has no keys, so the first click handler is kept across recompositions.
                // That handler writes false to the enabledState that was captured at first
                // composition.
                val onClick = remember { { enabledState.value = false } }
                TextButton(onClick = onClick) {
                    Text(text = stringResource(android.R.string.ok))
                }
            }

            // Crossfade runs a 500 ms fade each time the boolean flips. The child ignores the
            // crossfade's target argument, so the outgoing and incoming copies both receive the
            // same state object rather than the old and new values.
            1 ->
                Crossfade(
                    targetState = enabledState.value,
                    animationSpec = tween(durationMillis = 500),
                ) {
                    SettingsToggleContent(enabledState, 0)
                }

            // This branch matches case 1 except for the index passed, which is 1 here and 0 there.
            2 ->
                Crossfade(
                    targetState = enabledState.value,
                    animationSpec = tween(durationMillis = 500),
                ) {
                    SettingsToggleContent(enabledState, 1)
                }

            // Swaps between a checked image when true and an empty radio image when false, with no
            // animation, click handling or description.
            3 ->
                Image(
                    painter =
                        painterResource(
                            if (enabledState.value) {
                                R.drawable.ico_check_blue_background
                            } else {
                                R.drawable.ico_radio_button_empty
                            },
                        ),
                    contentDescription = null,
                )

            4 -> {
                val painter = painterResource(R.drawable.ico_flashlight)
                // Unlike the image case, this icon's description follows the state, choosing the
                // enabled or the disabled label.
                val contentDescription =
                    if (enabledState.value) {
                        flashlightEnabledLabel()
                    } else {
                        flashlightDisabledLabel()
                    }
                val modifier = Modifier.size(20.dp)
                Icon(
                    painter = painter,
                    contentDescription = contentDescription,
                    modifier = modifier,
                )
            }

            // This is the same crossfade pattern as cases 1 and 2, using index 2.
            5 ->
                Crossfade(
                    targetState = enabledState.value,
                    animationSpec = tween(durationMillis = 500),
                ) {
                    SettingsToggleContent(enabledState, 2)
                }

            // This branch behaves exactly like case 0.
            6 -> {
                val onClick = remember { { enabledState.value = false } }
                TextButton(onClick = onClick) {
                    Text(text = stringResource(android.R.string.ok))
                }
            }

            else ->
                Crossfade(
                    targetState = enabledState.value,
                    animationSpec = tween(durationMillis = 500),
                ) {
                    // Every caseId not listed above, including negative values, falls through here
                    // and uses index 3.
                    SettingsToggleContent(enabledState, 3)
                }
        }
    }
