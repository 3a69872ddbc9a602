/*
 * Moves a favorite stop one row up or down within the stop section when its button is tapped.
 * onClick turns the row position into an index in the adapter's stops list and swaps that stop
 * with its neighbour. It then reports the row move and invokes onReorder with 4. A stop at index i
 * sits at row lines.size() + 3 + i.
 */
package app.favorites;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

public final class MoveSectionClickListener implements View.OnClickListener {
    public final int variant;
    public final FavoriteLineStopAdapter.StopViewHolder viewHolder;
    public final FavoriteLineStopAdapter adapter;

    public MoveSectionClickListener(FavoriteLineStopAdapter.StopViewHolder stopViewHolder,
            FavoriteLineStopAdapter favoriteLineStopAdapter, int i) {
        variant = i;
        viewHolder = stopViewHolder;
        adapter = favoriteLineStopAdapter;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        FavoriteLineStopAdapter adapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        // Stops follow the lines and three extra rows; variant 0 moves a stop up, any other moves it down
        switch (variant) {
            case 0:
                {
                    int position = viewHolder.getBindingAdapterPosition();
                    ArrayList lines = adapter.lines;
                    ArrayList leadingItems = adapter.lineItems;
                    // Moving up needs index 1 or more; the swap derives the index from
                    // lineItems.size(), so it targets the tapped stop only when lineItems and
                    // lines have the same size.
                    if (position > lines.size() + 3) {
                        Collections.swap(adapter.stops, viewHolder.getBindingAdapterPosition() - leadingItems.size() - 3,
                                viewHolder.getBindingAdapterPosition() - leadingItems.size() - 4);
                        adapter.notifyItemMoved(viewHolder.getBindingAdapterPosition(), viewHolder.getBindingAdapterPosition() - 1);
                        adapter.onReorder.invoke(4);
                    }
                    return;
                }
            default:
                {
                    int position = viewHolder.getBindingAdapterPosition();
                    ArrayList lines = adapter.lines;
                    int size = lines.size();
                    ArrayList stops = adapter.stops;
                    // Moving down needs a stop that is not last: with 2 lines and 3 stops at rows
                    // 5 to 7, row 6 swaps indices 1 and 2 and moves to row 7, while row 7 stays
                    // put.
                    if (position < stops.size() + size + 2) {
                        Collections.swap(stops, viewHolder.getBindingAdapterPosition() - lines.size() - 3, viewHolder.getBindingAdapterPosition() - lines.size() - 2);
                        adapter.notifyItemMoved(viewHolder.getBindingAdapterPosition(), viewHolder.getBindingAdapterPosition() + 1);
                        adapter.onReorder.invoke(4);
                    }
                    return;
                }
        }
    }
}
