package theme

import androidx.compose.ui.graphics.Color

// Roles of the app palette (the colours of app.theme.Colors): blue 0077C0 for actions and focus, the
// grey scale for borders, dividers and muted text, near-black 101828 for text, red F04438 for errors,
// orange F79009 for warnings.

val TextColor = Color(0xFF101828)
val PrimaryTextColor = Color(0xFF101828)
val SubtitleTextColor = Color(0xFF6D7380)
val PlaceholderColor = Color(0xFF9FA1A9)
val AccentColor = Color(0xFF0077C0)
val ActionTextColor = Color(0xFF0077C0)
val BorderColor = Color(0xFFD9D9DD)
val FieldBorderColor = Color(0xFFD9D9DD)
val DividerColor = Color(0xFFECECEE)
val DisabledColor = Color(0xFFB2B4BA)
val DisabledBackgroundColor = Color(0xFFF4F4F5)
val IconBackgroundColor = Color(0xFFF4F4F5)
val IconTint = Color(0xFF6D7380)
val ErrorColor = Color(0xFFF04438)
val ErrorBackgroundColor = Color(0xFFFEF4F3)
val WarningColor = Color(0xFFF79009)
val ScreenBackground = Color(0xFFF9F9FA)
val DialogBackgroundColor = Color(0xFFFFFFFF)
val TabRowBackground = Color(0xFFFFFFFF)
val deleteAccountColor = Color(0xFFF04438)

/** The same palette under the role names the wallet, settings and onboarding screens use. */
object AppColors {
    val textPrimary = Color(0xFF101828)
    val textColor = Color(0xFF101828)
    val titleColor = Color(0xFF101828)
    val colorAf = Color(0xFF101828)
    val textSecondary = Color(0xFF6D7380)
    val bodyColor = Color(0xFF6D7380)
    val secondary = Color(0xFF6D7380)
    val iconTint = Color(0xFF6D7380)
    val mutedColor = Color(0xFFB2B4BA)
    val accentColor = Color(0xFF0077C0)
    val brandPrimary = Color(0xFF0077C0)
    val indicatorColor = Color(0xFF0077C0)
    val progress = Color(0xFF0077C0)
    val primaryDark = Color(0xFF005F9A)
    val progressTrack = Color(0xFFE0EFF8)
    val highlight = Color(0xFFF0F7FB)
    val highlightColor = Color(0xFFF0F7FB)
    val divider = Color(0xFFECECEE)
    val cardColor = Color(0xFFFFFFFF)
    val cardBackground = Color(0xFFFFFFFF)
    val snackbarContainer = Color(0xFF404044)
    val warning = Color(0xFFF79009)
    val exclamationIconColor = Color(0xFFF79009)
}
