// Stand-in for com.mikepenz:fastadapter-extensions-binding (not served; fastadapter 5.7.0 core is):
// an item whose view is made and bound through a ViewBinding.
package com.mikepenz.fastadapter.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mikepenz.fastadapter.items.AbstractItem

class BindingViewHolder<Binding : ViewBinding>(val binding: Binding) : RecyclerView.ViewHolder(binding.root)

abstract class AbstractBindingItem<Binding : ViewBinding> : AbstractItem<BindingViewHolder<Binding>>() {
    /** Not used: the view comes from createBinding. */
    override val layoutRes: Int
        get() = throw UnsupportedOperationException("AbstractBindingItem makes its view with createBinding")

    override fun bindView(holder: BindingViewHolder<Binding>, payloads: List<Any>) {
        super.bindView(holder, payloads)
        bindView(holder.binding, payloads)
    }

    open fun bindView(binding: Binding, payloads: List<Any>) {}

    override fun unbindView(holder: BindingViewHolder<Binding>) {
        super.unbindView(holder)
        unbindView(holder.binding)
    }

    open fun unbindView(binding: Binding) {}

    override fun createView(ctx: android.content.Context, parent: ViewGroup?): View =
        createBinding(LayoutInflater.from(ctx), parent).root

    override fun getViewHolder(parent: ViewGroup): BindingViewHolder<Binding> =
        BindingViewHolder(createBinding(LayoutInflater.from(parent.context), parent))

    override fun getViewHolder(v: View): BindingViewHolder<Binding> =
        throw UnsupportedOperationException("AbstractBindingItem makes its holder from a binding")

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup? = null): Binding
}
