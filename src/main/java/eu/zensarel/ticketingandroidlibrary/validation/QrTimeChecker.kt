package eu.zensarel.ticketingandroidlibrary.validation

import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object QrTimeChecker {

    /**
     * Checks if the QR code is before or after X minutes the DPM/HPM of the smartcard.
     * @param codeQRDateAndTime : From the QR code
     * @param dpm : The date of the event (from the card)
     * @param hpm : the hour of the DPM (from the card)
     * @param dureeCorresp : The time (in minutes) to check
     * @return : Returns : if QR_time > DPM/HPM + X minutes. ->  FIRST_CLIMB
     *                     else -> CONNECTION
     */
    fun checkQrTime(
        codeQRDateAndTime: Date,
        dpm: String,
        hpm: String,
        dureeCorresp: Int
    ): ClimbType {
        // A missing or "0" DPM, or a missing HPM, means there is no earlier event to compare with,
        // so the scan counts as a first climb.
        if ( dpm.isEmpty() || dpm == "0" || hpm.isEmpty()) {
            return ClimbType.FIRST_CLIMB
        }
        // The Paris zone decides which hour, minute and second are read from HPM. A value that
        // fails to parse falls back to the epoch.
        val hpmCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris")).apply {
            time = DataConverter.parseDateOrDefault(hpm, Date(0))
        }
        val dpmCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris")).apply {
            // The date comes from DPM and the time of day from HPM. The minutes are added after
            // the fields are set, so the day rolls over. For example, 23:50 plus 30 gives 00:20
            // the next day.
            time = DataConverter.parseDateOrDefault(dpm, Date(0))
            // Copy only hours/minutes/seconds from hpmCalendar
            set(Calendar.SECOND, hpmCalendar.get(Calendar.SECOND))
            set(Calendar.MINUTE, hpmCalendar.get(Calendar.MINUTE))
            set(Calendar.HOUR_OF_DAY, hpmCalendar.get(Calendar.HOUR_OF_DAY))
            add(Calendar.MINUTE, dureeCorresp)
        }

        // The comparison is strict, so a QR time exactly at the limit counts as a connection.
        return if(codeQRDateAndTime.time > dpmCalendar.time.time){
            ClimbType.FIRST_CLIMB
        }else{
            ClimbType.CONNECTION
        }
    }

    /**
     * combine date time dpm hpm
     * same as above but without the added minutes and comparison
     * @param dpm The date of the event (from the card)
     * @param hpm the hour of the DPM (from the card)
     * @return Date
     */
    fun combineDateTime(dpm: String, hpm: String): Date {
        if ( dpm.isEmpty() || dpm == "0" || hpm.isEmpty()) {
            // With no usable DPM or HPM, the current time is returned instead.
            return Date()
        }
        val hpmCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris")).apply {
            time = DataConverter.parseDateOrDefault(hpm, Date(0))
        }
        val dpmCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris")).apply {
            time = DataConverter.parseDateOrDefault(dpm, Date(0))
            // Copy only hours/minutes/seconds from hpmCalendar
            set(Calendar.SECOND, hpmCalendar.get(Calendar.SECOND))
            set(Calendar.MINUTE, hpmCalendar.get(Calendar.MINUTE))
            set(Calendar.HOUR_OF_DAY, hpmCalendar.get(Calendar.HOUR_OF_DAY))
        }

        return dpmCalendar.time
    }
}
