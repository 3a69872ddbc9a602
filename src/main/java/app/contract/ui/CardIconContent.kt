package app.contract.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.Colors
import app.theme.Typography
import be.evletor.mivb.mobile.R

/**
 * Draws one of six fixed contents chosen by index. The constants below are the only instances, and
 * any index above 4 draws the card-number example.
 */
class CardIconContent(@JvmField val index: Int) {
    @Composable
    operator fun invoke() {
        when (index) {
            // The close and edit icons are tinted black (the edit icon sits on the light card), the add icon white.
            0 -> Icon(painterResource(R.drawable.ico_cross), stringResource(R.string.common_btn_close), tint = Color.Black)
            1 -> Icon(painterResource(R.drawable.ico_plus), stringResource(R.string.ALT_Wal_BeltefenAddCard), tint = Color.White)
            // The delete title and the delete subtitle differ only in the string resource.
            2 -> Text(stringResource(R.string.Gen_DeleteCard))
            3 -> Text(stringResource(R.string.Pop_Wal_Confirmation_Delete_Subtitle))
            // EDIT_ICON draws the dots drawable, labelled with the edit string.
            4 -> Icon(painterResource(R.drawable.ico_dots), stringResource(R.string.ALT_Edit), tint = Color.Black)
            // Unlike the other text cases, this one passes a colour and a text style.
            else -> Text(stringResource(R.string.Gen_Example_CardNumber), color = Color(Colors.placeholderText.toULong()), style = Typography().textMd)
        }
    }

    companion object {
        @JvmField val CLOSE_ICON = CardIconContent(0)
        @JvmField val ADD_ICON = CardIconContent(1)
        @JvmField val DELETE_TITLE = CardIconContent(2)
        @JvmField val DELETE_SUBTITLE = CardIconContent(3)
        @JvmField val EDIT_ICON = CardIconContent(4)
        @JvmField val CARD_NUMBER_EXAMPLE = CardIconContent(5)
    }
}
