/*
 * Exposes a ViewPager2 through Pager. register keeps a PageChangeAdapter in listener and passes it
 * to pager.b, and detach removes that same instance from pager.c.a.
 */
package viewpager

import androidx.viewpager2.widget.ViewPager2
import indicator.OnPageChangeListenerHelper
import indicator.Pager

class ViewPager2Controller(val pager: ViewPager2) : Pager {
    var listener: PageChangeAdapter? = null

    override fun register(onPageChangeListenerHelper: OnPageChangeListenerHelper) {
        // A second register overwrites listener, so detach removes only the latest adapter.
        listener = PageChangeAdapter(onPageChangeListenerHelper)
        pager.b(listener!!)
    }

    /**
     * A missing adapter counts as zero items, which also makes hasItems false.
     */
    override fun getCount(): Int = pager.adapter?.d() ?: 0

    override fun getPosition(): Int = pager.currentItem

    override fun setPosition(i: Int) {
        pager.d(i, true)
    }

    override fun detach() {
        listener?.let {
            pager.c.a.remove(it)
        }
    }

    override fun hasItems(): Boolean = (pager.adapter?.d() ?: 0) > 0
}
