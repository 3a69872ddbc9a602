package be.evletor.mivb.mobile.wallet

import android.content.Context
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test rig: the app started past onboarding (as StartTest starts it), on the wallet tab; its activity and nav host. */
fun openWalletTab(app: Context): Pair<MainActivity, NavHostFragment> {
    app.getSharedPreferences("prefs", 0).edit()
        .putBoolean("ON_BOARDING_SEEN", true).putBoolean("TOS_ACCEPTED", true).putString("APP_VERSION", "2.12.2").commit()
    val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
    activity.binding.bottomNavigationView.selectedItemId = R.id.wallet_nav_graph
    shadowOf(Looper.getMainLooper()).idle()
    return activity to activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment
}

/** The wallet home on the tab's screen. */
val NavHostFragment.walletHome get() = childFragmentManager.primaryNavigationFragment as WalletDashboardFragment
