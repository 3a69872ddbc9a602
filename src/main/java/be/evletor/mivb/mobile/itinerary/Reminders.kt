package be.evletor.mivb.mobile.itinerary

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Departure reminders of the itinerary overview: offered only while the app may post notifications. */
class ReminderRepository(context: Context) {
    val preferences = ReminderPreferences(context)
}

class ReminderPreferences(private val context: Context) {
    fun isEnabled() = NotificationManagerCompat.from(context).areNotificationsEnabled()
}

/** Reminders are alarms keyed by their id; removing one cancels its alarm, if it is still set. */
class AlarmRepository(private val context: Context) {
    fun removeAlarm(id: String?): AlarmRemoval {
        val intent = Intent(REMINDER_ACTION).setPackage(context.packageName)
        PendingIntent.getBroadcast(context, id.hashCode(), intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)?.let {
            context.getSystemService(AlarmManager::class.java).cancel(it)
            it.cancel()
        }
        return AlarmRemoval(MutableLiveData(true))
    }

    private companion object {
        const val REMINDER_ACTION = "be.evletor.mivb.mobile.itinerary.REMINDER"
    }
}

/** The outcome of a removal, as the overview observes it. */
class AlarmRemoval(val asLiveData: LiveData<Boolean>)
