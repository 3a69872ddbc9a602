/*
 * Draws a full-width, tappable row with a tinted icon followed by one line of medium-weight text,
 * and calls onClick when the row is tapped. The color parameter tints only the icon; the text
 * keeps the theme's textMd style.
 */
package app.search.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppColors as Colors
import app.theme.Typography

@Composable
fun ActionButton(
    @DrawableRes drawable: Int,
    text: String,
    color: Color = Colors.colorG,
    onClick: () -> Unit
){
    // Clickable and merged semantics sit on the whole row, so icon and label are reached as a
    // single button described by the text; padding comes after clickable, so the padded area is
    // part of the touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(role = Role.Button, onClick = onClick)
            .semantics(mergeDescendants = true) { contentDescription = text }
            .padding(vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ){
        Icon(
            painter = painterResource(drawable),
            contentDescription = "",
            tint = color,
        )
        Text(
            text = text,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography().textMd)
    }
}
