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

/** Signs in as StartTest does: a confirmed stand-in account with [contract], its tokens stored in the app's prefs. */
fun StartedApp.signIn(contract: String) {
    val user = backend.accounts.createUser("ann@example.org", "Secret-123").apply { confirmed = true; contracts += contract }
    val tokens = backend.accounts.issueUserTokens(user)
    app.getSharedPreferences("prefs", 0).edit().putBoolean("HAS_ACCOUND", true)
        .putString("TOKEN", tokens["TOKEN"] as String).putString("REFRESH_TOKEN", tokens["REFRESH_TOKEN"] as String).commit()
}
