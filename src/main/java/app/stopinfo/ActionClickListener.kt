/*
 * Handles one click for several lists and screens, picking its action from the kind code given at
 * construction and casting the three stored references to the types that action needs. Kind 0
 * toggles a stop row's extra layout and sends an analytics event. Kind 1 passes a stop's joined
 * disruption titles to the adapter's disruption listener. Kinds 2 to 4 build delete confirmation
 * dialogs for favourite addresses, lines and stops. Kind 5 turns time picker values into an offset
 * on the saved search and observes the resulting schedule, and any other kind toggles the selected
 * timetable note.
 */
package app.stopinfo

import address.AddressRepository
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.lifecycle.j1_2
import androidx.lifecycle.k0_2
import app.core.common.AnalyticsEvents
import app.favorite.DialogClickListener2
import app.favorite.StopDeparturesAdapter
import app.favorites.ConfirmRemoveClickListener
import app.favorites.FavoriteAddressAdapter
import app.favorites.FavoriteLineStopAdapter
import app.itinerary2.SavedSearchRequest
import app.itinerary2.ScheduleStatusCallback
import app.stop.TimetableAdapter
import app.ui2.AbstractLabelBinding
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.StepOverviewFragment
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.stop.Stop
import be.evletor.mivb.mobile.stop.TimetableNote
import be.evletor.mivb.mobile.stop.presentation.StopAdapter
import com.google.android.material.timepicker.h_2
import dialogs.ThemedAlertDialogBuilder
import livedata.LiveDataFactory
import java.util.Date

class ActionClickListener : View.OnClickListener {

    /**
     * The three untyped references have no fixed meaning: each branch of onClick casts them to its
     * own types, so a kind paired with other types fails with ClassCastException only when the
     * click happens.
     */
    private val holder: Any
    private val stopAdapter: Any?
    private val stop: Any
    /**
     * Values 0 to 5 select a named branch; every other value falls through to the timetable note
     * branch.
     */
    private val kind: Int

    constructor(holder: Any, stopAdapter: Any?, stop: Any, kind: Int) : super() {
        this.holder = holder
        this.stopAdapter = stopAdapter
        this.stop = stop
        this.kind = kind
    }

    /**
     * Shortcut for the disruption case: it fixes kind to 1 and takes the stop first, an argument
     * order different from the general constructor.
     */
    constructor(stop: Stop, holder: StopDeparturesAdapter.StopViewHolder, stopAdapter: StopDeparturesAdapter) {
        kind = 1
        this.holder = holder
        this.stopAdapter = stopAdapter
        this.stop = stop
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val stopAdapter = this.holder as StopAdapter
                val stopViewHolder = this.stopAdapter as StopAdapter.StopViewHolder
                val clickedStop = this.stop as Stop

                // The Stop whose favorite field decides the branch comes from
                // stopAdapter.t(stopViewHolder.d()), and the same lookup is repeated and flipped
                // inside each branch below.
                val isExpanded = stopAdapter.t(stopViewHolder.d()) as Stop

                val binding = stopViewHolder.binding
                // A set flag means open: the arrow turns back to 0 degrees over 200 ms, the extra
                // layout is hidden, and then the looked-up stop's flag is flipped.
                if (isExpanded.favorite) {
                    binding.iconView.animate().setDuration(200).rotation(0.0f)
                    val expandLayout = binding.expandLayout
                    expandLayout.visibility = View.GONE

                    val stop = stopAdapter.t(stopViewHolder.d()) as Stop
                    stop.favorite = !stop.favorite


                } else {
                    // An unset flag means closed: the arrow turns to 180 degrees, the layout is
                    // shown, and the flag is flipped, so the next click takes the other branch.
                    binding.iconView.animate().setDuration(200).rotation(180.0f)
                    val expandLayout = binding.expandLayout
                    expandLayout.visibility = View.VISIBLE
                    val stop = stopAdapter.t(stopViewHolder.d()) as Stop
                    stop.favorite = !stop.favorite

                }
                // dropdown stop analytics
                run {
                    val context = view.context
                    // This runs after the flip, so when clickedStop is the same object as the
                    // looked-up item, the action reports the new state; the stop's alias is sent
                    // as the stop area id.
                    val action = if (clickedStop.favorite) "expand" else "collapse"
                    val stopareaid = clickedStop.alias
                    val stopid = clickedStop.stopId
                    val params = HashMap<String, String>()
                    params["Action"] = action
                    params["StopAreaID"] = stopareaid
                    params["StopID"] = stopid
                    AnalyticsEvents.sendEvent(context, "ExpandCollapseEquipments", params)
                }


            }
            1 -> {
                val stopViewHolder1 = this.holder as StopDeparturesAdapter.StopViewHolder
                val theClickListener = this.stopAdapter as StopDeparturesAdapter?
                val stop = this.stop as Stop
                // The adapter must be non-null on every click, but its listener is only unwrapped
                // when the stop has disruptions.
                val clickListener = theClickListener!!.disruptionClickListener
                val disruptions = stop.disruptions
                // A stop with no disruptions makes this click do nothing.
                if (!disruptions.isEmpty()) {
                    val disruptionList = StringBuilder()
                    for (disruption in disruptions) {
                        // Titles are joined with a blank line between them, so titles A and B give
                        // "A\n\nB".
                        if (disruptionList.isNotEmpty()) {
                            disruptionList.append("\n\n")
                        }
                        disruptionList.append(disruption.title)
                    }
                    // Only the first title is logged, though the listener receives all of them.
                    AnalyticsEvents.logViewDisruptionModal(
                        stopViewHolder1.context,
                        stop.stopId,
                        disruptions[0].title
                    )
                    clickListener!!.invoke(disruptionList.toString())
                }
            }
            2 -> {
                val adapter = this.holder as FavoriteAddressAdapter
                val addressRepository = this.stopAdapter as AddressRepository
                val holder = this.stop as FavoriteAddressAdapter.AddressViewHolder
                // Four resource strings and two listeners are put in the builder's parameter
                // fields before g() is called. Kinds 3 and 4 repeat this pattern and differ only
                // in the codes passed to DialogClickListener2 and ConfirmRemoveClickListener.
                val dialog = ThemedAlertDialogBuilder(adapter.context)
                val params = dialog.a
                params.d = adapter.context.getString(R.string.Pop_DeletionAddress_Title)
                params.f = adapter.context.getString(R.string.Pop_DeletionAddress_Body)
                params.i = adapter.context.getString(R.string.Pop_DeletionAddress_LeftButton)
                params.j = DialogClickListener2(1)
                params.g = adapter.context.getString(R.string.Pop_DeletionAddress_RightButton)
                // The adapter, the repository and the holder go to ConfirmRemoveClickListener with
                // code 0; kinds 3 and 4 pass codes 1 and 2.
                params.h = ConfirmRemoveClickListener(adapter, addressRepository, holder, 0)
                dialog.g()
            }
            3 -> {
                val favoriteLineStopAdapter = this.holder as FavoriteLineStopAdapter
                val repository = this.stopAdapter as Line
                val holder = this.stop as FavoriteLineStopAdapter.LineViewHolder
                // This case takes its context from the clicked view and builds nothing when that
                // context is null, while kinds 2 and 4 use the adapter's context.
                view.context?.let {
                    val dialogBuilder = ThemedAlertDialogBuilder(it)
                    val params = dialogBuilder.a
                    params.d = it.getString(R.string.Pop_DeletionFavorite_Title)
                    params.f = it.getString(R.string.Pop_DeletionFavorite_Body)
                    params.i = it.getString(R.string.Pop_DeletionAddress_LeftButton)
                    params.j = DialogClickListener2(2)
                    params.g = it.getString(R.string.Pop_DeletionFavorite_RightButton)
                    params.h = ConfirmRemoveClickListener(favoriteLineStopAdapter, repository, holder, 1)
                    dialogBuilder.g()
                }
            }
            4 -> {
                val favoriteLineStopAdapter = this.holder as FavoriteLineStopAdapter
                val stopViewHolder = this.stopAdapter as FavoriteLineStopAdapter.StopViewHolder
                val favoriteStop = this.stop as Stop
                val removeDialog = ThemedAlertDialogBuilder(favoriteLineStopAdapter.context)
                val params = removeDialog.a
                params.d = favoriteLineStopAdapter.context.getString(R.string.Pop_DeletionFavorite_Title)
                params.f = favoriteLineStopAdapter.context.getString(R.string.Pop_DeletionFavorite_Body)
                params.i = favoriteLineStopAdapter.context.getString(R.string.Pop_DeletionAddress_LeftButton)
                params.j = DialogClickListener2(
                    3
                )
                params.g = favoriteLineStopAdapter.context.getString(R.string.Pop_DeletionFavorite_RightButton)
                // Here the holder and the Stop go to ConfirmRemoveClickListener in place of a
                // repository.
                params.h = ConfirmRemoveClickListener(favoriteLineStopAdapter, stopViewHolder, favoriteStop, 2)
                removeDialog.g()
            }
            5 -> {
                val stepOverviewFragment = this.holder as StepOverviewFragment
                val timePickerDialog = this.stopAdapter as h_2
                val item = this.stop as MenuItem

                // The itinerary's start date is the base for the picked time; a missing itinerary,
                // summary or date gives a base of 0 ms.
                val startDateTime = stepOverviewFragment.viewModel.itinerary?.itinerarySummary?.startDate()

                val currentTime = Date()

                var minutesInMillis = startDateTime?.time ?: 0L
                // Nothing happens unless at least one picker value is positive. p0() is weighted
                // as 60000 ms and q0() as 1000 ms: with a start of 1,000,000 ms, p0() = 2 and q0()
                // = 30, the picked time is 1,000,000 + 120,000 + 30,000 = 1,150,000 ms.
                if (timePickerDialog.p0() > 0 || timePickerDialog.q0() > 0) {
                    val picked = minutesInMillis +
                            timePickerDialog.p0() * 60000L +
                            timePickerDialog.q0() * 1000L

                    // A picked time after now stores p0() * 60 + q0() as the offset, which is 150
                    // for the values above. The offset goes onto the saved search together with
                    // the itinerary's result id, but only if a saved search exists.
                    if (picked > currentTime.time) {
                        val viewModel = stepOverviewFragment.viewModel
                        val resultId = stepOverviewFragment.viewModel.itinerary!!.itinerarySummary.resultId
                        val offset = timePickerDialog.p0() * 60 + timePickerDialog.q0()
                        val search = viewModel.savedSearch
                        if (search != null) {
                            search.resultId = resultId
                            search.timeOffset = offset
                        }
                    } else {
                        val viewModel = stepOverviewFragment.viewModel
                        val resultId = stepOverviewFragment.viewModel.itinerary!!.itinerarySummary.resultId
                        // If the picked time is not after now, the offset comes from the elapsed
                        // time in seconds, minus 1. For example, 125000 ms elapsed gives
                        // 125 - 1 = 124. toIntExact throws ArithmeticException if the result does
                        // not fit an Int.
                        val offset = Math.toIntExact(((currentTime.time - minutesInMillis) / 1000) - 1)
                        val search = viewModel.savedSearch
                        if (search != null) {
                            search.resultId = resultId
                            search.timeOffset = offset
                        }
                    }

                    // The saved search is read again after the branches above changed it, so the
                    // request carries the new result id and offset.
                    val viewModel = stepOverviewFragment.viewModel
                    val search = viewModel.savedSearch
                    // Without a saved search an empty live data is observed
                    val scheduleLiveData = if (search != null) {
                        LiveDataFactory(4, viewModel.repository, SavedSearchRequest(search)).asLiveData as k0_2
                    } else {
                        k0_2()
                    }
                    // The schedule result reaches a ScheduleStatusCallback that holds the clicked
                    // menu item and the fragment.
                    scheduleLiveData.f(stepOverviewFragment.A(), j1_2(ScheduleStatusCallback(item, stepOverviewFragment), 13))
                }
                return
            }
            else -> {
                val viewHolder = holder as TimetableAdapter.TimetableHeaderViewHolder
                val itemNote = stopAdapter as TimetableNote

                // The label binding of the tapped note is passed in as stop, and its text view is
                // the one that gets highlighted.
                val textView = (stop as AbstractLabelBinding).labelTextView
                // The event is sent on every tap, before the current selection is looked at.
                AnalyticsEvents.sendEvent(
                    viewHolder.context.applicationContext,
                    "ViewTimetableNote",
                    null
                )
                val binding = viewHolder.binding
                val viewModel = binding.viewModel
                val context = binding.e
                val note = viewModel.dataLiveData.d() as TimetableNote?
                if (note != null) {
                    // When a note is already selected, every label in firstLayout is first reset
                    // to grey text with the warning outline, so at most one label stays
                    // highlighted after this click.
                    for (i in 0 until binding.firstLayout.childCount) {
                        binding.firstLayout
                            .getChildAt(i)
                            .findViewById<TextView>(R.id.text_view)
                            .setTextColor(context.context.getColor(R.color.Grey700))
                        viewHolder.setTintedBackground(
                            binding.firstLayout.getChildAt(i)
                                .findViewById<View>(R.id.text_view),
                            R.drawable.oval_transparent_warning400_stroke
                        )
                    }
                }
                // A tap with no note selected, or on a different note, selects this note and
                // highlights its label in black on the oval background. A tap on the selected note
                // clears the selection instead; codes compare ignoring case, so "ab" and "AB"
                // count as the same note.
                if (note == null || !itemNote.code.equals(note.code, ignoreCase = true)) {
                    viewModel.dataLiveData.m(itemNote)
                    textView.setTextColor(context.context.getColor(android.R.color.black))
                    viewHolder.setTintedBackground(textView, R.drawable.oval)
                } else {
                    viewModel.dataLiveData.m(null)
                }
            }
        }
    }

}
