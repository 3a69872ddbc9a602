package util

import androidx.fragment.app.Fragment
import be.evletor.mivb.mobile.dashboard.presentation.DashboardFragment

/** What a dashboard panel reads from the screen hosting it. */
object FragmentHelper {
    /**
     * The dashboard hosting [fragment], a page of the panels' NavHostFragment (panel -> nav host ->
     * dashboard); throws when the panel is not hosted there.
     */
    fun requireHost(fragment: Fragment): DashboardFragment =
        fragment.requireParentFragment().requireParentFragment() as DashboardFragment
}
