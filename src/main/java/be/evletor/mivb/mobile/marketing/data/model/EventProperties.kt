/*
 * Event data passed through the fragment's arguments. The dates stay raw strings until
 * EventPanelFragment parses them.
 */
package be.evletor.mivb.mobile.marketing.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EventProperties(
    val name: String?,
    val content: String?,
    val startDate: String?,
    val endDate: String?,
    val eventUrl: String?
) : Parcelable
