/*
 * Compose building blocks for the stop screens' sections: a title row and a pulsing placeholder
 * shown while a section loads. Neither keeps state beyond the placeholder's running animation.
 */
package be.evletor.mivb.mobile.stop.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppTypography

/** A section title with an optional action at its end. */
@Composable
internal fun SectionHeader(title: String, action: @Composable () -> Unit = {}) {
    Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        // The weight gives the title all width the action leaves, pushing the action to the row's
        // end; the default empty action leaves the title alone.
        Text(text = title, modifier = Modifier.weight(1f), style = AppTypography().displaySm)
        action()
    }
}

/** A grey placeholder that pulses while its section loads. */
@Composable
internal fun LoadingShimmer(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // The alpha runs from 0.3 to 0.8 over 800 ms and back, endlessly, while the placeholder stays
    // in composition.
    val pulse = rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = 0.3f, targetValue = 0.8f,
        animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse), label = "alpha",
    )
    // Alpha comes before background in the chain, so the grey fill and the content fade together.
    Box(modifier.alpha(pulse.value).background(Color.LightGray)) { content() }
}
