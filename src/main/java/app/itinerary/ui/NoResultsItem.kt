package app.itinerary.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.ui.itinerarysearch.SectionTitle
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2

/**
 * This lazy-list item shows the no-results text as a section title.
 */
internal val NoResultsItem: @Composable LazyItemScope.() -> Unit = {
    SectionTitle(i2_2.b(R.string.Iti_Search_Results_Else))
}
