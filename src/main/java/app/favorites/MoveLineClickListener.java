/*
 * Moves a favorite line one row up or down when its button is tapped. onClick swaps neighbouring
 * entries of the adapter's lines list, reports the row move, then invokes onReorder with 1 in both
 * directions. Each line at index p-1 appears at row position p, so index 0 is shown at row 1.
 */
package app.favorites;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

public final class MoveLineClickListener implements View.OnClickListener {
    public final int variant;
    public final FavoriteLineStopAdapter.LineViewHolder viewHolder;
    public final FavoriteLineStopAdapter adapter;

    public MoveLineClickListener(FavoriteLineStopAdapter.LineViewHolder lineViewHolder,
            FavoriteLineStopAdapter favoriteLineStopAdapter, int i) {
        variant = i;
        viewHolder = lineViewHolder;
        adapter = favoriteLineStopAdapter;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        FavoriteLineStopAdapter adapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        // Variant 0 moves the line up one row, any other moves it down
        switch (variant) {
            case 0:
                {
                    // Moving up runs only from position 2 on; from position 2 it swaps indices 1
                    // and 0 and moves row 2 to row 1.
                    if (viewHolder.getBindingAdapterPosition() > 1) {
                        Collections.swap(adapter.lines, viewHolder.getBindingAdapterPosition() - 1, viewHolder.getBindingAdapterPosition() - 2);
                        adapter.notifyItemMoved(viewHolder.getBindingAdapterPosition(), viewHolder.getBindingAdapterPosition() - 1);
                        adapter.onReorder.invoke(1);
                    }
                    return;
                }
            default:
                {
                    // Moving down runs only while the position is below the line count; with 3
                    // lines, position 3 is the last line and stays put.
                    if (viewHolder.getBindingAdapterPosition() < adapter.lines.size()) {
                        Collections.swap(adapter.lines, viewHolder.getBindingAdapterPosition() - 1, viewHolder.getBindingAdapterPosition());
                        adapter.notifyItemMoved(viewHolder.getBindingAdapterPosition(), viewHolder.getBindingAdapterPosition() + 1);
                        adapter.onReorder.invoke(1);
                    }
                    return;
                }
        }
    }
}
