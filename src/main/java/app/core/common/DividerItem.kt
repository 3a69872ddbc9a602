/*
 * Defines a FastAdapter list item that draws a divider row, inflating its layout through data
 * binding and painting its background when bound.
 */
package app.core.common

import android.view.LayoutInflater
import android.view.ViewGroup
import be.evletor.mivb.mobile.R
import androidx.databinding.DataBindingUtil as BindingInflater
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.ui2.FrameContainerBinding as ItemDividerBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class DividerItem: AbstractBindingItem<LayoutBinding>() {
    /**
     * The adapter uses this id to tell divider rows apart from other item kinds when it recycles
     * views.
     */
    override val type: Int
        get() = R.id.divider_layout

    override fun bindView(binding: LayoutBinding, payloads: List<Any>) {
        (binding as ItemDividerBinding).frameLayout.setBackgroundColor(binding.frameLayout.context.getColor(R.color.Grey50))
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): LayoutBinding =
        BindingInflater.inflate(inflater, R.layout.item_divider, parent, false) as ItemDividerBinding
}
