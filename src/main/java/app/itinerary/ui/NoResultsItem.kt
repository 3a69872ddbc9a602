/*
 * Lazy-list item that renders one section title from the Iti_Search_Results_Else string.
 */
package app.itinerary.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.ui.itinerarysearch.SectionTitle
import androidx.compose.ui.res.stringResource

internal val NoResultsItem: @Composable LazyItemScope.() -> Unit = {
    SectionTitle(stringResource(R.string.Iti_Search_Results_Else))
}
