package be.evletor.mivb.mobile.line.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import be.evletor.mivb.mobile.line.presentation.LinesEvent

// Keeps the selected tab in sync with the page the pager settled on.
private fun selectTab(
    pagerState: PagerState,
    selectedTabIndex: MutableIntState,
    onEvent: (LinesEvent) -> Unit
) {
    selectedTabIndex.intValue = pagerState.currentPage

    onEvent(
        LinesEvent.TabSelected(pagerState.currentPage)
    )
}


/**
 * The reverse of selectTab: moves the pager to the selected tab. It suspends until the animation
 * ends, so run it in a coroutine.
 */
private suspend fun scrollToSelectedTab(
    pagerState: PagerState,
    selectedTabIndex: MutableIntState
) {
    pagerState.animateScrollToPage(
        selectedTabIndex.intValue
    )
}
