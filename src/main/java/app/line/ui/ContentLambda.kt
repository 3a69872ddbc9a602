/*
 * Holds Compose content lambdas for line screens as vals, so each lambda object is created once
 * and shared by every caller. One is an edit icon. The other two are grey skeleton shapes that
 * stand in for line content while it is absent, built only from fixed sizes and placeholder
 * colours.
 */
package app.line.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.R
import app.theme.Colors

object ContentLambda {
    /**
     * Uses the accessibility string as its content description, so screen readers announce the
     * icon as an edit button.
     */
    val editIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ico_edit),
            contentDescription = stringResource(R.string.accessibility_edit_button),
            tint = Colors.iconTint
        )
    }

    /**
     * Mimics one line row from left to right: a round badge, a square icon slot, a thin coloured
     * bar and a wide text bar.
     */
    val lineRowPlaceholder: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(Colors.placeholderAccent, CircleShape)
            )
            Spacer(modifier = Modifier.width(4.dp))
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(Colors.placeholder, RoundedCornerShape(4.dp))
                    .padding(8.dp)
            )
            Spacer(modifier = Modifier.width(20.dp))
            Box(
                modifier = Modifier
                    .size(8.dp, 28.dp)
                    .background(Colors.placeholder, RoundedCornerShape(32.dp))
            )
            Spacer(modifier = Modifier.width(8.dp))
            Box(
                modifier = Modifier
                    .size(219.dp, 12.dp)
                    .background(Colors.placeholder, RoundedCornerShape(4.dp))
            )
        }
    }

    /**
     * Draws only the wide text bar, inset 12dp at the sides and 20dp above and below.
     */
    val paddedPlaceholder: @Composable () -> Unit = {
        Surface(modifier = Modifier.padding(horizontal = 12.dp, vertical = 20.dp)) {
            Box(
                modifier = Modifier
                    .size(219.dp, 12.dp)
                    .background(Colors.placeholder, RoundedCornerShape(4.dp))
            )
        }
    }
}
