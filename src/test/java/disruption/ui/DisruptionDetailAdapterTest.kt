/*
 * Builds a DisruptionDetailAdapter for a disruption with a description and two lines but no link,
 * and checks the sequence of view types it reports. The expected sequence follows the layout the
 * test's own comment gives, with no rows at all for the dates.
 */
package disruption.ui

import android.app.Activity
import be.evletor.mivb.mobile.disruption.Disruption
import be.evletor.mivb.mobile.line.Line
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DisruptionDetailAdapterTest {
    /**
     * The activity is only built, not created; it serves as the adapter's context.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).get()

    @Test
    fun withoutALinkTheDatesSectionIsHiddenAndTheLinesFollowTheirHeader() {
        // The two Line entries produce the two equal view types after the lines header.
        val disruption = Disruption("1", null, "Works", "PLAN", null, null, null,
            listOf(Line("1"), Line("7")), "From Monday", null)
        val adapter = DisruptionDetailAdapter(activity, disruption)

        // description header + row, dates spacer, lines header + 2 rows, stops spacer
        val types = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        // Seven types are expected, so itemCount must be 7.
        assertEquals(listOf(1, 16, 2, 1, 64, 64, 2), types)
    }
}
