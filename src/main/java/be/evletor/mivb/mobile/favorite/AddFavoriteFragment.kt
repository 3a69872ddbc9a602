package be.evletor.mivb.mobile.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.favorite.AddFavoriteFocusListener
import app.favorite.AddFavoriteFragmentHilt
import app.favorite.AddFavoriteLambda
import app.network.ResponseCallback
import app.ui2.AddFavoriteBinding
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.PlaceTypeDefinition
import com.google.android.gms.internal.mlkit_vision_barcode.de_2
import java.util.HashMap

class AddFavoriteFragment : AddFavoriteFragmentHilt() {
    private val viewModel: AddFavoriteViewModel by viewModels()

    override val screenName: String
        get() = "Fav_AddFavouriteAddresss"
    override val screenParams: HashMap<String, Any>?
        get() = null

    companion object {
        const val DEFAULT_MODE = 0
    }

    private lateinit var binding: AddFavoriteBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is not attached to the container here, because the fragment manager adds the
        // returned view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_favorite,
            container,
            false
        )
        // "place" is a required argument: if it is missing or not a Place, this cast throws and
        // the screen cannot open.
        val place = arguments?.get("place") as Place
        binding.toolbar.setNavigationContentDescription(getString(R.string.accessibility_back_arrow))
        de_2.b(binding.toolbar, findNavController())
        viewModel.place = place
        viewModel.nameLiveData.value = place.name
        viewModel.name = "CUSTOM"
        binding.viewModel = viewModel
        // Only Google results get their details looked up
        val placeType = place.type?.let { PlaceTypeDefinition.typeByKey[it] }
        if (placeType == PlaceTypeDefinition.GOOGLE_POI || placeType == PlaceTypeDefinition.GOOGLE_PLACE) {
            viewModel.place?.let {
                viewModel.repository.searchApi.getPlaceDetails(it.address)
                    .enqueue(ResponseCallback(viewModel, 9))
            }
        }
        binding.nameEditText.onFocusChangeListener =
            AddFavoriteFocusListener(this)
        // Observers are tied to the view lifecycle, so they are removed when the view is destroyed
        // and are not duplicated when it is recreated.
        viewModel.placeLiveData.observe(
            viewLifecycleOwner,
            AddFavoriteLambda(this, 0)
        )
        viewModel.loadingLiveData.observe(
            viewLifecycleOwner,
            AddFavoriteLambda(this, 1)
        )
        viewModel.doneLiveData.observe(
            viewLifecycleOwner,
            AddFavoriteLambda(this, 2)
        )
        viewModel.closeLiveData.observe(
            viewLifecycleOwner,
            AddFavoriteLambda(this, 3)
        )
        return binding.root
    }
}
