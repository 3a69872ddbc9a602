package eu.zensarel.ticketingandroidlibrary.library.database.transport.entities

import androidx.annotation.Keep
import java.util.UUID

/**
 * New instances start with status NOT_INSTALLED and a random UUID as AID.
 */
@Keep
class Transport (
  /**
   * Service id.
   */
  var serviceId : Int = 0,

  /**
   * AID.
   */
  var AID : String = UUID.randomUUID().toString(),

  /**
   * Serial number.
   */
  var serialNumber : String = "",

  /**
   * ICC file Id
   */
  var ICCFileId : String = "",

  /**
   * ID file Id
   */
  var IDFileId : String = "",

  /**
   * status.
   */
  var status : Int = TransportStatusEnum.NOT_INSTALLED.code,


  /**
   * nbOfflineValidationMax
   */
  var nbOfflineValidationMax : Int = 0,

  /**
   * antiPassbackDuration
   */
  var antiPassbackDuration : Int = 0,

  /**
   * endOperationTime
   */
  var endOperationTime : String = ""
) {
  /**
   * Serial number without its first four characters.
   */
  fun getSerialNumberForDump(): String {
    // serialNumber needs at least four characters, or this throws. For example, "12345678" gives
    // "5678".
    return StringBuilder(serialNumber.length - 4).append(serialNumber, 0, 0).append(serialNumber, 4, serialNumber.length)
      .toString()
  }
}
