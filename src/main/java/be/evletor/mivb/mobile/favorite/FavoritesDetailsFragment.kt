package be.evletor.mivb.mobile.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.Place
import app.favorite.FavoritesDetailsFragmentArgs
import app.favorite.FavoritesDetailsFragmentHilt
import com.google.android.gms.internal.mlkit_vision_barcode.de_2
import dagger.hilt.android.AndroidEntryPoint
import ms.MultiTypeAdapter
import app.core.common.FavoritesDetailsContentBinding
import os.ListItem
import app.ui2.FavoritesBindingBase
import app.stop.MultiTypeHolder
import app.stop.StopItemBinder

@AndroidEntryPoint
class FavoritesDetailsFragment : FavoritesDetailsFragmentHilt() {
    val viewModel: FavoritesDetailsViewModel by viewModels()

    private val navArgs: FavoritesDetailsFragmentArgs by navArgs()
    var place: Place? = null

    lateinit var binding: FavoritesBindingBase
    lateinit var contentBinding: FavoritesDetailsContentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorites_details, container, false)
        binding.viewModel = viewModel

        // place may be null. The toolbar title and the address passed to MultiTypeHolder then
        // become null too.
        place = navArgs.place

        binding.toolbar.setNavigationContentDescription(getString(R.string.accessibility_back_arrow))
        binding.toolbar.title = place?.name
        de_2.b(binding.toolbar, findNavController())

        binding.favoritesList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.favoritesList.adapter = adapter

        // Each value emitted by primary, including the first, reapplies the toggle visibility to
        // every stop item in the list.
        MultiTypeHolder(viewModel.detailsRepository, place?.address).primary.observe(viewLifecycleOwner) { checked ->
            onToggleChanged(checked)
        }

        return binding.root
    }

    /**
     * This property initialiser runs at construction, before onCreateView, so the adapter already
     * exists when it is attached. The same instance outlives view recreation.
     */
    private val adapter = MultiTypeAdapter()


    override fun getScreenName(): String {
        return "Fav_AddFavouriteStop"
    }

    override fun getScreenParams(): HashMap<String, Any>? {
        return null
    }

    // Shows or hides the toggle of every stop item in the list
    override fun onToggleChanged(it: Boolean) {
        // Only StopItemBinder entries are changed. Other list items keep their current state.
        if (it) {
            (adapter.groups.value as List<ListItem>).forEach { group ->
                if (group is StopItemBinder) {
                    group.viewModel.toggleVisibility.set(View.VISIBLE)
                }
            }
        } else {
            (adapter.groups.value as List<ListItem>).forEach { group ->
                if (group is StopItemBinder) {
                    // GONE, not INVISIBLE, so a hidden toggle takes no layout space.
                    group.viewModel.toggleVisibility.set(View.GONE)
                }
            }
        }
    }
}
