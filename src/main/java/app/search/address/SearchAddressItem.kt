package app.search.address

import android.view.LayoutInflater
import android.view.ViewGroup
import be.evletor.mivb.mobile.R
import app.ui2.ViewModelBaseBinding

class SearchAddressItem(searchAddressItemViewModel: PlaceViewModel) : ns.a_2<ViewModelBaseBinding>() {

    val viewModel: PlaceViewModel = searchAddressItemViewModel

    /**
     * Returns the id of the place icon view.
     */
    override fun e(): Int {
        return R.id.place_icon_image_view
    }

    /**
     * Payloads are ignored, so every bind, full or partial, sets the whole view model again.
     */
    override fun h(binding: ViewModelBaseBinding, payloads: List<Any>) {
        binding.setViewModel(viewModel)
    }

    override fun i(inflater: LayoutInflater, parent: ViewGroup): ViewModelBaseBinding {
        return e6.h_2.b(inflater, R.layout.item_search_address, parent, false) as ViewModelBaseBinding
    }
}
