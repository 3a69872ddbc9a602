/*
 * Checks two display formatters with the locale fixed to US. Prices given in cents come out as
 * euro strings, and distances in metres switch to kilometres from 1000 on.
 */
package app.util2

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class FormattersTest {
    @Test
    fun priceInCentsShownInEuros() {
        // The expected strings use a point as the decimal separator, so the default locale is
        // pinned first.
        Locale.setDefault(Locale.US)
        assertEquals("€2.60", PriceFormatter.format(260))
        assertEquals("€0.05", PriceFormatter.formatPrice(5))
    }

    @Test
    fun nearbyDistanceSwitchesToKilometresAt1000() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        Locale.setDefault(Locale.US)
        assertEquals("950 m", getNearbyText(context, 950.0))
        assertEquals("1 km", getNearbyText(context, 1000.0))
        // 12345 m shows one decimal (12.3 km), while an exact 1000 m shows none and a negative
        // distance gives null.
        assertEquals("12.3 km", getNearbyText(context, 12345.0))
        assertNull(getNearbyText(context, -1.0))
    }
}
