/*
 * Builds the screen for saving a place as a favorite, taking the Place from the fragment arguments
 * and loading it into the view model. Layout, toolbar navigation and the view model's LiveData
 * observers are wired up, and the bound root view is returned. For places whose type key maps to a
 * Google type, it also asks the search API for the place's details asynchronously. When that
 * answer holds at least one place, the first one replaces the view model's place and is pushed to
 * errorLiveData and closeLiveData.
 */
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
import app.core.common.ValueHolder
import dto.SearchDto
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.ui2.AddFavoriteBinding
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.PlaceTypeDefinition
import androidx.navigation.ui.NavigationUI
import java.util.HashMap

class AddFavoriteFragment : AddFavoriteFragmentHilt() {
    /**
     * Scoped to this fragment, so the same view model instance survives configuration changes
     * while the fragment stays alive.
     */
    val viewModel: AddFavoriteViewModel by viewModels()

    override fun getScreenName(): String = "Fav_AddFavouriteAddresss"
    override fun getScreenParams(): HashMap<String, Any>? = null

    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var binding: AddFavoriteBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached here (false); the container only supplies layout parameters,
        // and the root is returned at the end.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_favorite,
            container,
            false
        )
        // The "place" argument is required: the non-null cast throws when it is missing or is not
        // a Place.
        val place = arguments?.get("place") as Place
        binding.toolbar.setNavigationContentDescription(getString(R.string.accessibility_back_arrow))
        NavigationUI.setupWithNavController(binding.toolbar, findNavController())
        viewModel.place = place
        viewModel.nameLiveData.value = place.name
        // The name field gets a fixed value, separate from the displayed name seeded into
        // nameLiveData just above.
        viewModel.name = "CUSTOM"
        binding.viewModel = viewModel
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the text
        // view is never written after that.
        viewModel.errorMessage.observe(viewLifecycleOwner) { binding.errorTextView.text = it }
        // Only Google results get their details looked up
        val placeType = place.type?.let { PlaceTypeDefinition.typeByKey[it] }
        if (placeType == PlaceTypeDefinition.GOOGLE_POI || placeType == PlaceTypeDefinition.GOOGLE_PLACE) {
            viewModel.place?.let {
                // The lookup is keyed by the place's address; Retrofit runs it off the main thread
                // and delivers the callbacks on it, which lets the callback set LiveData values
                // directly.
                viewModel.repository.searchApi.getPlaceDetails(it.address)
                    .enqueue(object : Callback<SearchDto> {
                        // The place-details answer.
                        override fun onResponse(call: Call<SearchDto>, response: Response<SearchDto>) {
                            // The search's places (stop areas, points of interest, addresses): the first is the place's details.
                            val found = response.body()?.places?.run { listOfNotNull(primaryPlaces, secondaryPlaces, tertiaryPlaces).flatten() }?.firstOrNull()
                            // A null body or empty lists leave the place passed in the arguments
                            // unchanged.
                            if (found != null) {
                                viewModel.place = Place(found)
                                viewModel.errorLiveData.value = ValueHolder(viewModel.place)
                                viewModel.closeLiveData.value = viewModel.place
                            }
                        }

                        override fun onFailure(call: Call<SearchDto>, t: Throwable) {}
                    })
            }
        }
        binding.nameEditText.onFocusChangeListener =
            AddFavoriteFocusListener(this)
        // The four streams get AddFavoriteLambda instances that differ only by the index passed
        // in, all tied to the view's lifecycle.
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
