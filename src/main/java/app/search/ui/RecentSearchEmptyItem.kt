/*
 * Draws one lazy-list item that holds only the Iti_Search_Empty_RecentSearch string, styled with
 * colorAf, normal weight and the textMd style of a freshly created AppTypography.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import be.evletor.mivb.mobile.R
import theme.AppColors
import theme.AppTypography

object RecentSearchEmptyItem {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Text(
            text = stringResource(id = R.string.Iti_Search_Empty_RecentSearch),
            color = AppColors.colorAf,
            fontWeight = FontWeight.Normal,
            style = AppTypography().textMd
        )
    }
}
