/*
 * Adapts a ViewPager and its ViewPagerAdapter to the a_2 attacher base. a builds a
 * ViewPagerController with 3, b returns the pager's adapter, and c registers a
 * CallbackDataSetObserver of type 2 on the adapter's observable.
 */
package viewpager

import androidx.viewpager.widget.ViewPager
import callback.ActionCallback
import controller.ViewPagerController
import indicator.Pager
import observer.CallbackDataSetObserver
import paging.ViewPagerAdapter

class ViewPagerAttacher : com.tbuonomo.viewpagerdotsindicator.attacher.a_2<ViewPager, ViewPagerAdapter>() {
    override fun a(attachable: ViewPager, adapter: ViewPagerAdapter): Pager {
        return ViewPagerController(attachable, 3)
    }

    override fun b(attachable: ViewPager): ViewPagerAdapter? {
        return attachable.adapter
    }

    override fun c(attachable: ViewPager, adapter: ViewPagerAdapter, callback: ActionCallback) {
        adapter.observable.registerObserver(CallbackDataSetObserver(callback, 2))
    }
}
