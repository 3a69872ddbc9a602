/*
 * Provides four fixed pieces of composable content as SlotContent objects, which can be passed
 * wherever a composable lambda with no parameters is expected. Each object stores only an integer,
 * and invoke() picks what to draw from it on every composition: a warning image, an edit icon, or
 * one of two placeholder layouts built from colored boxes. The companion constants name the
 * indices 0 to 3 so callers can refer to each variant without repeating the number.
 */
package app.stop.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import be.evletor.mivb.mobile.R

import app.theme.AppColors as Colors

// Composable slot contents, selected by index.
class SlotContent(val index: Int) : @Composable () -> Unit {

    /**
     * Shared instances, one for each branch of invoke(); SlotContent is a plain class, so two
     * objects with the same index are still distinct objects.
     */
    companion object {
        val WARNING_ALERT = SlotContent(0)
        val EDIT_BUTTON = SlotContent(1)
        val TWO_LEVEL_LAYOUT = SlotContent(2)
        val PLAIN_LAYOUT = SlotContent(3)
    }

    @Composable
    override fun invoke() {
        // Any index other than 0, 1 or 2 falls to the else branch, so PLAIN_LAYOUT and values such
        // as SlotContent(7) or SlotContent(-1) all draw the same plain placeholder.
        when (index) {
            0 -> {
                // The warning image has a content description for screen readers and a fixed 32dp
                // size whatever space the slot offers.
                Image(
                    painter = painterResource(id = R.drawable.ico_warning_button),
                    contentDescription = stringResource(R.string.alert),
                    modifier = Modifier.size(32.dp)
                )
            }

            1 -> {
                // No size modifier is given, so the edit icon uses the Icon default size; its
                // accessibility description is the second positional argument.
                Icon(
                    painterResource(id = R.drawable.ico_edit),
                    stringResource(R.string.accessibility_edit_button),
                    tint = Colors.iconTint
                )
            }

            2 -> {
                // Placeholder header row followed by two cards of two placeholder rows each
                Column(modifier = Modifier.padding(12.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The header row is 32 + 4 + 32 + 8 + 219 = 295dp wide, plus the 12dp
                        // column padding on each side.
                        Box(modifier = Modifier.size(32.dp).background(Colors.placeholderCircle, CircleShape))

                        Spacer(modifier = Modifier.width(4.dp))

                        // Padding is applied after background, so the drawn square stays 32dp; it
                        // would only inset content, and this box has none.
                        Box(
                            modifier = Modifier
                                .size(32.dp)
                                .background(Colors.placeholderBar, RoundedCornerShape(4.dp))
                                .padding(8.dp)
                        )

                        Spacer(modifier = Modifier.width(8.dp))

                        Box(
                            modifier = Modifier
                                .size(219.dp, 12.dp)
                                .background(Colors.placeholderBar, RoundedCornerShape(4.dp))
                        )
                    }

                    Spacer(modifier = Modifier.height(12.dp))

                    Row {
                        // A spacer follows every card, the last included, so the row ends with a
                        // trailing 8dp gap after the second card.
                        for (i in 0 until 2) {
                            Column(
                                modifier = Modifier
                                    .background(Colors.cardBackground, RoundedCornerShape(4.dp))
                                    .padding(12.dp)
                            ) {
                                for (j in 0 until 2) {
                                    // Skipping the spacer before the first row leaves gaps only
                                    // between rows: two rows give one 4dp gap.
                                    if (j != 0) {
                                        Spacer(modifier = Modifier.height(4.dp))
                                    }

                                    Row {
                                        Box(
                                            modifier = Modifier
                                                .size(12.dp)
                                                .background(Colors.placeholderItem, RectangleShape)
                                        )

                                        Spacer(modifier = Modifier.width(8.dp))

                                        Box(
                                            modifier = Modifier
                                                .size(48.dp, 12.dp)
                                                .background(Colors.placeholderItem, RectangleShape)
                                        )
                                    }
                                }
                            }

                            Spacer(modifier = Modifier.width(8.dp))
                        }
                    }
                }
            }

            else -> {
                // Placeholder title bar followed by two rows of a circle and two squares
                Column(
                    modifier = Modifier.padding(
                        horizontal = 12.dp,
                        vertical = 20.dp
                    )
                ) {
                    // Same 219dp by 12dp bar as in the two-level header.
                    Box(
                        modifier = Modifier
                            .size(219.dp, 12.dp)
                            .background(Colors.placeholderBar, RoundedCornerShape(4.dp))
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    Column {
                        // Two rows with one 8dp gap between them, using the same first-iteration
                        // check as the card rows above.
                        for (i in 0 until 2) {
                            if (i != 0) {
                                Spacer(modifier = Modifier.height(8.dp))
                            }

                            Row {
                                Box(
                                    modifier = Modifier
                                        .size(32.dp)
                                        .background(Colors.placeholderCircle, CircleShape)
                                )

                                // The spacer comes before each square, so a row reads circle, gap,
                                // square, gap, square: 32 + 4 + 32 + 4 + 32 = 104dp wide.
                                for (j in 0 until 2) {
                                    Spacer(modifier = Modifier.width(4.dp))

                                    Box(
                                        modifier = Modifier
                                            .size(32.dp)
                                            .background(Colors.placeholderBar, RoundedCornerShape(4.dp))
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
