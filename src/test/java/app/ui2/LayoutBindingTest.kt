package app.ui2

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import be.evletor.mivb.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.appcompat.app.AppCompatActivity
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.mapbox.maps.MapView
import java.io.File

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

    /** Every layout of the app, inflated and laid out on a phone screen, shows no visible view over a sibling. */
    @Test
    fun noLayoutDrawsAViewOverAnother() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val overlaps = File("../../src/main/res/layout").list()!!.sorted().map { it.removeSuffix(".xml") }.filter { it !in LEFT_OUT }
            .flatMap { name ->
                val parent = FrameLayout(activity).also { activity.setContentView(it) }
                LayoutInflater.from(activity).inflate(activity.resources.getIdentifier(name, "layout", activity.packageName), parent, true)
                parent.measure(MeasureSpec.makeMeasureSpec(411, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(891, MeasureSpec.EXACTLY))
                parent.layout(0, 0, 411, 891)
                overlaps(parent).map { "$name: $it" }
            }
        assertEquals(emptyList<String>(), overlaps)
    }

    private companion object {
        /** The onboarding ones are laid out by the start's tests; the other two hold a nav host, which needs the app's (Hilt) activity. */
        val LEFT_OUT = setOf("activity_onboarding", "fragment_onboarding", "fragment_onboarding_default", "dialog_tos", "fragment_dashboard", "fragment_step")
    }
}

/** Pairs of visible siblings that share pixels, in [group] and below it (the map is the backdrop that other views float
 * on); a layout here, a screen of the started app in DefaultPanelFragmentTest and ItineraryScreensTest. */
fun overlaps(group: ViewGroup): List<String> {
    val shown = (0 until group.childCount).map { group.getChildAt(it) }.filter { it.visibility == View.VISIBLE && it.width > 0 && it.height > 0 }
    val own = if (group is SlidingUpPanelLayout) emptyList() else shown.flatMapIndexed { i, a ->
        shown.drop(i + 1).filter { b -> a !is MapView && b !is MapView && Rect(a.left, a.top, a.right, a.bottom).intersect(b.left, b.top, b.right, b.bottom) }
            .map { b -> "${a.javaClass.simpleName}(${a.tag ?: a.id}) and ${b.javaClass.simpleName}(${b.tag ?: b.id}) in ${group.javaClass.simpleName}" }
    }
    return own + shown.filterIsInstance<ViewGroup>().flatMap { overlaps(it) }
}

/** Whether [view] shows whole on the screen (none of it clipped by a parent or off the screen). */
fun shownWhole(view: View) = Rect().let { view.getGlobalVisibleRect(it) && it.height() == view.height && it.width() == view.width }
