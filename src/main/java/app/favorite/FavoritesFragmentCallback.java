/*
 * LiveData observer for the favorites screen whose job is fixed by the type given at construction.
 * Type 0 treats each value as NavDirections and navigates with the fragment's NavController; any
 * other type treats it as a Boolean and swaps the reorder menu item's icon.
 */
package app.favorite;

import android.content.Context;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.favorite.FavoritesFragment;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

public final class FavoritesFragmentCallback
        implements Observer<Object> {

    public final int type;
    public final FavoritesFragment fragment;

    public FavoritesFragmentCallback(final FavoritesFragment fragment,
                                     final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {
        switch (this.type) {
            case 0: {
                // A value that is not NavDirections throws ClassCastException here.
                NavHostFragment.findNavController(this.fragment).navigate((NavDirections) value);
                return;
            }
            default: {
                // A null value would throw NullPointerException when unboxed below; true shows the
                // trash-list icon, false the reorder icon.
                final var enabled = (Boolean) value;
                final Context context = fragment.getContext();
                // Without a context the icon is left unchanged.
                if (context != null) {
                    final var menu = fragment.getBinding().toolbar.getMenu();
                    final var item = menu.findItem(
                            R.id.menu_item_reorder);
                    item.setIcon(ContextCompat.getDrawable(
                                    context,
                                    enabled.booleanValue()
                                            ? R.drawable.ico_trashlist
                                            : R.drawable.ico_reorder
                            )
                    );
                }
                return;
            }
        }
    }
}
