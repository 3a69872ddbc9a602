package listing

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.IAdapter

/**
 * The search screen's list: a FastAdapter over one section of items. [clear] empties the section,
 * [updateData] redraws the list once it is refilled; [listener] gets the item clicks.
 */
class ItemAdapter : FastAdapter<GenericItem>() {
    val section = com.mikepenz.fastadapter.adapters.ItemAdapter<GenericItem>()

    init {
        addAdapter(0, section)
    }

    /** Called with (view, adapter, item, position); its answer (true = consumed) goes back to FastAdapter. */
    var listener: ((Any?, Any?, Any?, Any?) -> Any?)? = null
        set(value) {
            field = value
            onClickListener = value?.let { click -> { v: View?, a: IAdapter<GenericItem>, i: GenericItem, p: Int -> click(v, a, i, p) as Boolean } }
        }

    fun clear() {
        section.clear()
    }

    fun updateData() {
        notifyAdapterDataSetChanged()
    }
}
