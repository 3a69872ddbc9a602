/*
 * Calls OpenLinkAction with integer kinds on a plain Robolectric activity and reads each started
 * intent from the activity's shadow. Kinds 1, 4, 5 and 6 must start ACTION_VIEW on their URL
 * string resource. Kind 0 must open the app's details page in system settings.
 */
package be.evletor.mivb.mobile.setting.presentation

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import be.evletor.mivb.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OpenLinkActionTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun eachLinkOpensItsPageInTheBrowser() {
        // Each kind maps to the string resource whose text must be the started intent's data.
        val links = mapOf(
            1 to R.string.settings_termsofuse_url,
            4 to R.string.accessibility_compliance_statement_url,
            5 to R.string.Set_Settings_GeneralAndSaleConditions_Link,
            6 to R.string.Set_Settings_TransportRules_Link,
        )
        for ((kind, url) in links) {
            OpenLinkAction(activity, kind).invoke()
            // Read inside the loop so each check takes only the intent started for this kind.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(activity.getString(url), started.dataString)
        }
    }

    @Test
    fun permissionsLinkOpensTheAppSystemSettings() {
        OpenLinkAction(activity, 0).invoke()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        // The data is a package URI built from the activity's own package name.
        assertEquals("package:" + activity.packageName, started.dataString)
    }
}
