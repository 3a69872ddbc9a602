/*
 * Bundles an addon ticket service, the secure preferences and a database manager, so addon code
 * can be handed all three as one object.
 */
package eu.zensarel.ticketingandroidlibrary.addon

import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.addongateway.AddonTicketService
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences

internal class AddonGatewayContext(
    val delijnAddonGatewayInterface: AddonTicketService,
    val roomEncryptionKeyStrongReference: SecurePreferences,
    val roomManagerStrongReference: DatabaseManager
)
