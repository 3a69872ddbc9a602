package be.evletor.mivb.mobile.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.evletor.mivb.mobile.R
import app.favorite.FavoritesAddressesFragmentHilt
import dagger.hilt.android.AndroidEntryPoint
import app.favorites.FavoriteAddressAdapter
import app.core.common.SpacingDividerDecoration
import app.ui2.FavoritesBaseBinding
import be.evletor.mivb.mobile.favorite.FavoritePlaceOld

@AndroidEntryPoint
class FavoritesAddressesFragment : FavoritesAddressesFragmentHilt() {
    // Shared with the other screens of the navigation graph
    val viewModel: FavoritesViewModel by hiltNavGraphViewModels(R.id.nav_graph)
    lateinit var binding: FavoritesBaseBinding
    private val navController by lazy { findNavController() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorite_addresses, container, false)
        binding.viewModel = viewModel

        binding.favoritesList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.favoritesList.addItemDecoration(SpacingDividerDecoration(context, R.drawable.line_grey_100, 1, true))

        binding.favoritesList.adapter = FavoriteAddressAdapter(
            { pos ->
                viewModel.selectPlace(pos)
            },
            { pos ->
                viewModel.editAddress(pos)
            },
            { viewModel.toggleMap() },
            // The adapter's order goes to the view model before it is saved.
            { viewModel.mutableAddresses.value = (binding.favoritesList.adapter as FavoriteAddressAdapter).addresses; viewModel.openMap() },
        )

        // Each emission goes to the adapter (a copy, which the move buttons reorder).
        viewModel.addresses.observe(viewLifecycleOwner) { list ->
            (binding.favoritesList.adapter as? FavoriteAddressAdapter)?.apply {
                addresses = ArrayList(list.filterIsInstance<FavoritePlaceOld>())
                notifyDataSetChanged()
            }
        }

        // (A loading observer that fed the adapter a loading flag and refreshed a my-location row stays
        // out: neither FavoriteAddressAdapter nor the view model has them; the layout binds the loading state.)

        return binding.root
    }

    override fun getScreenName(): String {
        return "Fav_Adresses"
    }

    override fun getScreenParams(): HashMap<String, Any>? {
        return null
    }

    companion object
}
