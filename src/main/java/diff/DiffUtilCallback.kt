package diff

import androidx.recyclerview.widget.DiffUtil

/**
 * Base of the list adapters' item comparisons; subclasses say when two items are the same row and
 * when a row's contents changed.
 */
abstract class DiffUtilCallback<T : Any> : DiffUtil.ItemCallback<T>()
