/*
 * Shows a loading card with a looping tram animation above a loading label. The animation is
 * loaded from a raw resource and remembered across recompositions. Until that load finishes, the
 * composition value is null and only the label has content to show.
 */
package app.itinerary.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import be.evletor.mivb.mobile.R

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

import app.theme.Typography

@Composable
fun SearchLoadingContent(modifier: Modifier = Modifier) {
    // This is a state holder, and its value is null until the raw animation has been parsed.
    // Reading it below makes the animation recompose once the data arrives.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loader_tram))

    // The first 16dp padding acts as an outer margin outside the grey background. The second
    // padding insets the content on the start, end and bottom only, so the animation sits flush
    // with the card's top edge.
    Column(
        modifier = modifier
            .padding(16.dp)
            .background(Color.LightGray, shape = RoundedCornerShape(8.dp))
            .padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Int.MAX_VALUE iterations keeps the animation repeating for as long as the card is shown.
        // Crop fills the 150dp height and cuts off whatever extends beyond the bounds.
        LottieAnimation(
            composition = composition.value,
            iterations = Int.MAX_VALUE,
            isPlaying = true,
            modifier = Modifier.height(150.dp),
            contentScale = ContentScale.Crop
        )
        
        // The 8dp spacedBy arrangement places this label 8dp below the animation.
        Text(
            text = stringResource(id = R.string.Iti_Search_Loading_Label1),
            fontWeight = FontWeight.Normal,
            style = Typography().textMd
        )
    }
}
