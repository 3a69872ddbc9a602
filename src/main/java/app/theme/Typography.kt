package app.theme

import androidx.compose.ui.text.TextStyle

import app.util2.sp

/**
 * Display styles use brusselineFamily at 30, 22 and 18 sp; text styles use interFamily at 16, 14
 * and 12 sp. Any default can be overridden per instance.
 */
data class Typography(
    // Display styles
    val DisplayLg: TextStyle = TextStyle(
        fontFamily = brusselineFamily,
        fontSize = 30.sp
    ),
    val DisplayMd: TextStyle = TextStyle(
        fontFamily = brusselineFamily,
        fontSize = 22.sp
    ),
    val DisplaySm: TextStyle = TextStyle(
        fontFamily = brusselineFamily,
        fontSize = 18.sp
    ),
    
    // Text styles
    val TextLg: TextStyle = TextStyle(
        fontFamily = interFamily,
        fontSize = 16.sp
    ),
    val TextMd: TextStyle = TextStyle(
        fontFamily = interFamily,
        fontSize = 14.sp
    ),
    val TextSm: TextStyle = TextStyle(
        fontFamily = interFamily,
        fontSize = 12.sp
    )
)
