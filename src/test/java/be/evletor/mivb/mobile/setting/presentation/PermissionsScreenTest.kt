/*
 * Renders the permissions composable with no-op callbacks after granting only coarse location to
 * the Robolectric application. It then counts nodes by their state text.
 */
package be.evletor.mivb.mobile.setting.presentation

import android.Manifest
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The permissions screen (PermissionsFragment's MyProfile) shows each permission as Android grants it. */
@RunWith(RobolectricTestRunner::class)
class PermissionsScreenTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun grantedLocationIsEnabledAndNotificationsDisabled() {
        // Only coarse location is granted, so any permission the screen checks beyond it stays
        // denied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        rule.setContent { MyProfile(helpClicked = {}, backClicked = {}, onSettingsClick = {}) }

        // Exactly one node carries each state text, so granted location shows Enabled and
        // notifications show Disabled.
        assertEquals(1, rule.onAllNodesWithText("Enabled").fetchSemanticsNodes().size)
        assertEquals(1, rule.onAllNodesWithText("Disabled").fetchSemanticsNodes().size)
    }
}
