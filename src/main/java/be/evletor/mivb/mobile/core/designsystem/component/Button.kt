/*
 * The design-system button set: enums for look and size, one Button composable that draws every
 * look on a material OutlinedButton, and thin wrappers that map their own parameters onto it.
 * Button takes its colours from the type and its height and font size from the size. It extends
 * the caller's modifier and lays out icon, text and trailing icon in a row. A wrapper forwards
 * only some parameters, so the rest keep Button's defaults.
 */
package be.evletor.mivb.mobile.core.designsystem.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AccentColor
import theme.DisabledBackgroundColor
import theme.DisabledColor
import theme.ErrorColor
import theme.TextColor

/** Look of a design-system button. */
enum class ButtonType { PRIMARY, SECONDARY, TERTIARY, NEUTRAL, DESTRUCTIVE, UNDERLINED }

/** Height and text size of a design-system button (and of the other sized components). */
enum class Size { SMALL, MEDIUM, BIG }

/** Colour family of a status chip. */
enum class ChipType { Success, Info, Warning, Neutral, Error }

/**
 * Grey fill of the NEUTRAL look, private to this file.
 */
private val neutralContainer = Color(0xFFF4F4F5)

/**
 * The design-system button: [text] with an optional leading icon ([iconResId]) and trailing icon
 * ([labelResId]); PRIMARY and DESTRUCTIVE are filled, SECONDARY is outlined, NEUTRAL is grey,
 * TERTIARY and UNDERLINED are bare text (UNDERLINED underlined). A disabled button is grey.
 */
@Composable
fun Button(
    modifier: Modifier = Modifier,
    text: String,
    buttonType: ButtonType = ButtonType.PRIMARY,
    iconResId: Int? = null,
    labelResId: Int? = null,
    enabled: Boolean = true,
    elevation: Float? = null,
    fullWidth: Boolean = false,
    size: Size = Size.MEDIUM,
    onClick: () -> Unit
) {
    // SECONDARY gives a white fill with accent text and is the only type given a border further
    // down; TERTIARY and UNDERLINED share a transparent fill and differ only by the underline.
    val (container, content) = when (buttonType) {
        ButtonType.PRIMARY -> AccentColor to Color.White
        ButtonType.DESTRUCTIVE -> ErrorColor to Color.White
        ButtonType.SECONDARY -> Color.White to AccentColor
        ButtonType.NEUTRAL -> neutralContainer to TextColor
        ButtonType.TERTIARY, ButtonType.UNDERLINED -> Color.Transparent to AccentColor
    }
    // Both values are picked from the same size, for example MEDIUM gives 40 dp and 14 sp; the
    // height is only a minimum (defaultMinSize), so larger text can grow the button.
    val height = when (size) { Size.SMALL -> 32.dp; Size.MEDIUM -> 40.dp; Size.BIG -> 48.dp }
    val fontSize = when (size) { Size.SMALL -> 12.sp; Size.MEDIUM -> 14.sp; Size.BIG -> 16.sp }
    // The caller's modifier comes first, then full width, then the shadow; elevation 4f becomes a
    // 4 dp shadow drawn in the same 8 dp rounded shape as the button, and null adds no shadow.
    var shaped = if (fullWidth) modifier.fillMaxWidth() else modifier
    if (elevation != null) shaped = shaped.shadow(elevation.dp, RoundedCornerShape(8.dp))
    // When disabled, transparent types stay transparent and only their text turns grey; the others
    // get the grey background. The null border drops OutlinedButton's own outline for every type
    // but SECONDARY. Only horizontal padding is set (12 dp for SMALL, 16 dp otherwise), so the
    // vertical padding is zero.
    OutlinedButton(
        onClick = onClick,
        modifier = shaped.defaultMinSize(minHeight = height),
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = container,
            contentColor = content,
            disabledContainerColor = if (container == Color.Transparent) Color.Transparent else DisabledBackgroundColor,
            disabledContentColor = DisabledColor
        ),
        border = if (buttonType == ButtonType.SECONDARY) BorderStroke(1.dp, if (enabled) AccentColor else DisabledColor) else null,
        contentPadding = PaddingValues(horizontal = if (size == Size.SMALL) 12.dp else 16.dp)
    ) {
        // The 8 dp gap appears only between children that are present, so a text-only button has
        // no extra space.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Icons have no content description, so accessibility services announce only the text.
            iconResId?.let { Icon(painterResource(it), contentDescription = null, modifier = Modifier.size(16.dp)) }
            Text(
                text = text,
                fontSize = fontSize,
                fontWeight = FontWeight.Medium,
                textDecoration = if (buttonType == ButtonType.UNDERLINED) TextDecoration.Underline else null
            )
            // labelResId is drawn as an icon after the text; HorizontalButton passes its rightIcon
            // here.
            labelResId?.let { Icon(painterResource(it), contentDescription = null, modifier = Modifier.size(16.dp)) }
        }
    }
}

/** The button under the name the settings, e-mail validation and card screens use. */
@Composable
fun AppButton(modifier: Modifier = Modifier, text: String, type: ButtonType = ButtonType.PRIMARY, icon: Int? = null, onClick: () -> Unit) =
    Button(modifier = modifier, text = text, buttonType = type, iconResId = icon, onClick = onClick)

/**
 * Forwards only the type, so the size stays MEDIUM and the button is always enabled.
 */
@Composable
fun STIButton(modifier: Modifier = Modifier, text: String, type: ButtonType = ButtonType.PRIMARY, onClick: () -> Unit) =
    Button(modifier = modifier, text = text, buttonType = type, onClick = onClick)

/**
 * Any ButtonType can be passed; PRIMARY is only the default.
 */
@Composable
fun PrimaryButton(modifier: Modifier = Modifier, text: String, buttonType: ButtonType = ButtonType.PRIMARY, enabled: Boolean = true, onClick: () -> Unit) =
    Button(modifier = modifier, text = text, buttonType = buttonType, enabled = enabled, onClick = onClick)

/** A full-width row button with an optional icon on the right. */
@Composable
fun HorizontalButton(
    modifier: Modifier = Modifier,
    label: String,
    buttonType: ButtonType = ButtonType.PRIMARY,
    rightIcon: Int? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) = Button(modifier = modifier, text = label, buttonType = buttonType, labelResId = rightIcon, enabled = enabled, fullWidth = true, onClick = onClick)

/** Outlined (SECONDARY) or filled (PRIMARY) button with a leading icon. */
@Composable
fun ActionButton(modifier: Modifier = Modifier, text: String, icon: Int? = null, outlined: Boolean = false, size: Size = Size.MEDIUM, onClick: () -> Unit) =
    Button(modifier = modifier, text = text, buttonType = if (outlined) ButtonType.SECONDARY else ButtonType.PRIMARY, iconResId = icon, size = size, onClick = onClick)

/** Bare text button with a leading icon. */
@Composable
fun IconTextButton(modifier: Modifier = Modifier, text: String, icon: Int, size: Size = Size.MEDIUM, onClick: () -> Unit) =
    Button(modifier = modifier, text = text, buttonType = ButtonType.TERTIARY, iconResId = icon, size = size, onClick = onClick)

/**
 * Like STIButton, but it also forwards size and enabled.
 */
@Composable
fun button(modifier: Modifier = Modifier, text: String, type: ButtonType = ButtonType.PRIMARY, size: Size = Size.MEDIUM, enabled: Boolean = true, onClick: () -> Unit) =
    Button(modifier = modifier, text = text, buttonType = type, size = size, enabled = enabled, onClick = onClick)
