/*
 * Draws a white rounded card with an image, a title, a body text and, for some message types, a
 * full-width secondary button. Each part is picked by its own when over
 * ItinerarySearchMessageType, so the five types map to drawables and strings independently. FROM
 * and TO are prompts to fill in a place and get no button; the other types call onAction, which
 * defaults to doing nothing.
 */
package app.itinerary.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import be.evletor.mivb.mobile.core.designsystem.component.Button
import be.evletor.mivb.mobile.itinerary.ui.itinerarysearch.ItinerarySearchMessageType
import be.evletor.mivb.mobile.itinerary.ui.itinerarysearch.ItinerarySearchMessageType.ERROR
import be.evletor.mivb.mobile.itinerary.ui.itinerarysearch.ItinerarySearchMessageType.FROM
import be.evletor.mivb.mobile.itinerary.ui.itinerarysearch.ItinerarySearchMessageType.NOT_FOUND
import be.evletor.mivb.mobile.itinerary.ui.itinerarysearch.ItinerarySearchMessageType.NOT_FOUND_PMR
import be.evletor.mivb.mobile.itinerary.ui.itinerarysearch.ItinerarySearchMessageType.TO
import app.theme.AppTypography
import app.theme.AppColors as Colors

/**
 * onAction is used only by the button, so it is ignored for FROM and TO.
 */
@Composable
fun EmptyState(type: ItinerarySearchMessageType, onAction: () -> Unit = {}) {
    // FROM and TO share the same picture; each of the three other types has its own.
    val resDrawable: Int = when(type) {
        FROM -> R.drawable.empty_states
        TO -> R.drawable.empty_states
        NOT_FOUND -> R.drawable.not_found
        NOT_FOUND_PMR -> R.drawable.pmr_not_found
        ERROR -> R.drawable.error
    }

    // The 16dp padding sits outside the white background and the 24dp padding inside it, so the
    // card keeps a 16dp margin and its content a 24dp inset; children are spaced 8dp apart.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null contentDescription, accessibility services treat the image as decorative.
        Image(
            painter = painterResource(resDrawable),
            contentDescription = null
        )
        Text(
            text = stringResource(
            when (type) {
                FROM -> R.string.Iti_Search_Empty_Departure_Title
                TO -> R.string.Iti_Search_Empty_Arrival_Title
                NOT_FOUND -> R.string.Iti_Search_Empty_Itinerary_Title
                NOT_FOUND_PMR -> R.string.Iti_Search_Empty_PMR_Title
                ERROR -> R.string.Iti_Search_Empty_Error_Title
            }),
            color = Colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = AppTypography().title
        )
        Text(
            text = stringResource(
            when (type) {
                FROM -> R.string.Iti_Search_Empty_Departure_Text
                TO -> R.string.Iti_Search_Empty_Arrival_Text
                NOT_FOUND -> R.string.Iti_Search_Empty_Itinerary_Text
                // NOT_FOUND_PMR reuses the plain not-found body text; only its title and picture
                // differ.
                NOT_FOUND_PMR -> R.string.Iti_Search_Empty_Itinerary_Text
                ERROR -> R.string.Iti_Search_Empty_Error_Text
            }),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = AppTypography().body
        )
        // Only NOT_FOUND, NOT_FOUND_PMR and ERROR reach this button.
        if (type != FROM && type != TO) {
            be.evletor.mivb.mobile.core.designsystem.component.Button(
                text = stringResource(
                if (type == NOT_FOUND || type == NOT_FOUND_PMR) {
                    R.string.Iti_Search_Empty_Itinerary_Button
                } else {
                    R.string.Iti_Search_Empty_Error_Button
                }
                ),
                buttonType = be.evletor.mivb.mobile.core.designsystem.component.ButtonType.SECONDARY,
                modifier = Modifier.fillMaxWidth(),
                onClick = onAction
            )
        }
    }
}
