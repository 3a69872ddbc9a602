/*
 * Builds a Gson-mapped dump of the stored card state by reading the database while it is
 * constructed. The init block replaces the contract, event and counter arrays passed in with
 * whatever their DAOs hold. The environment-and-holder record is replaced only when a row exists
 * for the AID currently held in the transport file store. The DatabaseManager is a plain
 * constructor parameter rather than a property, so it is neither kept nor serialized.
 */
package eu.zensarel.ticketingandroidlibrary.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.library.database.environmentAndHolder.entities.EnvironmentAndHolder as CardInfo
import eu.zensarel.ticketingandroidlibrary.contract.Contract2
import eu.zensarel.ticketingandroidlibrary.contract2.ContractDaoImpl
import eu.zensarel.ticketingandroidlibrary.contracts.EventDataDaoImpl
import eu.zensarel.ticketingandroidlibrary.counter.SdkCounter
import eu.zensarel.ticketingandroidlibrary.dao.EnvironmentAndHolderDaoImpl
import eu.zensarel.ticketingandroidlibrary.dao2.CounterDaoImpl
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.events.ValidationEvent
import eu.zensarel.ticketingandroidlibrary.transport2.TransportFileStore

class CardDump(
    @Expose
    @field:SerializedName("contract-list")
    var contractList: Array<Contract2>? = null,

    @Expose
    @field:SerializedName("counter-list")
    var counterList:Array<SdkCounter>? = null,

    @Expose
    @field:SerializedName("event-data-list")
    var eventDataList:Array<ValidationEvent>? = null,

    @Expose
    @field:SerializedName("environment-and-holder-information")
    var environmentAndHolderInformation: CardInfo? = null,

    @Expose
    @field:SerializedName("card-structure-configuration")
    val cardStructureConfiguration: EnvironmentAndHolder? = null,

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

    roomManagerStrongReference: DatabaseManager,

    ) {

    /**
     * Runs after the constructor arguments are assigned, so its results override any contract,
     * event or counter arrays the caller supplied.
     */
    init {

        // The cast requires the repository's DAO to be a ContractDaoImpl; any other type throws
        // and stops construction, as do the casts below.
        var contractDaoImpl: ContractDaoImpl = roomManagerStrongReference.getContractRepository().contractsDataBaseDao as ContractDaoImpl
        // toTypedArray copies the stored contracts into a new array, so an empty store yields an
        // empty array rather than null.
        contractList = contractDaoImpl.contracts.toTypedArray()

        var eventDataDaoImpl: EventDataDaoImpl = roomManagerStrongReference.getEventDataRepository().eventDataRepositoryInterface as EventDataDaoImpl
        // Like the contracts, this array holds every stored event, not only those for the current
        // card.
        eventDataList = eventDataDaoImpl.allEventData.toTypedArray()

        var counterDaoImpl: CounterDaoImpl = roomManagerStrongReference.getCounterRepository().dao as CounterDaoImpl
        counterList = counterDaoImpl.allCounters.toTypedArray()


        // This repository provides both the environment DAO and, through its roomManager, the
        // transport repository used to find the AID.
        var environmentHolderManager = roomManagerStrongReference.getEnvironmentAndHolderRepository()
        val environmentDao = environmentHolderManager.environmentDao

        // Using EnvironmentAndHolderDaoImpl
        val environmentAndHolderDaoImpl = environmentDao as EnvironmentAndHolderDaoImpl
        // This local aid shadows the aid property, which keeps its constructor value.
        val aid = TransportFileStore.getCurrentFileValue(environmentHolderManager.roomManager.getTransportRepository())

        // Keep the given information when nothing is stored for this AID
        environmentAndHolderDaoImpl.getByAid(aid)?.let { environmentAndHolderInformation = it }

    }

}
