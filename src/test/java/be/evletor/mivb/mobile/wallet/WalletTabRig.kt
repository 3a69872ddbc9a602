package be.evletor.mivb.mobile.wallet

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.StartedApp
import org.robolectric.Shadows.shadowOf

/** Test rig: the started app (StartedApp), past onboarding, on the wallet tab; its activity and nav host. */
fun StartedApp.openWalletTab(): Pair<MainActivity, NavHostFragment> {
    onboarded()
    val activity = launch()
    activity.binding.bottomNavigationView.selectedItemId = R.id.wallet_nav_graph
    shadowOf(Looper.getMainLooper()).idle()
    return activity to activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment
}

/** The wallet home on the tab's screen. */
val NavHostFragment.walletHome get() = childFragmentManager.primaryNavigationFragment as WalletDashboardFragment

