/*
 * Mutable inspection record for one contract serial number, with tec, sncb and delijn inspection
 * fields. networkId defaults to -1 and the strings to empty. @Keep stops code shrinking from
 * removing or renaming the class.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities

import androidx.annotation.Keep
import eu.zensarel.ticketingandroidlibrary.addons.delijn.apicalls.domain.entities.DelijnBarCode
import eu.zensarel.ticketingandroidlibrary.addons.sncb.apicalls.domain.entities.SncbBarCode

@Keep
data class InspectionTariff(
    var networkId: Int = -1,
    var tecQrCodeInspectionElement: String = "",
    var sncbInspectionElements: ArrayList<SncbBarCode> = ArrayList(),
    var delijnInspectionElements: ArrayList<DelijnBarCode> = ArrayList(),
    var contractSerialNumber: String = ""
)
