package adapters

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem

/**
 * A FastAdapter over a single [items] section: callers fill or [clear] the section, the adapter shows it.
 */
class ItemListAdapter : FastAdapter<GenericItem>() {

    @JvmField
    val items = ItemSection()

    init {
        addAdapter(0, items)
    }

    fun clear() {
        items.clear()
    }

    /** Rows keep their identifiers across updates. */
    fun setUp() {
        setHasStableIds(true)
    }
}
