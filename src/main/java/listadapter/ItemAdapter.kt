package listadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import listitem.Item
import androidx.viewbinding.ViewBinding

/**
 * Shows a list of Items; each item's id is its view type, and a new list is diffed against the
 * shown one (the same instance is the same item).
 */
class ItemAdapter : RecyclerView.Adapter<ItemAdapter.Holder>() {
    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    val items = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem === newItem
        override fun areContentsTheSame(oldItem: Item, newItem: Item) = false
    })

    override fun getItemCount() = items.currentList.size

    override fun getItemViewType(position: Int) = items.currentList[position].getId()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(items.currentList.first { it.getId() == viewType }.createBinding(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: Holder, position: Int) =
        items.currentList[position].bind(holder.binding, mutableListOf())
}
