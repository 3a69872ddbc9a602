/*
 * Holds the app's six Compose text styles. The three display sizes (30, 22 and 18 sp) use
 * brusselineFamily, and the three text sizes (16, 14 and 12 sp) use interFamily. Each style can be
 * replaced through the constructor, and the role-named getters map onto them.
 */
package app.theme

import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.unit.sp

data class Typography(
    // Display styles
    val displayLg: TextStyle = TextStyle(
        fontFamily = brusselineFamily,
        fontSize = 30.sp
    ),
    val displayMd: TextStyle = TextStyle(
        fontFamily = brusselineFamily,
        fontSize = 22.sp
    ),
    val displaySm: TextStyle = TextStyle(
        fontFamily = brusselineFamily,
        fontSize = 18.sp
    ),
    
    // Text styles
    val textLg: TextStyle = TextStyle(
        fontFamily = interFamily,
        fontSize = 16.sp
    ),
    val textMd: TextStyle = TextStyle(
        fontFamily = interFamily,
        fontSize = 14.sp
    ),
    val textSm: TextStyle = TextStyle(
        fontFamily = interFamily,
        fontSize = 12.sp
    )
) {
    // Role names the screens use for the same six styles
    val body: TextStyle get() = textMd
    /**
     * Getters read the property on each call, so a copy with a different textMd also changes body,
     * bodyMedium, bodyStyle and bodyMRegular.
     */
    val bodyMedium: TextStyle get() = textMd
    val bodyStyle: TextStyle get() = textMd
    val bodyMRegular: TextStyle get() = textMd
    val bodyLarge: TextStyle get() = textLg
    val labelStyle: TextStyle get() = textSm
    val textLabel: TextStyle get() = textSm
    val caption: TextStyle get() = textSm
    /**
     * Titles and headline reuse display styles: title is 18 sp by default, while titleLarge and
     * headline are 22 sp.
     */
    val title: TextStyle get() = displaySm
    val titleLarge: TextStyle get() = displayMd
    val headline: TextStyle get() = displayMd
}
