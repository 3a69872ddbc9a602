/*
 * Binds one favourite-stop row: a line box, an HTML label naming the terminal the stop departs
 * towards, and a heart button that adds or removes the stop as a favourite. Changes reach the row
 * as dirty-flag bits set by setViewModel, invalidateAll and the two observed sources: the view
 * model under local id 0 and its stopCount under id 1. executeBindings takes and clears those bits
 * under the lock and rewrites only the views whose masks they hit. The heart's click listener is
 * created once per binding and re-pointed at the current view model whenever the line bits are
 * dirty. After a toggle, the listener refreshes the favourites widget list.
 */
package app.ui2

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spanned
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableInt
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.widget.provider.FavoritesStopsWidgetProvider
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.line.LineBoxExtendedView
import app.core.common.AnalyticsEvents
import app.core.common.StopViewModel
import app.favorite2.FavouriteStopUpdateRequest

open class StopFavoriteBinding private constructor(component: DataBindingComponent?, root: View, bindings: Array<out Any?>) : LineBoxBinding(component, root, bindings[3] as ImageButton, bindings[1] as LineBoxExtendedView, bindings[2] as TextView) {

    /**
     * mapBindings walks the inflated tree for 4 bound views; their array slots are 0 for the root
     * ConstraintLayout, 1 for the line box, 2 for the name text and 3 for the action button,
     * matching the casts handed to the superclass.
     */
    constructor(component: DataBindingComponent?, root: View) : this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, null))

    /**
     * Kept across rebinds so the button keeps a single listener instance; executeBindings creates
     * it lazily and updates its viewModel.
     */
    var favoriteListener: FavoriteClickListener? = null

    /**
     * -1 sets every bit. init then calls invalidateAll(), which replaces it with 8, and 8 is in every mask executeBindings()
     * checks.
     */
    var mDirtyFlags: Long = -1

    /**
     * Clears the tags mapBindings used to locate the views, then marks the root; invalidateAll
     * must come last so the first executeBindings sees bit 8 and binds every view.
     */
    init {
        this.actionButton.setTag(null)
        this.lineBox.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.lineNameText.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Copies and zeroes the flags inside the lock, so changes arriving during the bind set fresh
     * bits for the next pass. Bits: 1 is the view model replaced or fully changed, 2 is stopCount
     * changed, 4 is view-model field 16 changed, 8 is a full rebind. Mask 9 covers the line, the
     * text and the listener, mask 13 the heart and mask 11 the button visibility; a stopCount
     * change alone (bit 2) hits only mask 11, so just the visibility is reapplied.
     */
    final override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        val stopViewModel = viewModel
        val lineChanged = 9L and dirtyFlags
        var heartDrawable: Drawable? = null
        var boundLine: Line? = null
        var fromHtml: Spanned? = null
        var linestopclicklistener: FavoriteClickListener? = null
        if (lineChanged != 0L) {
            if (stopViewModel != null) {
                val stop = stopViewModel.stop
                val line = stop.line
                // The label is built only when the stop has a line with both terminals; direction
                // "TERMINAL_A" picks terminal A, and any other value, null included, picks
                // terminal B. Otherwise fromHtml stays null and null is what gets bound to the
                // text.
                if (line != null
                    && line.terminalA != null
                    && line.terminalB != null
                ) {
                    fromHtml = Html.fromHtml(
                        stopViewModel.context.getString(
                            R.string.departure_towards,
                            (if ("TERMINAL_A" == stop.direction)
                                line.terminalA
                            else
                                line.terminalB)!!.name
                        )
                    )
                }
                // The line is bound even when no label could be built, so a line without terminals
                // still reaches the line box; a null view model leaves it null.
                boundLine = line
            }

            // With no view model the listener stays null and the button's click listener is
            // cleared below, so the button has no listener rather than one holding a null model.
            if (stopViewModel != null) {
                linestopclicklistener = this.favoriteListener
                if (linestopclicklistener == null) {
                    linestopclicklistener = FavoriteClickListener()
                    this.favoriteListener = linestopclicklistener
                }
                linestopclicklistener.viewModel = stopViewModel
            }
        }
        // Bit 4 comes from onChangeViewModel for field id 16, the id the click listener passes to
        // notifyChange, so that change redraws only the heart, while bits 1 and 8 redraw it along
        // with everything else.
        val heartChanged = 13L and dirtyFlags
        if (heartChanged != 0L) {
            if (stopViewModel != null) {
                // isFavorite true is shown as an existing favourite: a full heart tinted Error600.
                // False gives an outline tinted Primary500.
                if (stopViewModel.isFavorite) {
                    heartDrawable = stopViewModel.context.getDrawable(R.drawable.ico_heart_full)
                    heartDrawable?.setTint(stopViewModel.context.getColor(R.color.Error600))
                } else {
                    heartDrawable = stopViewModel.context.getDrawable(R.drawable.ico_heart_outline)
                    heartDrawable?.setTint(stopViewModel.context.getColor(R.color.Primary500))
                }
            }
        }
        // Mask 11 re-reads stopCount and re-registers it; a null count passed to
        // updateRegistration drops the earlier registration.
        val stopCountChanged = 11L and dirtyFlags
        var stopCountVisibility = 0
        if (stopCountChanged != 0L) {
            val stopCount = stopViewModel?.stopCount
            // Registers the count under local field id 1, which onFieldChange routes to
            // onChangeViewModelStopCount.
            this.updateRegistration(1, stopCount)
            // The count's int goes straight to setVisibility, so it is read as a View visibility
            // constant (0 visible, 4 invisible, 8 gone); with no view model or count the button is
            // visible (0).
            stopCountVisibility = stopCount?.get() ?: 0
        }

        // Views are written only after all values are computed, each under the same mask that
        // computed it, so a bit that was not dirty leaves its views untouched.
        if (stopCountChanged != 0L) {
            this.actionButton.setVisibility(stopCountVisibility)
        }

        if (heartChanged != 0L) {
            this.actionButton.setImageDrawable(heartDrawable)
        }

        if (lineChanged != 0L) {
            this.actionButton.setOnClickListener(linestopclicklistener)
            this.lineBox.setLine(boundLine)
            TextViewBindingAdapter.setText(this.lineNameText, fromHtml)
        }
    }

    /**
     * True while any dirty bit is still waiting for executeBindings.
     */
    final override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Assigns instead of ORing, dropping other bits; that is enough because 8 is in all three
     * masks. requestRebind schedules the pass rather than running it here.
     */
    final override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Local id 0 is the view model registered in setViewModel and id 1 is the stopCount registered
     * in executeBindings; a true result tells the base class a rebind is needed.
     */
    final override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModel(`object` as StopViewModel?, fieldId)
            }

            1 -> {
                return onChangeViewModelStopCount(`object` as ObservableInt?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelStopCount(
        ViewModelStopCount: ObservableInt?,
        fieldId: Int
    ): Boolean {
        // Field id 0 is the ObservableInt's own value change; it sets bit 2, so only the
        // visibility mask 11 fires.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    /**
     * Field id 0 treats the whole model as changed (bit 1, which is in all three masks); field id
     * 16 sets bit 4, which only the heart mask 13 contains. Any other id is ignored and returns
     * false.
     */
    private fun onChangeViewModel(ViewModel: StopViewModel?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        } else if (fieldId == 16) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            return true
        }
        return false
    }

    /**
     * Variable id 63 is the only one this layout accepts; any other id returns false, so the
     * caller knows it was not applied.
     */
    final override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (63 == variableId) {
            setViewModel(variable as StopViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Registers the new model under local id 0 before storing it, so its field changes reach
     * onChangeViewModel. It then sets bit 1, notifies property 63 and schedules a rebind; the new
     * values appear only when executeBindings runs.
     */
    final override fun setViewModel(StopViewModel: StopViewModel?) {
        updateRegistration(0, StopViewModel)
        this.viewModel = StopViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(63)
        requestRebind()
    }

    /**
     * Toggles the stop's favourite state on click, using the view model that executeBindings
     * assigned.
     */
    class FavoriteClickListener : View.OnClickListener {

        var viewModel: StopViewModel? = null

        public override fun onClick(view: View) {
            // Throws if clicked before a rebind has given the listener a model.
            val model = viewModel!!
            val isFavorite = model.isFavorite
            val dispatcher = model.eventDispatcher
            val repo = model.repository
            val stop = model.stop
            // A stop without a line returns before any analytics event, request or state change.
            val line = stop.line ?: return

            // When isFavorite is true the click removes the favourite, and the request gets the
            // stop id, line id and direction; otherwise it adds the favourite and the request gets
            // the line and stop objects. In both branches id 16 is raised first and isFavorite
            // then flips to the new state.
            if (isFavorite) {
                AnalyticsEvents.sendEvent(model.context, "RemoveStopAsFavourite", hashMapOf(
                    "Screenname" to "Fav_AddFavouriteStop",
                    "StopID" to stop.stopId
                ))
                FavouriteStopUpdateRequest(repo, stop.stopId, line.id, stop.direction).liveData
                dispatcher.notifyChange(model, 16)
                model.isFavorite = false
            } else {
                AnalyticsEvents.sendEvent(model.context, "AddStopAsFavourite", hashMapOf(
                    "StopID" to stop.stopId
                ))
                FavouriteStopUpdateRequest(repo, line, stop, stop.direction).liveData
                dispatcher.notifyChange(model, 16)
                model.isFavorite = true
            }

            // Tells every home-screen widget of FavoritesStopsWidgetProvider in this package that
            // its favourites list view data changed; with no such widgets the id array is empty.
            val appWidgetManager = AppWidgetManager.getInstance(model.context)
            appWidgetManager.notifyAppWidgetViewDataChanged(
                appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        model.context.packageName,
                        FavoritesStopsWidgetProvider::class.java.name
                    )
                ),
                R.id.favorites_stops_list_view
            )
        }

    }
}
