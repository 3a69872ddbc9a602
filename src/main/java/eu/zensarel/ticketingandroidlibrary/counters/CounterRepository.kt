/*
 * Wraps a CounterDao so that counter writes never throw to the caller: each write catches any
 * exception and passes it to ErrorUtils.logException. insertCounterWithCode also fills in a
 * missing linked transport AID from the DatabaseManager's transport repository before it writes.
 */
package eu.zensarel.ticketingandroidlibrary.counters

import eu.zensarel.ticketingandroidlibrary.counter.SdkCounter
import eu.zensarel.ticketingandroidlibrary.dao2.CounterDao
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.transport2.TransportFileStore

class CounterRepository(
    private val countersDataBaseDao: CounterDao,
    private val roomManagerStrongReference: DatabaseManager

)  {
    /**
     * Exposes the injected DAO itself, for callers that need queries not wrapped here.
     */
    val dao: CounterDao get() = countersDataBaseDao



    fun insertCounter(
        counter: SdkCounter
    ) {

        try {
            countersDataBaseDao.insert(counter)
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }


    fun insertCounterWithCode(
        counter: SdkCounter
    ) {
        try {
            // Only an empty AID is replaced, and one already set is kept. The counter passed in is
            // changed in place, then written with update rather than insert.
            if (counter.linkedTransportAid.length == 0)
                counter.linkedTransportAid = TransportFileStore.getCurrentFileValue(roomManagerStrongReference.getTransportRepository())
            countersDataBaseDao.update(counter)

        } catch (e: Exception) {
            ErrorUtils.logException(e)

        }

    }

}
