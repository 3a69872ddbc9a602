/*
 * Backs one row of an itinerary step list. From a mode number, the current and next instructions
 * and the step's places, it derives the drawables, colors, visibilities, texts and time that the
 * row binds to. The getters read the constructor fields on every access and cache nothing, so
 * their values follow whatever instruction holds at that moment. Both constructors end by calling
 * loadDisruption, which sets hasDisruption and disruptionText from the step's stop tags and the
 * disruptions list. A click on the row hands the step to the overview callback and then sends an
 * analytics event.
 */
package be.evletor.mivb.mobile.itinerary

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.LightingColorFilter
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.disruption.ItineraryDisruption
import be.evletor.mivb.mobile.occupancy.OccupancyViews
import app.core.common.AnalyticsEvents
import adapter.ItineraryCallback
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

open class ItineraryStepViewModel2 : AndroidViewModel {
    val liveData = MutableLiveData<Any>()
    /**
     * Set only by loadDisruption. It can be true while disruptionText stays empty, when the
     * matched stop has no tags or no disruption hash matches its first tag.
     */
    var hasDisruption: Boolean = false
    var disruptionText: String = ""
    /**
     * Picks which place and time the row shows. locationName reads modes 1, 2 and 4, and
     * formatTime, detailVisibility and expandVisibility treat 4 apart. loadDisruption skips the
     * origin for 4 and the destination for 2.
     */
    @JvmField val mode: Int
    val departure: Place?
    val arrival: Place?
    @JvmField var instruction: ItineraryInstruction?
    val nextInstruction: ItineraryInstruction?
    val stepIndex: Int
    /**
     * Searched by findDisruptionText. When this is null, every lookup returns an empty string.
     */
    val disruptions: List<ItineraryDisruption>?
    val overview: ItineraryCallback
    /**
     * Stays 0 with the first constructor. expandVisibility treats 16 as a case that shows the
     * expand control even without line details or intermediate stops.
     */
    @JvmField var type: Int = 0

    /**
     * Leaves type at 0 and otherwise matches the second constructor.
     */
    constructor(
        activity: Activity,
        mode: Int,
        departure: Place?,
        arrival: Place?,
        instruction: ItineraryInstruction?,
        nextInstruction: ItineraryInstruction?,
        stepIndex: Int,
        disruptions: List<ItineraryDisruption>?,
        overview: ItineraryCallback
    ) : super(activity.getApplication()) {
        this.mode = mode
        this.departure = departure
        this.arrival = arrival
        this.instruction = instruction
        this.nextInstruction = nextInstruction
        this.stepIndex = stepIndex
        this.disruptions = disruptions
        this.overview = overview
        // Must run after disruptions and mode are assigned, because the disruption lookup reads
        // both.
        loadDisruption()
    }

    constructor(
        activity: Activity,
        type: Int,
        mode: Int,
        departure: Place?,
        arrival: Place?,
        instruction: ItineraryInstruction?,
        nextInstruction: ItineraryInstruction?,
        stepIndex: Int,
        disruptions: List<ItineraryDisruption>?,
        overview: ItineraryCallback
    ) : super(activity.application) {
        this.type = type
        this.mode = mode
        this.departure = departure
        this.arrival = arrival
        this.instruction = instruction
        this.nextInstruction = nextInstruction
        this.stepIndex = stepIndex
        this.disruptions = disruptions
        this.overview = overview
        loadDisruption()
    }

    /**
     * True only when the step's origin exists and has a nonzero position. The four occupancy
     * getters below pass that position to OccupancyViews, and they return null or GONE when this
     * is false.
     */
    val hasOccupancy: Boolean
        get() {
            return this.instruction != null && instruction!!.step != null && instruction!!.step.from != null && instruction!!.step.from.position != 0
        }

    open val occupancyIcon: Drawable?
        get() = if (hasOccupancy) OccupancyViews.getOccupancyIcon(
            this.getApplication(),
            this.instruction!!.step.from.position
        ) else null


    open val occupancyVisibility: Int
        get() = if (hasOccupancy) View.VISIBLE else View.GONE


    open val occupancyBadge: Drawable?
        get() = if (hasOccupancy) OccupancyViews.getOccupancyBackground(
            this.getApplication(),
            this.instruction!!.step.from.position
        ) else null


    open val occupancyLabel: String?
        get() = if (hasOccupancy) OccupancyViews.getOccupancyLabel(
            this.getApplication(),
            this.instruction!!.step.from.position
        ) else null


    /**
     * Uses the next instruction's step, not the current one. It is null when either instruction or
     * the next step is missing, or when the next step is neither WALK nor ROUTE. TEC, SNCB-NMBS
     * and DE-LIJN steps get their own drawables untinted, and any other operator gets stib_line
     * tinted with the step color.
     */
    val lineIcon: Drawable?
        get() {
            var drawable: Drawable? = null
            val nextInstruction = this.nextInstruction
            if (this.instruction != null && nextInstruction != null && nextInstruction.step != null) {
                val nextStep = nextInstruction.step
                if (nextStep.type == "WALK") {
                    val color = StepUtils.getStepColor(this.getApplication(), nextStep)
                    drawable =
                        this.getApplication<Application>().getDrawable(R.drawable.walking_line)
                    // LightingColorFilter computes channel × mul + add per color channel. Because
                    // mul has zero RGB, each pixel's RGB becomes the step color while its alpha is
                    // kept; for example, a white pixel with color 0x3366CC turns 0x3366CC.
                    val colorFilter = LightingColorFilter(0xFF000000.toInt(), color)
                    drawable?.setColorFilter(colorFilter)
                } else if (nextStep.type == "ROUTE") {
                    val color = StepUtils.getStepColor(this.getApplication(), nextStep)
                    if (nextStep.line.operator == "TEC") {
                        drawable =
                            this.getApplication<Application>().getDrawable(R.drawable.tec_line)
                    } else if (nextStep.line.operator == "SNCB-NMBS") {
                        drawable =
                            this.getApplication<Application>().getDrawable(R.drawable.nmbs_line)
                    } else if (nextStep.line.operator == "DE-LIJN") {
                        drawable =
                            this.getApplication<Application>().getDrawable(R.drawable.delijn_line)
                    } else {
                        drawable =
                            this.getApplication<Application>().getDrawable(R.drawable.stib_line)
                        val colorFilter = LightingColorFilter(0xFF000000.toInt(), color)
                        drawable?.setColorFilter(colorFilter)
                    }
                }
            }
            return drawable
        }

    /**
     * Starts at Grey200 when there is no instruction, and is otherwise the current step's color.
     * The next step's color replaces it when the next step is ROUTE, or when it is WALK after a
     * non-ROUTE step. Example: ROUTE followed by WALK keeps the route color, while WALK followed
     * by ROUTE takes the route's color.
     */
    val markerColor: Int
        get() {
            var color = this.getApplication<Application>().getColor(R.color.Grey200)
            if (this.instruction != null) {
                color = StepUtils.getStepColor(this.getApplication(), this.instruction!!.step)
                val nextInstruction = this.nextInstruction
                if (nextInstruction != null && nextInstruction.step != null) {
                    if (nextInstruction.step.type == "WALK") {
                        if (this.instruction!!.step.type != "ROUTE") {
                            color = StepUtils.getStepColor(
                                this.getApplication(),
                                nextInstruction.step
                            )
                        }
                    } else if (nextInstruction.step.type == "ROUTE") {
                        color = StepUtils.getStepColor(
                            this.getApplication(),
                            nextInstruction.step
                        )
                    }
                }
            }
            return color
        }

    /**
     * Mode 2 names the departure place, mode 4 the arrival and mode 1 the current step's origin. A
     * missing departure or arrival falls back to the unknown-location string. A missing origin in
     * mode 1 gives null, as does any other mode.
     */
    val locationName: String?
        get() {
            if (mode == 2) {
                return (if (departure != null) departure.name else getApplication<Application>().getString(
                    R.string.step_unknown_location
                ))
            } else if (mode == 1) {
                // Mode 1 requires instruction to be non-null.
                return if (instruction!!.step.from != null) (if (instruction!!.step.from != null) instruction!!.step.from.name else getApplication<Application>().getString(
                    R.string.step_unknown_location
                ))
                else null
            } else if (mode == 4) {
                return (if (arrival != null) arrival.name else getApplication<Application>().getString(
                    R.string.step_unknown_location
                ))
            } else {
                return null
            }
        }

    /**
     * Needs an instruction with a step and a mode other than 4. Given that, type 16 alone makes it
     * VISIBLE. Otherwise the line must exist with details available and StepUtils must count at
     * least one stop between the ends.
     */
    val expandVisibility: Int
        get() = (

                if (instruction != null && instruction!!.step != null && mode != 4 && ((instruction!!.step.line != null && instruction!!.step.line.isDetailAvailable) || type == 16) && (StepUtils.getStopsBetween(
                        instruction!!.step
                    ) > 0 || type == 16)
            ) View.VISIBLE else View.GONE)

    /**
     * ROUTE steps with a line hide the detail. Every other step shows it unless mode is 4.
     */
    val detailVisibility: Int
        get() = if (instruction != null && instruction!!.step != null && instruction!!.step.line != null && instruction!!.step.type == "ROUTE") View.GONE else if (mode != 4) View.VISIBLE else View.GONE

    /**
     * Makes the same operator choice as lineIcon, but for the current step. Step types other than
     * WALK and ROUTE fall back to a tinted stib_line, and only a null instruction gives null.
     */
    val icon: Drawable?
        get() {
            if (instruction != null) {
                val color: Int = StepUtils.getStepColor(this.getApplication(), instruction!!.step)
                val step = instruction!!.step
                var drawable: Drawable? = null
                val colorFilter = LightingColorFilter(0xFF000000.toInt(), color)
                if (step.type == "WALK") {
                    drawable =
                        this.getApplication<Application>().getDrawable(R.drawable.walking_line)
                    drawable?.setColorFilter(colorFilter)
                } else if (step.type == "ROUTE") {
                    if (step.line.operator == "DE-LIJN") {
                        drawable =
                            this.getApplication<Application>().getDrawable(R.drawable.delijn_line)
                    } else if (step.line.operator == "SNCB-NMBS") {
                        drawable =
                            this.getApplication<Application>().getDrawable(R.drawable.nmbs_line)
                    } else if (step.line.operator == "TEC") {
                        drawable =
                            this.getApplication<Application>().getDrawable(R.drawable.tec_line)
                    } else {
                        drawable =
                            this.getApplication<Application>().getDrawable(R.drawable.stib_line)
                        drawable?.setColorFilter(colorFilter)

                    }
                } else {
                    drawable =
                        this.getApplication<Application>().getDrawable(R.drawable.stib_line)
                    drawable?.setColorFilter(colorFilter)
                }
                return drawable
            }

            return null
        }

    /**
     * Returns the application context, not the activity passed to the constructor.
     */
    fun getContext(): Context = getApplication()

    /**
     * Mode 4 formats the arrival time and any other mode the departure time, as hours, a literal
     * h, then minutes in the default locale; for example, 9:05 becomes "09h05". Returns null when
     * the step, its origin or the chosen time is missing.
     */
    fun formatTime(): String? {
        var rawTime: String? = null
        if ((instruction?.step != null) && (instruction!!.step.from != null)) {
            val sdf = SimpleDateFormat("HH'h'mm", Locale.getDefault())
            if (mode == 4) {
                if (instruction!!.step.parsedArrivalTime != null) {
                    rawTime = sdf.format(instruction!!.step.parsedArrivalTime)
                }
            } else {
                if (instruction!!.step.parsedDepartureTime != null) {
                    rawTime = sdf.format(instruction!!.step.parsedDepartureTime)
                }
            }
        }

        return rawTime
    }

    fun onStepClick(view: View) {
        val step = instruction
        // overview must be a Fragment (the overview screen), or the cast throws. instruction must be
        // non-null.
        val fragment = overview as Fragment
        // openStep runs before any analytics. The event is sent only while the fragment is still
        // attached to an activity.
        overview.openStep(this.stepIndex, false, step!!)

        val activity = fragment.activity
        if (activity != null) {
            val application = activity.application
            if (application != null) {
                // WALK segments report their type as SegmentType. Other segments report the line
                // operator, which is null when the step has no line.
                if (step.step.type == "WALK") {
                    val params = HashMap<String, String?>()
                    params["SegmentType"] = step.step.type
                    AnalyticsEvents.sendEvent(application, "ViewItinerarySegment", params)
                    return
                }
                val line = step.step.line
                val params = HashMap<String, String?>()
                params["SegmentType"] = line?.operator
                AnalyticsEvents.sendEvent(application, "ViewItinerarySegment", params)
            }
        }
    }

    /**
     * Checks the origin first, skipped in mode 4, then the destination, skipped in mode 2. Only a
     * stop flagged accessible counts, and only the first match sets the fields. When neither
     * matches, the defaults stay false and empty.
     */
    fun loadDisruption() {
        if (instruction != null) {
            if (instruction!!.step.from != null && instruction!!.step.from.accessible && mode != 4) {
                hasDisruption = true
                disruptionText = findDisruptionText(instruction!!.step.from.tags)
            } else if (instruction!!.step.destination != null && instruction!!.step.destination.accessible && mode != 2) {
                hasDisruption = true
                disruptionText = findDisruptionText(instruction!!.step.destination.tags)
            }
        }
    }

    /**
     * Only the first tag is compared, as a String, against each disruption's hashId. The first
     * match with a non-null disruption supplies the content, and matches without one are skipped.
     * Example: tags ["A1", "B2"] find a disruption only with hashId "A1". Null or empty tags, null
     * disruptions or no match return an empty string.
     */
    fun findDisruptionText(tags: ArrayList<*>?): String {
        if (tags.isNullOrEmpty()) {
            return ""
        }

        if (disruptions != null) {
            for (disruption in disruptions) {
                if ((tags[0] as String).contentEquals(disruption.hashId)) {
                    if (disruption.disruption != null) {
                        return disruption.disruption.content
                    }
                }
            }
        } else {
            return ""
        }

        return ""
    }
}
