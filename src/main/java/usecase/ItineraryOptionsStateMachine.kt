package usecase

import be.evletor.mivb.mobile.itinerary.domain.model.Type
import itinerary.ItineraryOptions

/**
 * Rules between the itinerary options: at least one STIB mode stays selected, train and SNCB go
 * together, and the other operators' modes are offered only without step-free.
 */
class ItineraryOptionsStateMachine {

    /**
     * Whether metro, tram and bus (in that order) may be toggled: the one STIB mode left
     * selected cannot be cleared.
     */
    fun getStibModesEnabled(options: ItineraryOptions): Triple<Boolean, Boolean, Boolean> {
        val metro = options.metro.second
        val tram = options.tram.second
        val bus = options.bus.second
        return Triple(!(metro && !tram && !bus), !(tram && !metro && !bus), !(bus && !metro && !tram))
    }

    /** Train (the mode) and SNCB (its operator) are switched together. */
    fun updateRailOptions(options: ItineraryOptions, isSelected: Boolean): ItineraryOptions =
        options.copy(train = Type.TRAIN to isSelected, sncb = Type.SNCB to isSelected)

    /** TEC, De Lijn, SNCB and train can be chosen only while step-free is off. */
    fun isExternalModeEnabled(options: ItineraryOptions): Boolean = !options.stepFree.second
}
