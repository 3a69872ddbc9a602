/*
 * Lists the favorite lines and stops in a vertical RecyclerView. It shares the nav-graph-scoped
 * FavoritesViewModel with FavoritesFragment, which fills `lines` and `stops`. The adapter gets
 * five action objects built on this fragment, each with an index. `lines`, `stops` and `loading`
 * are observed with the indexes 3, 4 and 5.
 */
package be.evletor.mivb.mobile.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import be.evletor.mivb.mobile.R
import app.core.common.SpacingDividerDecoration
import app.favorite.FavoritesLineStopAction
import app.favorite.FavoritesLineStopClickAction
import app.favorite.FavoritesLineStopFragmentHilt
import app.favorites.FavoriteLineStopAdapter
import app.ui2.FavoritesLayoutBase

class FavoritesLineStopFragment : FavoritesLineStopFragmentHilt() {


    val viewModel by hiltNavGraphViewModels<FavoritesViewModel>(R.id.nav_graph)
    lateinit var binding: FavoritesLayoutBase
    /**
     * Built on first access from the action with index 2. Whatever invoke returns must be an
     * ItemTouchHelper, or the cast throws.
     */
    val itemTouchHelper by lazy { FavoritesLineStopClickAction(this, 2).invoke() as ItemTouchHelper }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorites_line_stop, container, false)


        binding.favoritesRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.favoritesRecyclerView.addItemDecoration(
            SpacingDividerDecoration(
                context,
                R.drawable.line_grey_100,
                1,
                true
            )
        )
        // The index selects which handler each action runs.
        binding.favoritesRecyclerView.adapter = FavoriteLineStopAdapter(
            FavoritesLineStopAction(this, 0),
            FavoritesLineStopAction(this, 1),
            FavoritesLineStopClickAction(this, 0),
            FavoritesLineStopClickAction(this, 1),
            FavoritesLineStopAction(this, 2)
        )


        // The observers use the view's lifecycle, so they are removed when the view is destroyed.
        // A later onCreateView adds fresh ones without doubling them.
        viewModel.lines.observe(viewLifecycleOwner, Observer(FavoritesLineStopAction(this, 3)))
        viewModel.stops.observe(viewLifecycleOwner, Observer(FavoritesLineStopAction(this, 4)))
        viewModel.loading.observe(viewLifecycleOwner, Observer(FavoritesLineStopAction(this, 5)))


        return binding.root
    }

    companion object
}
