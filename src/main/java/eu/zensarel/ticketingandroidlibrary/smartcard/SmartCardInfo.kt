/*
 * Holds smart card identifiers and record layout. Only counter can change, and AID is a random
 * UUID unless one is given.
 */
package eu.zensarel.ticketingandroidlibrary.smartcard

import java.util.UUID

class SmartCardInfo(
    var counter: Int = 0,
    val AID: String = UUID.randomUUID().toString(),
    val serialNumber: String = "",
    val ICCFileId: String = "",
    val IDFileId: String = "",
    val recordCount: Int = 0,
    val recordSize: Int = 0,
    val recordOffset: Int = 0,
    val endOperationTime: String = "",
)
