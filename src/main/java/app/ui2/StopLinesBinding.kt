/*
 * Binds a PlaceLinesViewModel to a place row: the place name, a subtitle that is either an
 * underlined see-favorites text or the formatted place details, and three flex rows of metro, tram
 * and bus lines, each with a spoken description. It extends ViewDataBinding directly and has one
 * observed field, the view model's place, which executeBindings registers again on every pass.
 * setViewModel, invalidateAll and changes on the observed place each set one bit, and any bit
 * makes executeBindings recompute and rewrite every view.
 */
package app.ui2

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.Place
import com.google.android.flexbox.FlexboxLayout
import formatting.TextFormatter
import app.stop.PlaceLinesViewModel

/**
 * The 1 passed to ViewDataBinding is the number of observed fields; slot 0 of that registration
 * holds the place.
 */
open class StopLinesBinding private constructor(
        component: DataBindingComponent?,
        view: View,
        bindings: Array<Any?>
) : ViewDataBinding(component, view, 1) {
    private var mViewModel: PlaceLinesViewModel? = null

    /**
     * The line rows and text views are public fields for slots 1 to 5; slot 0 is the root
     * ConstraintLayout.
     */
    @JvmField
    val mBusLines: FlexboxLayout = bindings[5] as FlexboxLayout

    @JvmField
    val mSubtitleTextView: TextView = bindings[2] as TextView

    @JvmField
    val mMetroLines: FlexboxLayout = bindings[3] as FlexboxLayout

    @JvmField
    val mPlaceNameTextView: TextView = bindings[1] as TextView

    @JvmField
    val mTramLines: FlexboxLayout = bindings[4] as FlexboxLayout

    /**
     * Bits: 0x1 place changed, 0x2 view model set, 0x4 full invalidation. All bits are set at the
     * start until init calls invalidateAll.
     */
    private var mDirtyFlags: Long = -1

    /**
     * Six slots, found by tags only, since no include or id tables are passed.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
            component,
            view,
            ViewDataBinding.mapBindings(component, view, 6, null, null)
    )

    init {
        mBusLines.tag = null
        mSubtitleTextView.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        mMetroLines.tag = null
        mPlaceNameTextView.tag = null
        mTramLines.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Computes nothing itself; it schedules a pass in which bit 0x4 rebinds all views.
     */
    final override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        requestRebind()
    }

    final override fun hasPendingBindings(): Boolean {
        synchronized(this) { return if (mDirtyFlags != 0L) true else false }
    }

    final override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelPlace(obj as Place?, fieldId)
            }
        }
        return false
    }

    /**
     * Field 0 of the observed place sets 0x1; other field ids of the place are ignored.
     */
    private fun onChangeViewModelPlace(ViewModelPlace: Place?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Accepts only variable id 64; any other id returns false.
     */
    final override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (64 == variableId) {
            setViewModel(variable as PlaceLinesViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * The place is not registered here. executeBindings registers it after reading
     * viewModel.place, so the place of a newly set model is observed only from the next pass on.
     */
    fun setViewModel(ViewModel: PlaceLinesViewModel?) {
        mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(64)
        requestRebind()
    }

    final override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = mViewModel
        // Any bit rebinds the place name, the descriptions and the subtitle, since the subtitle
        // depends on the place details.
        val dirtyFlags0x7L = dirtyFlags and 7L
        var placeName: String? = null
        var metroDescription: String?
        var busDescription: String?
        var subtitle: CharSequence?
        var tramDescription: String?
        if (dirtyFlags0x7L != 0L) {
            if (viewModel != null) {
                // Example for the metro description: lines named 1 and 5 with the label title T
                // give "METRO, T1, T5, " with a trailing comma and space. An empty list gives
                // null, which clears the description.
                val metroLines = viewModel.metroLines
                if (metroLines.isEmpty()) {
                    metroDescription = null
                } else {
                    metroDescription = "METRO, "
                    for (line in metroLines) {
                        val title = viewModel.getAppContext().getString(R.string.lines_detail_label_title)
                        val name = line.getName()
                        metroDescription = metroDescription + title + name + ", "
                    }
                }
                val busLines = viewModel.busLines
                if (busLines.isEmpty()) {
                    busDescription = null
                } else {
                    busDescription = "BUS, "
                    for (line in busLines) {
                        val title = viewModel.getAppContext().getString(R.string.lines_detail_label_title)
                        val name = line.getName()
                        busDescription = busDescription + title + name + ", "
                    }
                }
                // Showing favorites sets the underlined see-favorites text as the subtitle.
                // Otherwise place must be non-null, or the !! throws.
                if (viewModel.showFavorites) {
                    val seeFavorites = SpannableString(viewModel.getAppContext()
                            .getString(R.string.stopareasearch_cell_label_see_favorites))
                    // The underline covers the whole string, from 0 to its length.
                    seeFavorites.setSpan(UnderlineSpan(), 0, seeFavorites.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    subtitle = seeFavorites
                } else {
                    subtitle = TextFormatter.format(viewModel.getAppContext(), viewModel.place!!.details)
                }
                val tramLines = viewModel.tramLines
                if (tramLines.isEmpty()) {
                    tramDescription = null
                } else {
                    tramDescription = "TRAM, "
                    for (line in tramLines) {
                        val title = viewModel.getAppContext().getString(R.string.lines_detail_label_title)
                        val name = line.getName()
                        tramDescription = tramDescription + title + name + ", "
                    }
                }
            } else {
                subtitle = null
                busDescription = null
                metroDescription = null
                tramDescription = null
            }
            val place: Place?
            if (viewModel != null) {
                place = viewModel.place
            } else {
                place = null
            }
            // Registering slot 0 with the current place moves the observer from any earlier place
            // to this one, or removes it when the place or the model is null; a later change to
            // the place's field 0 then sets 0x1.
            updateRegistration(0, place)
            if (place != null) {
                // Without a place the name stays null, which clears the name text.
                placeName = place.getName()
            }
        } else {
            subtitle = null
            busDescription = null
            metroDescription = null
            tramDescription = null
        }
        if (dirtyFlags0x7L != 0L) {
            // contentDescription needs API level 4; below that level the descriptions are not
            // applied.
            if (getBuildSdkInt() >= 4) {
                mBusLines.contentDescription = busDescription
                mMetroLines.contentDescription = metroDescription
                mTramLines.contentDescription = tramDescription
            }
            TextViewBindingAdapter.setText(mSubtitleTextView, subtitle)
        }
        if (dirtyFlags0x7L != 0L) {
            TextViewBindingAdapter.setText(mPlaceNameTextView, placeName)
        }
    }

    companion object {
        @JvmField
        val BINDING_DEFAULT: Int = 0
    }
}
