/*
 * Builds an EquipmentStatusView directly from the application context and checks what its type and
 * status setters do to its child views: a lift in BREAKDOWN shows the localized "unavailable"
 * label and hides the direction arrow, and switching the same view to ESCALATOR_UP shows the
 * arrow.
 */
package be.evletor.mivb.mobile.stop.presentation

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.stop.presentation.EquipmentStatusView.EquipmentStatus
import be.evletor.mivb.mobile.stop.presentation.EquipmentStatusView.EquipmentType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EquipmentStatusViewTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun outOfOrderLiftIsShownAsUnavailable() {
        // Type and status are set in this order in apply, before any of the views are read.
        val lift = EquipmentStatusView(context).apply {
            setType(EquipmentType.LIFT)
            setStatus(EquipmentStatus.BREAKDOWN)
        }
        val label = lift.findViewById<TextView>(R.id.status_text_view)
        // The expected text comes from the same string resource, so the check does not depend on
        // the locale.
        assertEquals(context.getString(R.string.equipments_general_status_unavailable), label.text.toString())
        // A lift has no up/down arrow; an escalator going up has one.
        assertEquals(View.GONE, lift.findViewById<View>(R.id.direction_image_view).visibility)
        // The same instance is reused: changing only the type is enough to flip the arrow from
        // GONE to VISIBLE.
        lift.setType(EquipmentType.ESCALATOR_UP)
        assertEquals(View.VISIBLE, lift.findViewById<View>(R.id.direction_image_view).visibility)
    }
}
