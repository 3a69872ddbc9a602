package app.stop

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

/** Hands the day picked in the timetable's date picker (epoch millis) to the timetable's handler. */
class DateSelectedListener(private val handler: (Any?) -> Unit) : MaterialPickerOnPositiveButtonClickListener<Long?> {
    override fun onPositiveButtonClick(selection: Long?) = handler(selection)
}
