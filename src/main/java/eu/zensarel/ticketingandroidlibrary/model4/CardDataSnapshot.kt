/*
 * Holds a card's contracts, counters, validation events, environment-and-holder record, card
 * structure configuration and identifying strings as one Gson-mapped object. Each field carries
 * @Expose and a hyphenated @SerializedName on its backing field, so Gson reads and writes keys
 * such as "contract-list". Every property defaults to null, so a key missing from the JSON leaves
 * that property null.
 */
package eu.zensarel.ticketingandroidlibrary.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.library.database.environmentAndHolder.entities.EnvironmentAndHolder as CardInfo
import eu.zensarel.ticketingandroidlibrary.contract.Contract2
import eu.zensarel.ticketingandroidlibrary.counter.SdkCounter
import eu.zensarel.ticketingandroidlibrary.events.ValidationEvent

/**
 * Nothing is loaded at construction; the four data properties are var so callers can replace them
 * later, while the configuration and identifier properties are fixed once built.
 */
class CardDataSnapshot(
    @Expose
    @field:SerializedName("contract-list")
    var contractList: Array<Contract2>? = null,

    @Expose
    @field:SerializedName("counter-list")
    var counterList: Array<SdkCounter>? = null,

    @Expose
    @field:SerializedName("event-data-list")
    var eventDataList: Array<ValidationEvent>? = null,

    @Expose
    @field:SerializedName("environment-and-holder-information")
    var environmentAndHolderInformation: CardInfo? = null,

    @Expose
    @field:SerializedName("card-structure-configuration")
    val cardStructureConfiguration: eu.zensarel.ticketingandroidlibrary.library.entities.swagger.CardStructureConfiguration? = null,

    @Expose
    @field:SerializedName("aid")
    val aid: String? = null,

    @Expose
    @field:SerializedName("service-id")
    val serviceId: Int? = null,

    @Expose
    @field:SerializedName("serial-number")
    val serialNumber: String? = null,

    @Expose
    @field:SerializedName("icc-file-id")
    val iccFileId: String? = null,

    @Expose
    @field:SerializedName("id-file-id")
    val idFileId: String? = null,

    )
