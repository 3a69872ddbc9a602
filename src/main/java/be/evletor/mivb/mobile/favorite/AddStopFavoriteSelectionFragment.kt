package be.evletor.mivb.mobile.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.camera.LambdaDispatcher
import app.core.common.SpacingDividerDecoration
import app.core.common.StopAdapter
import app.favorite.AddStopFavoriteSelectionFragmentHilt
import app.list.FavoriteAdapter
import app.ui2.ListToolbarBaseBinding
import be.evletor.mivb.mobile.R
import androidx.navigation.ui.NavigationUI

class AddStopFavoriteSelectionFragment : AddStopFavoriteSelectionFragmentHilt() {

    private val viewModel: AddStopFavoriteSelectionViewModel by viewModels()
    private val favoriteAdapter: FavoriteAdapter = FavoriteAdapter()
    private var stopAdapter: StopAdapter? = null

    private lateinit var binding: ListToolbarBaseBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here, because the fragment manager adds the returned view
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_stop_favorite_selection,
            container,
            false
        )
        binding.toolbar.setNavigationContentDescription(getString(R.string.accessibility_back_arrow))
        NavigationUI.setupWithNavController(binding.toolbar, findNavController())
        // The title is null when the saved state holds no "stop".
        binding.toolbar.title = viewModel.stop?.name
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(
            SpacingDividerDecoration(context, R.drawable.line_grey_100, 1)
        )
        // The list uses favoriteAdapter, which is created with the fragment rather than per view.
        binding.recyclerView.adapter = favoriteAdapter

        // stopLiveData is null when there is no stop or no stop area id. In that case nothing is
        // observed and no stop data reaches the screen.
        viewModel.stopLiveData?.observe(
            viewLifecycleOwner,
            LambdaDispatcher(this, 16)
        )
        return binding.root
    }
}
