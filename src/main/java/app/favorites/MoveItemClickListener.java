/*
 * Moves a favorite address one row up or down when its button is tapped. onClick swaps two entries
 * of the adapter's addresses list, reports the row move to the adapter and then invokes onReorder.
 * Row positions sit one above list indices, so the address at index p-1 shows at position p.
 */
package app.favorites;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

public final class MoveItemClickListener implements View.OnClickListener {
    public final int variant;
    public final FavoriteAddressAdapter.AddressViewHolder viewHolder;
    public final FavoriteAddressAdapter adapter;

    public MoveItemClickListener(FavoriteAddressAdapter.AddressViewHolder addressViewHolder,
            FavoriteAddressAdapter favoriteAddressAdapter, int i) {
        variant = i;
        viewHolder = addressViewHolder;
        adapter = favoriteAddressAdapter;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        FavoriteAddressAdapter adapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        // Variant 0 moves the address up one row, any other moves it down
        switch (variant) {
            case 0:
                {
                    // Moving up needs position 2 or more: position 3 swaps indices 2 and 1 and
                    // moves row 3 to row 2, while position 1, the first address, stays put.
                    if (viewHolder.getBindingAdapterPosition() > 1) {
                        Collections.swap(adapter.addresses, viewHolder.getBindingAdapterPosition() - 1, viewHolder.getBindingAdapterPosition() - 2);
                        adapter.notifyItemMoved(viewHolder.getBindingAdapterPosition(), viewHolder.getBindingAdapterPosition() - 1);
                        adapter.onReorder.invoke();
                    }
                    return;
                }
            default:
                {
                    // Moving down needs a position below the list size: with 4 addresses, position
                    // 2 swaps indices 1 and 2, while position 4, the last address, stays put.
                    if (viewHolder.getBindingAdapterPosition() < adapter.addresses.size()) {
                        Collections.swap(adapter.addresses, viewHolder.getBindingAdapterPosition() - 1, viewHolder.getBindingAdapterPosition());
                        adapter.notifyItemMoved(viewHolder.getBindingAdapterPosition(), viewHolder.getBindingAdapterPosition() + 1);
                        adapter.onReorder.invoke();
                    }
                    return;
                }
        }
    }
}
