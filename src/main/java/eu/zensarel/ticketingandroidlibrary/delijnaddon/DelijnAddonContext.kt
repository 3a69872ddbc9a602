package eu.zensarel.ticketingandroidlibrary.delijnaddon

import eu.zensarel.ticketingandroidlibrary.busapi.BusTicketActivationService
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences

/** The De Lijn add-on's gateway with the key store and database its requests are built from. */
class DelijnAddonContext(
    val delijnAddonGateway: BusTicketActivationService,
    val roomEncryptionKey: SecurePreferences,
    val roomManager: DatabaseManager
)
