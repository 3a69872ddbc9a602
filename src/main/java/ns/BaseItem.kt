package ns

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * A row of the app's item lists (list.ItemAdapter): it names its view type, inflates its binding
 * and binds itself (StopItemBinder).
 */
abstract class BaseItem : AbstractBindingItem<ViewBinding>() {
    abstract fun getViewId(): Int

    abstract fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBinding

    abstract fun bind(binding: ViewBinding, payloads: List<Any>)

    override val type: Int
        get() = getViewId()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding =
        createViewHolder(inflater, parent!!)

    override fun bindView(binding: ViewBinding, payloads: List<Any>) = bind(binding, payloads)
}
