package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import be.evletor.mivb.mobile.R

// The font families of Typography (Fonts.java holds the same families in Java form, which cannot
// call Compose's Font(resId, weight): its JVM name is mangled).

/** Display styles: regular and bold. */
val brusselineFamily = FontFamily(
    Font(R.font.brusseline_regular, FontWeight.Normal),
    Font(R.font.brusseline_bold, FontWeight.Bold)
)

/** Text styles: regular, bold and medium. */
val interFamily = FontFamily(
    Font(R.font.inter_regular, FontWeight.Normal),
    Font(R.font.inter_bold, FontWeight.Bold),
    Font(R.font.inter_medium, FontWeight.Medium)
)
