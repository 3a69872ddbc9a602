package list

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem

/**
 * The preferences list's adapter: one section of items (headers and radio groups), shown in the
 * order they are added.
 */
class ItemAdapter : FastAdapter<GenericItem>() {
    val section = com.mikepenz.fastadapter.adapters.ItemAdapter<GenericItem>()

    init {
        addAdapter(0, section)
    }

    fun clear() {
        section.clear()
    }
}
