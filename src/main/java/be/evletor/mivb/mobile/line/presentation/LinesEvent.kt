/*
 * Lists the user actions and the resume signal that the lines screen passes to
 * LinesViewModel.onEvent, each carrying the data it needs.
 */
package be.evletor.mivb.mobile.line.presentation

import be.evletor.mivb.mobile.line.domain.Line

sealed class LinesEvent {
    object OnResume : LinesEvent()
    data class FavoriteLineClicked(val line: Line) : LinesEvent()
    data class NewsClicked(val url: String) : LinesEvent()
    object SeeMoreOrLessClick : LinesEvent()
    data class TabSelected(val index: Int) : LinesEvent()
}
