/*
 * Lays out the add-card tile inside a ConstraintLayout. Two decorative images are pinned to
 * opposite corners, and a centred column of title, subtitle and outlined button is built through
 * top-to-bottom links. The button does not call onAddClick itself: it passes that action to
 * onItemClick, so the caller controls when the add runs. Being an extension on
 * ConstraintLayoutScope, it can only be called from a ConstraintLayout's content.
 */
package be.evletor.mivb.mobile.beltefen.ui

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayoutScope
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.Size
import be.evletor.mivb.mobile.core.designsystem.component.ActionButton
import theme.SubtitleTextColor
import app.theme.Typography

@Composable
fun ConstraintLayoutScope.AddBeltefenCardContent(
    onAddClick: () -> Unit,
    onItemClick: (() -> Unit) -> Unit
) {
    // One reference per child; each constrainAs below must use a different one, or two children
    // would share constraints.
    val (upperRight, left, title, subtitle, button) = createRefs()
    Image(
        painter = painterResource(R.drawable.illu_beltefen_upper_right_part),
        contentDescription = null,
        modifier = Modifier.constrainAs(upperRight) {
            // The upper-right art and the title are both tied to the parent top, so they can
            // overlap; the title is drawn later and sits on top.
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        })
    Image(
        painter = painterResource(R.drawable.illu_beltefen_left_part),
        contentDescription = null,
        modifier = Modifier.constrainAs(left) {
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
        })
    Text(
        text = stringResource(R.string.Wal_BeltefenCards_AddCardTile_Title),
        style = Typography().displayMd,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        modifier = Modifier.constrainAs(title) {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top)
        })
    Text(
        text = stringResource(R.string.Wal_BeltefenCards_AddCardTile_Subtitle),
        style = Typography().textMd,
        color = SubtitleTextColor,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        modifier = Modifier.constrainAs(subtitle) {
            centerHorizontallyTo(parent)
            // The vertical order comes from this link and the button's link to subtitle.bottom;
            // dropping either link moves that element to the parent's top.
            top.linkTo(title.bottom)
        })
    ActionButton(
        text = stringResource(R.string.Gen_AddCardBeltefen), icon = R.drawable.ico_plus,
        outlined = true,
        size = Size.SMALL, modifier = Modifier.constrainAs(button) {
            centerHorizontallyTo(parent)
            top.linkTo(subtitle.bottom)
        },
        // The add action is handed to the caller, which decides when to run it
        onClick = { onItemClick(onAddClick) }
    )

}
