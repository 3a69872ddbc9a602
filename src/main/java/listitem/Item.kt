package listitem

import androidx.viewbinding.ViewBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * One row of an ItemAdapter list (or of a FastAdapter list: the dashboard's stop panel): it names its view type,
 * inflates its binding (createBinding) and binds itself.
 */
abstract class Item : AbstractBindingItem<ViewBinding>() {
    abstract fun getId(): Int

    abstract fun bind(binding: ViewBinding, payloads: MutableList<Any>)

    override val type: Int get() = getId()

    override fun bindView(binding: ViewBinding, payloads: List<Any>) = bind(binding, payloads.toMutableList())
}
