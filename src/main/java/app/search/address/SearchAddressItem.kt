/*
 * Wraps a PlaceViewModel as a FastAdapter binding item: createBinding inflates item_search_address
 * through data binding, and bindView gives the stored view model to that binding on every bind,
 * ignoring payloads.
 */
package app.search.address

import android.view.LayoutInflater
import android.view.ViewGroup
import be.evletor.mivb.mobile.R
import app.ui2.ViewModelBaseBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class SearchAddressItem(searchAddressItemViewModel: PlaceViewModel) : AbstractBindingItem<ViewModelBaseBinding>() {

    @JvmField val viewModel: PlaceViewModel = searchAddressItemViewModel

    /**
     * A layout resource id serves as the view type, so every item of this class shares one type
     * value and one kind of view holder.
     */
    override val type: Int
        get() = R.id.place_icon_image_view

    override fun bindView(binding: ViewModelBaseBinding, payloads: List<Any>) {
        binding.setViewModel(viewModel)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewModelBaseBinding {
        // The view is inflated with attachToParent false because the adapter attaches it to the
        // list itself.
        return androidx.databinding.DataBindingUtil.inflate<ViewModelBaseBinding>(inflater, R.layout.item_search_address, parent, false) as ViewModelBaseBinding
    }
}
