/*
 * Dispatches on index to one of four add-favorite screen reactions, and serves both as a plain
 * function and as a LiveData Observer. Index 0 shows or clears the name error, 1 follows the save
 * state, 2 selects a category card, and any other index requests details for a place. Every branch
 * returns Unit, so callers get no result to use.
 */
package app.favorite

import android.app.AlertDialog

import app.core.common.AnalyticsEvents
import app.core.common.PlainWrapper
import app.core.common.ValueBase
import app.core.common.ValueHolder

import places.PlaceDetailsSource

import android.content.DialogInterface
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.favorite.AddFavoriteFragment
import be.evletor.mivb.mobile.itinerary.Place

import java.util.ArrayList
import java.util.HashMap

import android.view.View

import widget.update.WidgetUpdater

class AddFavoriteLambda(
    private val fragment: AddFavoriteFragment,
    private val index: Int,
) : (Any?) -> Any, Observer<Any?> {
    /**
     * LiveData delivers here; forwarding to invoke lets one instance work as both Observer and
     * function.
     */
    override fun onChanged(value: Any?) { invoke(value) }

    override fun invoke(value: Any?): Any = when (index) {
        0 -> {
            // A null value clears the error, and a string shows it.
            fragment.binding.nameEditText.error = value as String?
            Unit
        }
        1 -> {
            // The result type picks the state: PlainWrapper shows the loading view, ValueHolder
            // counts as a saved address, and any other ValueBase is handled as a failure.
            when (value as ValueBase<*>) {
                is PlainWrapper -> {
                    fragment.binding.loadingView.visibility = View.VISIBLE
                }
                is ValueHolder -> {
                    // The analytics event is skipped when the fragment has no activity.
                    fragment.activity?.application?.let {
                        val map = HashMap<String, String>()
                        map.put("Success", true.toString())
                        AnalyticsEvents.sendEvent(it, "SaveAddress", map)
                    }
                    fragment.binding.loadingView.visibility = View.GONE
                    WidgetUpdater.updateAddressesWidget(fragment.requireContext())
                    // Passing true pops the filtered search destination as well, leaving the whole
                    // add-favorite flow.
                    NavHostFragment.findNavController(fragment).popBackStack(R.id.filteredSearchFragment, true)
                }
                else -> {
                    fragment.activity?.application?.let {
                        val map = HashMap<String, String>()
                        map.put("Success", false.toString())
                        AnalyticsEvents.sendEvent(it, "SaveAddress", map)
                    }
                    fragment.binding.loadingView.visibility = View.GONE
                    // Retry calls saveFavorite again. Cancel only dismisses the dialog.
                    AlertDialog.Builder(fragment.requireContext())
                        .setMessage(R.string.add_favorite_error)
                        .setPositiveButton(
                            R.string.btn_error_retry,
                            DialogInterface.OnClickListener { _, _ -> fragment.viewModel.saveFavorite() }
                        )
                        .setNegativeButton(R.string.dialog_cancel) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
            }
            Unit
        }
        2 -> {
            // The value must be a non-null view id, or the !! below throws.
            val viewId = value as Int?
            fragment.binding.firstCard.setSelected(false)
            // Every card is deselected first, so only the view with the given id ends up selected.
            fragment.binding.fifthCard.setSelected(false)
            fragment.binding.fourthCard.setSelected(false)
            fragment.binding.thirdCard.setSelected(false)
            fragment.binding.secondCard.setSelected(false)
            fragment.view?.findViewById<View>(viewId!!)?.let {
                it.setSelected(true)
            }
            // Any card choice enables confirming.
            fragment.binding.confirmButton.setEnabled(true)
            Unit
        }
        else -> {
            (value as Place?)?.let {
                // A null place does nothing.
                val model = fragment.viewModel
                val list = ArrayList<Place>()
                list.add(it)
                // The details source takes a list, so the single place is wrapped in a one-item list.
                val liveData = PlaceDetailsSource(model.repository, list).asLiveData
                // The observer only keeps the request running.
                liveData.observe(fragment.viewLifecycleOwner) { AddFavoriteFragment.DEFAULT_MODE }
            }
            Unit
        }
    }
}
