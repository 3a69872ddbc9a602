package wallet;

import be.evletor.mivb.mobile.wallet.WalletDashboardFragment;

/** Hilt's injector of WalletDashboardFragment, implemented by the fragment component. */
public interface WalletInjector {
    void injectWalletDashboardFragment(WalletDashboardFragment fragment);
}
