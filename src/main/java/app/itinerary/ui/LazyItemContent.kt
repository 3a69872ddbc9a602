/*
 * Holds two content lambdas set once in the constructor and renders them as the header and item of
 * a LinesStopsEntity inside a lazy list item, with 16dp of space below and none above.
 */
package app.itinerary.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class LazyItemContent {
    val headerContent: () -> Unit
    val itemContent: () -> Unit

    constructor(headerContent: () -> Unit, itemContent: () -> Unit) {
        this.headerContent = headerContent
        this.itemContent = itemContent
    }

    @Composable
    fun LazyItemScope.Content() {
        LinesStopsEntity(
            modifier = Modifier.padding(top = 0.dp, bottom = 16.0.dp),
            header = headerContent,
            item = itemContent
        )
    }
}
