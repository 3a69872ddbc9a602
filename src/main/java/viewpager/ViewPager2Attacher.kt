/*
 * Adapts a ViewPager2 and its RecyclerView adapter to the a_2 attacher base. a wraps the pager in
 * a ViewPager2Controller, b reads the pager's adapter (null when none is set), and c hands the
 * callback, wrapped in b_2, to the adapter's r.
 */
package viewpager

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import callback.ActionCallback
import indicator.Pager

class ViewPager2Attacher : com.tbuonomo.viewpagerdotsindicator.attacher.a_2<ViewPager2, RecyclerView.Adapter<*>>() {
    override fun a(attachable: ViewPager2, adapter: RecyclerView.Adapter<*>): Pager {
        return ViewPager2Controller(attachable)
    }

    override fun b(attachable: ViewPager2): RecyclerView.Adapter<*>? {
        return attachable.adapter
    }

    override fun c(attachable: ViewPager2, adapter: RecyclerView.Adapter<*>, callback: ActionCallback) {
        adapter.r(com.tbuonomo.viewpagerdotsindicator.attacher.b_2(callback))
    }
}
