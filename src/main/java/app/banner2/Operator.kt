/*
 * Holds an operator's display name and an optional logo painter, null by default.
 */
package app.banner2

import androidx.compose.ui.graphics.painter.Painter

data class Operator(val name: String, val logo: Painter? = null)
