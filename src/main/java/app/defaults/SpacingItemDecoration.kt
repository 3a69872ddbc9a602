/*
 * Puts a fixed gap between RecyclerView items by offsetting each item's top edge, or its left edge
 * when the orientation is not vertical.
 */
package app.defaults

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int, private val orientation: Int = RecyclerView.VERTICAL) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 gets no offset, so the gap appears only between items and never before the
        // first.
        if (parent.getChildAdapterPosition(view) != 0)
            if (orientation == RecyclerView.VERTICAL)
                outRect.top = spacing
            else
                outRect.left = spacing
    }
}
