package listitem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * One row of an ItemAdapter list: it names its view type, inflates its binding and binds itself.
 */
abstract class Item {
    abstract fun getId(): Int

    abstract fun bind(binding: ViewBinding, payloads: MutableList<Any>)

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding
}
