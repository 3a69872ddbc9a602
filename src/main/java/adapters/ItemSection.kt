package adapters

import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

/**
 * One section of rows of an [ItemListAdapter]: the library's ItemAdapter over any list item.
 */
open class ItemSection : ItemAdapter<GenericItem>()
