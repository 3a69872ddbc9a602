/*
 * Transport application payload that carries the same card descriptor fields as Transport plus
 * contract, counter and event-data lists and an environment-and-holder record from the app
 * database. The constructor's descriptor arguments are kept as passed, while the init block
 * replaces the three lists with the DAO results and sets the environment record only when one is
 * stored. Each construction therefore reads the database through AppSession, which has to be set
 * up first.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.swagger

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.counters.entities.SDKCounter
import eu.zensarel.ticketingandroidlibrary.library.database.contracts.entities.Contract
import eu.zensarel.ticketingandroidlibrary.library.database.environmentAndHolder.entities.EnvironmentAndHolder
import eu.zensarel.ticketingandroidlibrary.library.database.eventData.entities.EventData

import session.AppSession

@Keep
class TransportApplicationElement (

    @Expose
    @SerializedName("contract-list")
    var contractList: Array<Contract>? = null,

    @Expose
    @SerializedName("counter-list")
    var counterList: Array<SDKCounter>? = null,

    @Expose
    @SerializedName("event-data-list")
    var eventDataList: Array<EventData>? = null,

    @Expose
    @SerializedName("environment-and-holder-information")
    var envAndHolderInformation: EnvironmentAndHolder? = null,

    @Expose
    @SerializedName("card-structure-configuration")
    val cardStructureConfiguration: CardStructureConfiguration? = null,

    @Expose
    @SerializedName("aid")
    val AID: String? = null,

    @Expose
    @SerializedName("service-id")
    val serviceId: Int? = null,

    @Expose
    @SerializedName("serial-number")
    val serialNumber: String? = null,

    @Expose
    @SerializedName("icc-file-id")
    val iCCFileId: String? = null,

    @Expose
    @SerializedName("id-file-id")
    val iDFileId: String? = null
) {
    /**
     * Runs on every construction, also through the no-arg constructor Kotlin generates because
     * every parameter has a default; a null AppSession.instance throws NullPointerException here.
     */
    init {
        // The stored card data always replaces the lists passed in
        val db = AppSession.instance!!
        contractList = db.contractDao().getAllContracts().toTypedArray()
        eventDataList = db.eventDataDao().getAllEventDatas().toTypedArray()
        counterList = db.counterDao().getAllCounters().toTypedArray()

        val envAndHolder = db.environmentAndHolderDao().getEnvironmentAndHolder()

        // If no record is stored, the constructor's value, or null, is kept rather than cleared.
        if (envAndHolder != null) {
            envAndHolderInformation = envAndHolder
        }
    }
}
