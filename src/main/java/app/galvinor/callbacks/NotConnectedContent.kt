/*
 * Builds the signed-out card as one white, rounded, centred column whose pieces stack in call
 * order. The two button handlers are the only paths that leave the card. Each handler first passes
 * its event to the caller's onNavigate and only then calls navController, so the caller always
 * learns of the click before navigation starts.
 */
package app.galvinor.callbacks

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import app.di2.SignUpNavAction
import app.util2.ActionFactory
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import be.evletor.mivb.mobile.core.designsystem.component.PrimaryButton
import be.evletor.mivb.mobile.galvinor.ui.GalvinorHeader
import be.evletor.mivb.mobile.galvinor.viewmodels.GalvinorNoAccountViewModel
import be.evletor.mivb.mobile.galvinor.viewmodels.LoginButtonClicked
import be.evletor.mivb.mobile.galvinor.viewmodels.SignupButtonClicked

import theme.AppColors
import theme.AppTypography

/**
 * Draws the not-connected card: a header, an icon, a title, a subtitle, then log-in and sign-up
 * buttons. Each button reports its click through onNavigate, then opens its screen.
 */
@Composable
fun NotConnectedContent(
    onNavigate: (GalvinorNoAccountViewModel.Event) -> Unit,
    navController: NavController,
) {
    // This one 16 value sets the corner shape, the inner padding, the side padding of both texts
    // and the gap under the icon.
    val padding = 16.dp
    // Modifier order matters here. clip comes before background, so the white fill takes the
    // rounded corners. padding comes after background, so the 16 inset falls inside the white area
    // instead of outside it.
    Column(
        Modifier.clip(RoundedCornerShape(padding)).background(Color.White).padding(padding).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GalvinorHeader()
        Spacer(Modifier.height(padding))
        // A null content description makes accessibility services skip the icon.
        Image(painterResource(R.drawable.ico_people_dashed_circle), null)
        Text(
            stringResource(R.string.Gen_NotConnected),
            Modifier.padding(start = padding, top = 8.dp, end = padding),
            color = AppColors.titleColor,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = AppTypography().title
        )
        Text(
            stringResource(R.string.Gen_NotConnected_Subtitle),
            Modifier.padding(start = padding, top = 4.dp, end = padding, bottom = 8.dp),
            color = AppColors.textColor,
            textAlign = TextAlign.Center,
            style = AppTypography().body
        )
        // remember, keyed on onNavigate and navController, keeps the same lambda across
        // recompositions. It builds a new one only when either key changes, so PrimaryButton gets
        // a stable onClick.
        val onLogIn = remember(onNavigate, navController) {
            { onNavigate(LoginButtonClicked); navController.navigate(ActionFactory.loginDirections()) }
        }
        PrimaryButton(Modifier.fillMaxWidth(), stringResource(R.string.Gen_LogIn), onClick = onLogIn)
        Spacer(Modifier.height(8.dp))
        // This uses the same keys as onLogIn. Sign-up navigates with a fresh SignUpNavAction
        // instance, not with directions from ActionFactory.
        val onSignUp = remember(onNavigate, navController) {
            { onNavigate(SignupButtonClicked); navController.navigate(SignUpNavAction()) }
        }
        // ButtonType.SECONDARY sets sign-up apart from the log-in button above it.
        PrimaryButton(Modifier.fillMaxWidth(), stringResource(R.string.Gen_SignUp), ButtonType.SECONDARY, onClick = onSignUp)
    }
}
