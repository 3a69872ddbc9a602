/*
 * Handles the confirm button of a removal dialog for a favorite address, line or stop. onClick
 * casts the stored adapter and the two stored objects according to the variant. It then removes
 * the item from the adapter's backing list, passes the holder's c() result with a count of 1 to
 * the adapter's a.f, and hands the removed item to the adapter's onRemove callback. Every variant
 * keeps that order: list change, then a.f, then onRemove.
 */
package app.favorites;

import addresses.AddressRepository;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.LambdaDispatcher;

import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.stop.Stop;

import java.util.ArrayList;

public final class ConfirmRemoveClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    /**
     * Must be a FavoriteAddressAdapter for variant 0 and a FavoriteLineStopAdapter otherwise, or
     * the cast in onClick throws ClassCastException.
     */
    public final RecyclerView.Adapter adapter;
    /**
     * Holds the item for variants 0 and 1 but the StopViewHolder for the stop variant; second
     * holds the other object, so callers must pass the pair in that swapped order for stops.
     */
    public final Object first;
    public final Object second;

    public ConfirmRemoveClickListener(RecyclerView.Adapter adapter, Object o, Object o1, int i) {
        variant = i;
        this.adapter = adapter;
        first = o;
        second = o1;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int variant = this.variant;
        Object second = this.second;
        Object first = this.first;
        RecyclerView.Adapter adapter = this.adapter;
        // 0 removes an address, 1 a line, any other a stop
        switch (variant) {
            case 0:
                {
                    FavoriteAddressAdapter addressAdapter = (FavoriteAddressAdapter) adapter;
                    AddressRepository address = (AddressRepository) first;
                    RecyclerView.ViewHolder holder = (FavoriteAddressAdapter.AddressViewHolder) second;
                    // List.remove(Object) drops only the first equal entry and does nothing if
                    // none matches, yet the a.f call and the onRemove callback still run.
                    addressAdapter.items.remove(address);
                    int position = holder.c();
                    addressAdapter.a.f(position, 1);
                    addressAdapter.onRemove.invoke(address);
                    return;
                }
            case 1:
                {
                    FavoriteLineStopAdapter lineStopAdapter = (FavoriteLineStopAdapter) adapter;
                    Line line = (Line) first;
                    RecyclerView.ViewHolder holder = (FavoriteLineStopAdapter.LineViewHolder) second;
                    lineStopAdapter.lines.remove(line);
                    int position = holder.c();
                    lineStopAdapter.a.f(position, 1);
                    lineStopAdapter.onRemove.invoke(line);
                    return;
                }
            default:
                {
                    FavoriteLineStopAdapter lineStopAdapter = (FavoriteLineStopAdapter) adapter;
                    RecyclerView.ViewHolder holder = (FavoriteLineStopAdapter.StopViewHolder) first;
                    Stop stop = (Stop) second;
                    ArrayList stops = lineStopAdapter.stops;
                    // Stops are removed through removeIf with a predicate built on this
                    // dispatcher, so every stop for which it returns true is removed, not just the
                    // first.
                    LambdaDispatcher matcher = new LambdaDispatcher(stop, 29);
                    stops.removeIf(new InvokingPredicate(matcher));
                    int position = holder.c();
                    lineStopAdapter.a.f(position, 1);
                    lineStopAdapter.onRemove.invoke(stop);
                    return;
                }
        }
    }
}
