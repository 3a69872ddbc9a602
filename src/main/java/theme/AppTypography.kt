package theme

/** The app's text styles: the same class as [app.theme.Typography]. */
typealias AppTypography = app.theme.Typography
