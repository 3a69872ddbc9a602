package app.theme

/** The text styles under the name some screens use. */
typealias AppTypography = Typography

/** The palette roles of theme.AppColors, under this package. */
typealias AppColors = theme.AppColors
