/*
 * Binds the timetable header: the line box, the origin and destination labels, a note text and its
 * panel, the direction-switch button and three date buttons (today, tomorrow, another day).
 * executeBindings reads TimetableViewModel3 and its visibility observable according to the dirty
 * bits. It also wires three nested click listeners, each created once per binding and pointed at
 * the current view model. The listeners act through the fragment reached via the model's callback:
 * one opens the line detail screen, one switches to the twin stop and reverses the line, and one
 * picks a date and reloads the timetable.
 */
package app.ui2

import android.graphics.drawable.ColorDrawable
import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.databinding.ObservableInt
import androidx.navigation.fragment.findNavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.line.LineBoxExtendedView
import be.evletor.mivb.mobile.line.domain.Direction
import be.evletor.mivb.mobile.line.domain.TransportMode
import be.evletor.mivb.mobile.stop.TimetableNote
import app.stop.ActionTimetableFragmentToLineDetailFragment
import app.stop.DateSelectedListener
import app.stop.TimetableFragmentHolder
import app.stop.TimetableHandler
import app.stop.TimetableViewModel3
import app.core.common.DateUtils
import app.core.common.AnalyticsEvents
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.SingleDateSelector
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dirty bits: 1 means the visibility observable changed, 2 that the view model was set, 4 a full
 * rebind. The view model itself is not observed, so its other fields are re-read only on
 * setViewModel or invalidateAll().
 */
open class TimetableBinding private constructor(component: DataBindingComponent?, root: View, bindings: Array<out Any?>) : RadioLineBinding(component, root,bindings[7] as RadioButton,bindings[5] as RadioButton,bindings[6] as RadioButton,bindings[10] as LinearLayout,bindings[8] as LinearLayout,bindings[1] as LineBoxExtendedView,bindings[4] as ImageButton,bindings[2] as TextView,bindings[3] as TextView,bindings[9] as TextView) {

    /**
     * mapBindings collects 11 views; sViewsWithIds adds layout_notes, found by its id rather than
     * a binding tag, in slot 10.
     */
    constructor(component: DataBindingComponent?, root: View) : this(component, root, ViewDataBinding.mapBindings(component, root, 11, null, sViewsWithIds))

    /**
     * The three listener fields are kept across rebinds so each view keeps a single instance;
     * executeBindings creates them lazily and replaces their value.
     */
    var openLineListener: OpenLineListener? = null

    var switchDirectionListener: SwitchDirectionListener? = null

    var datePickerListener: DatePickerClickListener? = null

    /**
     * Starts with every bit set; init then replaces this with 4 through invalidateAll().
     */
    var mDirtyFlags: Long = -1

    /**
     * Clears the binding tags on the bound views and marks the root before the first full rebind.
     */
    init {
        this.otherDayButton.setTag(null)
        this.todayButton.setTag(null)
        this.tomorrowButton.setTag(null)
        this.layoutSwitching.setTag(null)
        this.viewLineBoxExtendLY.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        this.switchDirectionButton.setTag(null)
        this.originNameText.setTag(null)
        this.destinationText.setTag(null)
        this.noteText.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Assigns bit 4 outright; it lies in both masks 7 and 6, so every view is rebound and the
     * background is applied.
     */
    final override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * True while any bit is waiting for executeBindings.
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
     * Only local id 0, the visibility observable registered in executeBindings, is observed; any
     * other source returns false and causes no rebind.
     */
    final override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelVisibility(`object` as ObservableInt?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelVisibility(
        ViewModelVisibility: ObservableInt?,
        fieldId: Int
    ): Boolean {
        // Field id 0 is the ObservableInt's own value change; it sets bit 1, which hits only mask
        // 7, so just the switch button's visibility is refreshed.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = this.mDirtyFlags or 1L
                }
                return true
            }

            else -> return false
        }
    }

    final override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 66 is the only variable id this binding takes; other ids return false.
        if (66 == variableId) {
            setViewModel(variable as TimetableViewModel3?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Sets bit 2, notifies property 66 and schedules a rebind; bit 2 lies in masks 7 and 6, so
     * every model-derived view is rebound.
     */
    final override fun setViewModel(TimetableViewModel: TimetableViewModel3?) {
        this.viewModel = TimetableViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(66)
        requestRebind()
    }

    /**
     * Takes and clears the bits under the lock. Mask 7 (any bit) re-registers and re-reads
     * visibility, mask 6 (model set or full rebind) recomputes every model-derived value, and bit
     * 4 alone sets the box background. For example, bit 1 alone skips the mask-6 block, so the
     * listeners and labels keep their old values.
     */
    final override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val timetableViewModel = viewModel
        val changedVisibility = 7L and dirtyFlags
        var switchListener: SwitchDirectionListener? = null
        var notesVisibility = 0
        var noteColor = 0
        var line: Line? = null
        var lineListener: OpenLineListener? = null
        var originName: String? = null
        var layoutBackground = 0
        var directionVisibility = 0
        var dateListener: DatePickerClickListener? = null
        var noteContent: String? = null
        var destinationLabel: String? = null
        var dateLabel: String? = null
        if (changedVisibility != 0L) {
            // With a null model every value here keeps its default: the listeners are null so
            // clicks are cleared, the notes visibility is 0, the colour is 0 (a transparent
            // ColorDrawable), and the destination label is formatted with a null name.
            if ((dirtyFlags and 6L) != 0L) {
                if (timetableViewModel != null) {
                    lineListener = openLineListener
                    if (lineListener == null) {
                        lineListener = OpenLineListener()
                        openLineListener = lineListener
                    }
                    lineListener.value = timetableViewModel
                    switchListener = switchDirectionListener
                    if (switchListener == null) {
                        switchListener = SwitchDirectionListener()
                        switchDirectionListener = switchListener
                    }
                    switchListener.value = timetableViewModel
                    val notes = timetableViewModel.timetable.notes
                    // The panel is shown (0) only for a non-null, non-empty notes list and is gone
                    // (8) otherwise.
                    notesVisibility = if (notes != null && !notes.isEmpty()) 0 else 8
                    // directionId's int is used as the ARGB colour of the note text's background.
                    noteColor = timetableViewModel.directionId
                    line = timetableViewModel.line
                    val noteData = timetableViewModel.dataLiveData
                    // Reads the LiveData's current value once; later values reach the view only on
                    // the next mask-6 rebind. A non-null value must be a TimetableNote or the cast
                    // throws.
                    noteContent = if (noteData.value == null) null else (noteData.value as TimetableNote).text
                    dateListener = datePickerListener
                    if (dateListener == null) {
                        dateListener = DatePickerClickListener()
                        datePickerListener = dateListener
                    }
                    dateListener.value = timetableViewModel
                    // hasLoaded is true only after the other-day button was clicked (see
                    // DatePickerClickListener), so only then does that button show the chosen
                    // date; otherwise it shows the other-day label. A date that fails to parse
                    // prints its stack trace and leaves the label null.
                    if (timetableViewModel.hasLoaded) {
                        // Timetable keeps the entry's date in its direction field (see Timetable(TimetableEntry)).
                        val selectedDate = timetableViewModel.timetable.direction
                        if (selectedDate != null) {
                            var date: Date?
                            try {
                                date = DateUtils.isoDateFormat.parse(selectedDate)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                                date = null
                            }
                            if (date != null) {
                                val time = date.time
                                val calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Brussels"))
                                // Adds the Brussels offset at that instant to the parsed time,
                                // then formats in the device's default zone; at an offset of
                                // 7,200,000 ms the instant moves two hours forward. The calendar's
                                // own zone does not affect calendar.time.
                                calendar.timeInMillis = time + TimeZone.getTimeZone("Europe/Brussels").getOffset(time)
                                dateLabel = SimpleDateFormat("dd-MM-yyyy", Locale.FRANCE).format(calendar.time)
                            }
                        } else {
                            timetableViewModel.context.getString(R.string.btn_timetable_other_day)
                            dateLabel = timetableViewModel.context.getString(R.string.btn_timetable_other_day)
                        }
                    } else {
                        dateLabel = timetableViewModel.context.getString(R.string.btn_timetable_other_day)
                    }
                }
                // With no bound line the origin stays null and destinationName is null, but the
                // destination label is still formatted.
                var destinationName: String? = null
                if (line != null) {
                    originName = line.originName
                    destinationName = line.destinationName
                }
                destinationLabel = this.destinationText.resources.getString(R.string.format_location_to, destinationName)
            }
            // Runs for every dirty bit, so the registration follows the current model; a null
            // observable drops the previous registration and leaves the button visible (0).
            val visibility = timetableViewModel?.visibility
            // Observes visibility under local field id 0, the only id onFieldChange handles.
            updateRegistration(0, visibility)
            directionVisibility = visibility?.get() ?: 0
        }
        val changedAll = dirtyFlags and 4L
        if (changedAll != 0L) {
            // Bit 4 is set only by invalidateAll(), so the background is applied once per full rebind.
            layoutBackground = R.drawable.rectangle_grey200_stroke_radius_4dp
        }
        // All three day buttons share one listener, which tells them apart by view id.
        if ((dirtyFlags and 6L) != 0L) {
            this.otherDayButton.setOnClickListener(dateListener)
            TextViewBindingAdapter.setText(this.otherDayButton, dateLabel)
            this.todayButton.setOnClickListener(dateListener)
            this.tomorrowButton.setOnClickListener(dateListener)
            this.layoutSwitching.setVisibility(notesVisibility)
            this.viewLineBoxExtendLY.setLine(line)
            this.viewLineBoxExtendLY.setOnClickListener(lineListener)
            this.switchDirectionButton.setOnClickListener(switchListener)
            TextViewBindingAdapter.setText(this.originNameText, originName)
            TextViewBindingAdapter.setText(this.destinationText, destinationLabel)
            this.noteText.setBackground(ColorDrawable(noteColor))
            TextViewBindingAdapter.setText(this.noteText, noteContent)
        }
        if (changedAll != 0L) {
            this.viewLineBoxExtendLY.setBackgroundResource(layoutBackground)
        }
        if (changedVisibility != 0L) {
            this.switchDirectionButton.setVisibility(directionVisibility)
        }
    }

    /**
     * Opens the line detail screen for the fragment's current line.
     */
    class OpenLineListener : View.OnClickListener {

        var value: TimetableViewModel3? = null

        override fun onClick(arg0: View) {
            val viewModel = value!!
            val callback = viewModel.callback
            if (callback != null) {
                // The callback must be a TimetableFragmentHolder, or the cast throws; a null
                // callback does nothing.
                val fragment = (callback as TimetableFragmentHolder).fragment

                // The line is read from the fragment's view model, not from this listener's value.
                val line = fragment.viewModel.line
                if (line != null)
                    // Converts the view-model line into the domain Line: the mode and direction
                    // strings go through fromString, and missing terminals become null names. The
                    // action also gets a dataOrigin argument of "OTHER". Nothing happens when the
                    // fragment has no line.
                    fragment.findNavController().navigate(
                        ActionTimetableFragmentToLineDetailFragment(
                            be.evletor.mivb.mobile.line.domain.Line(
                                line.id,
                                TransportMode.fromString(line.mode),
                                line.frontColor,
                                line.backColor,
                                line.terminalA?.name,
                                line.terminalB?.name,
                                Direction.fromString(line.direction)
                            )
                        ).apply { arguments.put("dataOrigin", "OTHER") }
                    )
            }
        }
    }
    /**
     * Switches the timetable to the other direction of travel.
     */
    class SwitchDirectionListener : View.OnClickListener {

        var value: TimetableViewModel3? = null

        override fun onClick(arg0: View) {
            val viewModel = value!!
            val callback = viewModel.callback
            if (callback != null) {
                val twinStopId = viewModel.timetable.periodLabel // the twin stop's id (see Timetable(TimetableEntry))

                val fragment = (callback as TimetableFragmentHolder).fragment
                // The event is sent with no parameters, before any state changes.
                AnalyticsEvents.sendEvent(fragment.requireActivity().application, "SwitchDirection", null)
                val model = fragment.viewModel
                // The stop id and the line's direction are both changed before loadTimetable, so
                // the reload uses the new stop and the reversed line; with no line only the stop
                // changes.
                model.stopId = twinStopId
                val line = model.line
                if(line != null)
                    line.switchDirection()

                fragment.loadTimetable()

            }
        }
    }
    /**
     * Handles all three date buttons by view id; any other id only updates hasLoaded.
     */
    class DatePickerClickListener : View.OnClickListener {

        var value: TimetableViewModel3? = null

        override fun onClick(arg0: View) {
            val viewModel = value!!
            // Set before the callback check, so even a click without a callback changes which
            // label the other-day button shows on the next mask-6 rebind; today and tomorrow reset
            // it to false.
            viewModel.hasLoaded = (arg0.id == R.id.btn_date_picker_other)
            val callback = viewModel.callback ?: return

            val viewId = arg0.id

            val fragment = (callback as TimetableFragmentHolder).fragment
            if(viewId == R.id.btn_date_picker_today) {
                val model = fragment.viewModel
                // Today and tomorrow take a Brussels calendar adjusted by DateUtils.setNoon, store
                // its time as the model's date and reload, then log the choice using the button's
                // label.
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Brussels"))
                DateUtils.setNoon(calendar)
                model.date = calendar.time
                fragment.loadTimetable()

                AnalyticsEvents.sendEvent(fragment.requireActivity().application, "EditTimetableDate", hashMapOf(
                    "TimetableDateChoice" to fragment.getString(R.string.btn_timetable_today)
                ))
                return
            }
            if(viewId == R.id.btn_date_picker_tomorrow) {
                val model = fragment.viewModel
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Brussels"))
                // One day is added before setNoon, and Calendar rolls month and year ends over.
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                DateUtils.setNoon(calendar)
                model.date = calendar.time
                fragment.loadTimetable()

                AnalyticsEvents.sendEvent(fragment.requireActivity().application, "EditTimetableDate", hashMapOf(
                    "TimetableDateChoice" to fragment.getString(R.string.btn_timetable_tomorrow)
                ))
                return
            }
            if(viewId == R.id.btn_date_picker_other) {
                // The picker allows dates from now up to nine days ahead:
                // CompositeDateValidator.allOf requires each date to pass both the forward and the
                // backward validator, and the selection starts at now. These calendars use the
                // device's default zone.
                val startDate = Calendar.getInstance()
                val endDate = Calendar.getInstance()
                endDate.add(Calendar.DAY_OF_MONTH, 9)
                val constraintsBuilder = CalendarConstraints.Builder()
                val forward = DateValidatorPointForward.from(startDate.timeInMillis)
                val backward = DateValidatorPointBackward.before(endDate.timeInMillis)
                val validators = arrayListOf(forward, backward)
                constraintsBuilder.setValidator(CompositeDateValidator.allOf(validators))

                val pickerBuilder = com.google.android.material.datepicker.MaterialDatePicker.Builder.datePicker()
                pickerBuilder.setCalendarConstraints(constraintsBuilder.build())
                pickerBuilder.setSelection(startDate.timeInMillis)
                val datePicker = pickerBuilder.build()
                // The confirmed selection goes to DateSelectedListener wrapping a TimetableHandler
                // for this fragment; unlike the other two buttons, nothing is reloaded here.
                datePicker.addOnPositiveButtonClickListener(DateSelectedListener(TimetableHandler(fragment, 1)))
                datePicker.show(fragment.childFragmentManager, null)
            }
        }
    }

    /**
     * Maps the layout_notes id to slot 10 of the bindings array; it is filled when the class
     * loads, before any constructor uses it.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.layout_notes, 10)
        }
    }

}
