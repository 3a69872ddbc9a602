/*
 * Handles taps on wallet dashboard views according to the mode fixed at construction. It uses the
 * fragment's context to open a link, or its navigation controller to change screens.
 */
package wallet;

import android.content.Context;
import android.view.View;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.wallet.WalletDashboardFragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

import tensor.UrlOpener;

/**
 * Mode 0 opens an external article, mode 1 goes to the BELTEFEN cards list, and any other value opens
 * the Galvinor wallet.
 */
public final class WalletClickListener implements View.OnClickListener {

    public final int mode;
    public final WalletDashboardFragment fragment;

    public WalletClickListener(WalletDashboardFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Context context = this.fragment.getContext();
                // A detached fragment has no context, so the tap is ignored instead of opening the
                // link.
                if (context != null) {
                    UrlOpener.openUrl(context, "https://www.transit.example/article.html?_guid=a0faf6a3-4e98-3810-4da8-80cff5834093&l=fr#contentBodyList0");
                }
                break;
            case 1:
                // findNavController throws IllegalStateException when the fragment is not inside a
                // navigation host.
                NavHostFragment.findNavController(this.fragment).navigate(new ActionOnlyNavDirections(R.id.action_walletDashboardFragment_to_MyBeltefenCardsFragment));
                break;
            default:
                // These directions carry no activateTicket, so getArguments sends false to the
                // destination.
                NavHostFragment.findNavController(this.fragment).navigate(new ActionToGalvinorWalletFragment());
                break;
        }
    }
}
