/*
 * Shows a centered notice that accessibility is not guaranteed, with an icon, a title, a subtitle
 * and a full-width button. The caller supplies onCloseClicked, which is passed unchanged to the
 * button as its only action, so the caller decides what pressing it does.
 */
package app.itinerary.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import be.evletor.mivb.mobile.R

import app.theme.AppColors as Colors
import app.theme.Typography

import be.evletor.mivb.mobile.core.designsystem.component.PrimaryButton

/**
 * Holds no state, so the content is the same on every recomposition and depends only on the string
 * and drawable resources and the caller's callback.
 */
@Composable
fun AccessibilityNoticeContent(onCloseClicked: () -> Unit) {
    // There is no top padding, so the circle sits directly against whatever lies above this
    // column, while 24dp insets the sides and bottom.
    Column(
        modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Modifiers apply in order, so the 10dp bottom padding sits outside the 64dp circle and
        // stays unpainted; the 32dp icon centered inside leaves a 16dp ring of background on each
        // side.
        Box(
            modifier = Modifier
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 10.dp)
                .size(64.dp)
                .background(Colors.iconBackground, CircleShape),
            content = {
                Icon (
                    painter = painterResource(id = R.drawable.ico_pmr),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp).align(Alignment.Center),
                    tint = Colors.iconTint,
                )
            }
        )

        // The 8dp bottom padding separates the title from the subtitle, and the subtitle's 24dp
        // separates it from the button.
        Text(
            text = stringResource(id = R.string.Iti_ItineraryOptions_AccessibilityNotGuarantee_Title),
            color = Colors.titleText,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = Typography().displayMd,
            modifier = Modifier.padding(bottom = 8.dp)
        )
        Text(
            text = stringResource(id = R.string.Iti_ItineraryOptions_AccessibilityNotGuarantee_Subtitle),
            color = Colors.bodyText,
            textAlign = TextAlign.Center,
            style = Typography().textMd,
            modifier = Modifier.padding(bottom = 24.dp)
        )
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.Gen_Understood),
            onClick = onCloseClicked
        )
    }

}
