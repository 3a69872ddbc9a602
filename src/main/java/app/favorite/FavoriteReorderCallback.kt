/*
 * Drives drag-to-reorder for the favorites list: onMove swaps the entries in the adapter's lines
 * or stops list, moves the row on screen, and pushes the adapter's items into the fragment's view
 * model. When the drag ends, clearView reloads the combined favorites.
 */
package app.favorite

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import be.evletor.mivb.mobile.favorite.FavoritesLineStopFragment
import app.favorites.FavoriteLineStopAdapter as FavoritesLinesStopsAdapter

import app.core.common.AnalyticsEvents

import java.util.Collections

/**
 * Drag flags 3 combine ItemTouchHelper.UP (1) and DOWN (2), and swipe flags 0 turn swiping off, so
 * onSwiped is never reached by a swipe.
 */
class FavoriteReorderCallback(val fragment: FavoritesLineStopFragment) : ItemTouchHelper.SimpleCallback(
    3,
    0,
) {
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // no-op
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        fragment.viewModel.getCombinedFavorites()

        super.clearView(recyclerView, viewHolder)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // Rows only move within their own view type, so a line cannot land among stops. A refused
        // move returns false.
        if (source.itemViewType == target.itemViewType) {
            val adapter: FavoritesLinesStopsAdapter =
                recyclerView.adapter as FavoritesLinesStopsAdapter
            val sourceAbsolutePosition: Int = source.bindingAdapterPosition
            val targetAbsolutePosition: Int = target.bindingAdapterPosition
            val viewType: Int = source.itemViewType
            val lines = adapter.lines

            // Line rows sit one position after their list index, so adapter position 3 maps to
            // lines[2].
            if (viewType == 1) {
                // type is line
                Collections.swap(
                    lines,
                    sourceAbsolutePosition - 1,
                    targetAbsolutePosition - 1,
                )
            }

            // Stop rows are offset by the line count plus 3: with 2 lines, adapter position 5 maps
            // to stops[0].
            if (viewType == 4) {
                // type is stop
                Collections.swap(
                    adapter.stops,
                    sourceAbsolutePosition - lines.size - 3,
                    targetAbsolutePosition - lines.size - 3,
                )
            }

            // positions are sent as adapter positions
            adapter.notifyItemMoved(sourceAbsolutePosition, targetAbsolutePosition)

            // Only the section that was dragged is written back to the view model, chosen by the
            // source row's view type.
            if (source.itemViewType == 1) {
                adapter.lineItems.let {
                    fragment.viewModel.mutableLines.setValue(it)
                }
            } else {
                adapter.stopItems.let {
                    fragment.viewModel.mutableStops.setValue(it)
                }
            }

            AnalyticsEvents.logReorderFavourite(
                recyclerView.context,
                "Fav_Favourites",
                if (source.itemViewType == 1) "Line" else "Stop",
            )

            return true
        }
        return false
    }
}
