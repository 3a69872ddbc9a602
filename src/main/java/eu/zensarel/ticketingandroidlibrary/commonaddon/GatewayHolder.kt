/*
 * Groups an AddonsKeyService, a SecurePreferences and a DatabaseManager into one object; the
 * constructor stores each as a read-only property, and the class adds no behaviour.
 */
package eu.zensarel.ticketingandroidlibrary.commonaddon

import eu.zensarel.ticketingandroidlibrary.addonsapi.AddonsKeyService
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences

class GatewayHolder constructor(
    val commonAddonGatewayInterface: AddonsKeyService,
    val roomEncryptionKeyStrongReference: SecurePreferences,
    val roomManagerStrongReference: DatabaseManager
)
