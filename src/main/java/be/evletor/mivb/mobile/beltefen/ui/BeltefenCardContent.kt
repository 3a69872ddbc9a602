/*
 * Draws one card inside a ConstraintLayout: a column with logo, name, expiry and card number above
 * an action button, a border image sized to that column, and, for non-placeholder cards, an issuer
 * logo in the border's top-end corner. The column's child semantics are replaced by one
 * description, so a screen reader reads the card as a single label. An expired card gets a warning
 * icon, an expired suffix and a greyscale issuer logo. A placeholder card centres its button and
 * has no issuer logo.
 */
package be.evletor.mivb.mobile.beltefen.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.beltefen.domain.model.Issuer
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import be.evletor.mivb.mobile.beltefen.domain.model.Type
import be.evletor.mivb.mobile.beltefen.domain.model.fullName
import app.theme.Typography
import theme.WarningColor
import util.formatDate

@Composable
fun ConstraintLayoutScope.BeltefenCardContent(
    context: Context,
    beltefen: Beltefen,
    onCardClick: () -> Unit
) {
    // The border and issuer references are constrained later but read the card and border
    // positions, so their links depend on these names staying matched.
    val (card, button, border, issuer) = createRefs()
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clearAndSetSemantics {
                // context.getString is used because this lambda is not composable and
                // stringResource cannot be called here; with a null id the text reads "<name>,
                // <card number label> -".
                contentDescription = beltefen.fullName() + ", " +
                    context.getString(R.string.Wal_BeltefenCards_CardNumber) + " " + (beltefen.id ?: "-")
            }
            .constrainAs(card) {
                top.linkTo(parent.top)
                // The column ends at the button's top, so it always stays above the button.
                bottom.linkTo(button.top)
            }) {
            Row(
                modifier = Modifier.height(44.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the PERSO type gets the full logo; every other type shows the basic one.
                Image(
                    painter = if (beltefen.type == Type.PERSO) painterResource(
                        id = R.drawable.logo_beltefen
                    )
                    else painterResource(id = R.drawable.logo_beltefen_basic), contentDescription = null
                )
                Spacer(modifier = Modifier.width(16.dp))
                // weight(1F) gives the name all row width left after the logo and the 16dp spacer,
                // so a long name wraps instead of pushing out of the row.
                Text(
                    text = beltefen.fullName(), modifier = Modifier.weight(1F), color = Color.White,
                    fontWeight = FontWeight.SemiBold, style = Typography().displayMd
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = stringResource(R.string.Wal_BeltefenCards_Card_CardExpiration),
                color = Color.White
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The warning icon and its spacer exist only for expired cards, so the date starts
                // at the row edge otherwise.
                if (beltefen.isExpired) {
                    Icon(
                        painter = painterResource(id = R.drawable.ico_exclamation),
                        contentDescription = null, modifier = Modifier.size(12.dp),
                        tint = WarningColor
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                // A null result from formatDate shows "-" instead of a date.
                val expiration = beltefen.expirationDate.formatDate() ?: "-"
                // For an expired card the text becomes "<date> <expired label>"; otherwise the
                // date stands alone.
                val expiredSuffix =
                    if (beltefen.isExpired) " " + stringResource(R.string.ALT_Wal_Expired_Feminine) else ""
                Text(
                    text = expiration + expiredSuffix,
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    style = Typography().displayMd
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.Wal_BeltefenCards_CardNumber),
                color = Color.White
            )
            Text(
                text = beltefen.id ?: "-",
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                style = Typography().displayMd
            )
        }
        BeltefenActionButton(
            modifier = Modifier.constrainAs(button) {
                bottom.linkTo(parent.bottom)
                // A placeholder centres the button; any other card aligns it to the start edge.
                if (beltefen.isPlaceHolder) {
                    centerHorizontallyTo(parent)
                } else {
                    start.linkTo(parent.start)
                }
            }, beltefen = beltefen, onCardClick = onCardClick)
        Image(
            painter = painterResource(id = R.drawable.beltefen_border),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier.constrainAs(border) {
                // The border only gets top and bottom links, so its height follows the card column
                // and ContentScale.Fit keeps its aspect ratio.
                top.linkTo(card.top)
                bottom.linkTo(card.bottom)
            })
        if (!beltefen.isPlaceHolder) {
            // The when covers each Issuer value; NONE shares the STIB icon.
            val icon = when (beltefen.issuer) {
                Issuer.STIB, Issuer.NONE -> R.drawable.icon_company_stib
                Issuer.TEC -> R.drawable.icon_company_tec
                Issuer.DELIJN -> R.drawable.icon_company_lijn
                Issuer.SNCB -> R.drawable.icon_company_sncb
                Issuer.INTERPARKING -> R.drawable.icon_company_interparking
            }
            // Expired cards show the issuer logo in grey
            val colorFilter = if (beltefen.isExpired) {
                ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
            } else {
                null
            }
            Image(
                painter = painterResource(id = icon), contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .constrainAs(issuer) {
                        // Placed on the border's top-end corner, so the logo moves with the border
                        // rather than with the parent.
                        top.linkTo(border.top)
                        end.linkTo(border.end)
                    },
                colorFilter = colorFilter
            )
        }

}
