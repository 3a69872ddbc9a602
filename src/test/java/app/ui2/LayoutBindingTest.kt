package app.ui2

import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import be.evletor.mivb.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {
    private val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())

    @Test
    fun bindingFindsTheViewsOfItsLayout() {
        val header = TitleButtonBinding(null, inflater.inflate(R.layout.item_header, null))
        assertEquals(R.id.button, header.actionButton.id)
        assertEquals(R.id.title_text_view, header.messageText.id)
        // the layout tag has done its work once the views are mapped
        assertNull(header.root.tag)
        header.executePendingBindings()
        assertFalse(header.hasPendingBindings())

        val expired = SslExpiredBinding(null, inflater.inflate(R.layout.dialog_ssl_certificate_expired, null))
        assertEquals(R.id.update_button, expired.button.id)
    }
}
