/*
 * Draws the login choice screen: a full-size Lottie animation with a centred column of title and
 * three buttons stacked over it, plus a loader on top while the user state is loading. The buttons
 * do no work themselves; each passes the held navController or context to a lambda supplied at
 * construction, so the caller decides what each way of logging in does. The screen reads its state
 * only from the UserState and the composition result it was built with.
 */
package login

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import be.evletor.mivb.mobile.core.designsystem.component.Size
import app.theme.AppColors as Colors
import app.theme.Typography
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import be.evletor.mivb.mobile.core.designsystem.component.MivbLoader
import be.evletor.mivb.mobile.core.designsystem.component.button
import app.account.UserState

/**
 * compositionState.value is null until the animation has loaded; reading it during composition
 * subscribes to it, so the animation appears once loading completes.
 */
class LoginScreenContent(
    private val userState: UserState,
    private val compositionState: LottieCompositionResult,
    private val onConnectEmail: (NavController) -> Unit,
    private val navController: NavController,
    private val onResumeWithoutAccount: (Context) -> Unit,
    private val onConnectFacebook: (Context) -> Unit,
    private val context: Context,
) {
    /**
     * Only the top padding from paddingValues is applied; the bottom, start and end insets are
     * ignored, so the animation can reach the bottom edge of the screen.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Children are stacked in order, so the animation drawn first serves as a backdrop and
        // later children cover it. FillHeight scales the animation to the box height while keeping
        // its aspect ratio, so depending on the screen width its sides may be cut off or leave
        // empty space.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding()),
            contentAlignment = Alignment.Center,
        ) {
            // Lottie Animation
            LottieAnimation(
                composition = compositionState.value,
                modifier = Modifier.fillMaxSize(),
                isPlaying = true,
                contentScale = ContentScale.FillHeight,
            )

            // Content Column with Padding
            Column(
                modifier = Modifier.align(Alignment.Center).padding(horizontal = 48.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Title
                Text(
                    text = stringResource(R.string.Log_Selection_LogIn_Title),
                    color = Colors.titleText,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = Typography().displayLg,
                )

                // Gap between the title and the email button; the column's 48 dp side padding
                // limits how wide the full-width buttons can get.
                Spacer(modifier = Modifier.height(8.dp))

                // Connect with Email Button
                button(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.Cre_Selection_Button_ConnectEmail),
                    size = Size.MEDIUM,
                    onClick = { onConnectEmail(navController) },
                )

                // Only the first two buttons are separated by a spacer; the resume-without-account
                // button follows the Facebook button directly.
                Spacer(modifier = Modifier.height(8.dp))

                // Connect with Facebook Button: the SDK login runs with the held context.
                button(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.Cre_Selection__Button_ConnectFacebook),
                    onClick = { onConnectFacebook(context) },
                )

                // Resume without Account Button
                button(
                    text = stringResource(R.string.Cre_Selection_Button_ResumeNoAccount),
                    type = ButtonType.UNDERLINED,
                    onClick = { onResumeWithoutAccount(context) },
                )
            }
            // Drawn only while userState.isLoading is true. As the last Box child it covers the
            // animation and the buttons.
            if (userState.isLoading) {
                // MivbLoader is given no modifier here, so its own defaults decide its size and
                // its place inside the centred Box.
                MivbLoader()
            }
        }
    }
}
