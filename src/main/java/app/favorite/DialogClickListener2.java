/*
 * Dialog button listener whose behaviour is fixed by the type passed at construction: types 1 to 3
 * read a view-holder VIEW_TYPE constant and dismiss, type 4 and all other values read
 * MainActivity.Companion and dismiss, and type 0 keeps the dialog open.
 */
package app.favorite;

import android.content.DialogInterface;

import be.evletor.mivb.mobile.MainActivity;
import be.evletor.mivb.mobile.favorite.AddFavoriteFragment;

import app.favorites.FavoriteAddressAdapter;
import app.favorites.FavoriteLineStopAdapter;

public final class DialogClickListener2
        implements DialogInterface.OnClickListener {

        public final int type;

        public DialogClickListener2(final int type) {
            this.type = type;
        }

        @Override
        public final void onClick(final DialogInterface dialog, final int which) {
            switch (type) {
                // Only reads the constant; the dialog stays open.
                case 0 -> {
                    final int defaultMode = AddFavoriteFragment.DEFAULT_MODE;
                }

                case 1 -> {
                    final int viewType = FavoriteAddressAdapter.AddressViewHolder.VIEW_TYPE;
                    dialog.dismiss();
                }

                case 2 -> {
                    final int viewType = FavoriteLineStopAdapter.LineViewHolder.VIEW_TYPE;
                    dialog.dismiss();
                }

                case 3 -> {
                    final int viewType = FavoriteLineStopAdapter.StopViewHolder.VIEW_TYPE;
                    dialog.dismiss();
                }

                case 4 -> {
                    final var companion = MainActivity.Companion;
                    dialog.dismiss();

                }

                // Types outside 0 to 4, such as -1 or 7, land here and act exactly like type 4.
                default -> {
                    final var companion = MainActivity.Companion;
                    dialog.dismiss();

                }

            }
        }

}
