/*
 * Draws a not-connected state as a Compose layout that is called with the scaffold padding: an
 * illustrated white panel holding a mock card, then a centered icon, title, subtitle and two
 * buttons. An outer Box stacks a cropped illustration behind the main Column, and an inner Box
 * stacks a border image over the bottom of the card mock-up, whose value fields show dashes. Both
 * buttons pass the constructor's navController into onActionClick, so the caller's lambda decides
 * where to navigate. The class keeps no state of its own, so each recomposition rebuilds the same
 * tree from its two constructor values.
 */
package app.contract.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.AppButton
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType

import app.theme.AppColors
import app.theme.AppTypography

/**
 * Screen content shown in place of the BELTEFEN card while the user is not connected,
 * with an empty card placeholder and log-in / sign-up buttons.
 */
class BeltefenNotConnectedContent(
    val onActionClick: (NavController) -> Unit,
    val navController: NavController,
) {

    /**
     * The operator lets an instance be called like a composable, as content(padding). Only the top
     * inset of padding is read, and 16dp is added to it; the sides use a fixed 16dp and no bottom
     * padding is applied.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Modifier order matters here. Padding comes first so the shadow, clip and fill all sit
        // inside the inset. Shadow comes before clip so the shadow is not clipped away. Background
        // follows clip so the white fill takes the rounded corners.
        Box(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = padding.calculateTopPadding() + 16.dp,
                    end = 16.dp,
                )
                .shadow(elevation = 8.dp, shape = RoundedCornerShape(12.dp), spotColor = Color.Black)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
        ) {
            // Declared first in the Box, so it is drawn beneath the Column. Crop keeps the aspect
            // ratio and trims any overflow, anchored at the bottom center.
            Image(
                painter = painterResource(R.drawable.card_bg_illu),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomCenter),
                contentScale = ContentScale.Crop
            )
            // Drawn on top of the illustration; horizontal centering lines up the icon, texts and
            // buttons, whose widths differ.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Stacks the border image over the card mock-up instead of placing it below.
                Box {
                    // clearAndSetSemantics with an empty block drops the semantics of this whole
                    // subtree, so screen readers skip the mock card's logo, labels and dashes.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(AppColors.cardBackground)
                            .clearAndSetSemantics { }
                    ) {
                        // requiredHeight ignores incoming constraints and fixes the row at 44dp.
                        // The padding is applied inside that, leaving 44 − 2 × 16 = 12dp of height
                        // for the logo and text.
                        Row(
                            modifier = Modifier.requiredHeight(44.dp).padding(16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(R.drawable.logo_beltefen),
                                contentDescription = null
                            )
                            Spacer(modifier = Modifier.width(16.dp))
                            // weight(1f) gives this text all the row width left after the logo and
                            // the 16dp spacer.
                            Text(
                                text = "",
                                modifier = Modifier.weight(1f),
                                color = Color.White,
                                fontWeight = FontWeight.SemiBold,
                                style = AppTypography().displaySm
                            )
                        }
                        Spacer(modifier = Modifier.height(32.dp))
                        Text(
                            text = stringResource(R.string.Wal_BeltefenCards_Card_CardExpiration),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = Color.White
                        )
                        Text(
                            text = "-",
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = Color.White,
                            fontWeight = FontWeight.SemiBold,
                            style = AppTypography().displaySm
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = stringResource(R.string.Wal_BeltefenCards_CardNumber),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = Color.White
                        )
                        // The 32dp bottom padding extends the card's coloured area below the last
                        // field, where the bottom-aligned border image is drawn.
                        Text(
                            text = "-",
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
                            color = Color.White,
                            fontWeight = FontWeight.SemiBold,
                            style = AppTypography().displaySm
                        )
                    }
                    // Declared after the Column, so it draws over the card's bottom edge.
                    // FillWidth scales it to the Box width, which the full-width Column sets.
                    Image(
                        painter = painterResource(R.drawable.beltefen_border),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        contentScale = ContentScale.FillWidth
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
                Image(
                    painter = painterResource(R.drawable.ico_people_dashed_circle),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.height(8.dp))
                // textAlign Center keeps wrapped lines centered; the Column only centers the Text
                // element as a whole.
                Text(
                    text = stringResource(R.string.Gen_NotConnected),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = AppColors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = AppTypography().displaySm
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.Gen_NotConnected_Subtitle),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    textAlign = TextAlign.Center,
                    style = AppTypography().textMd
                )
                Spacer(modifier = Modifier.height(16.dp))
                // fillMaxWidth comes before padding, so the button spans the panel width minus
                // 16dp on each side.
                AppButton(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    text = stringResource(R.string.Gen_LogIn),
                    type = ButtonType.PRIMARY,
                    onClick = { onActionClick(navController) }
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Calls onActionClick with the same navController as the log-in button. The extra
                // 16dp at the bottom keeps it off the panel's lower edge.
                AppButton(
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    text = stringResource(R.string.Gen_SignUp),
                    type = ButtonType.SECONDARY,
                    onClick = { onActionClick(navController) }
                )
            }
        }
    }
}
