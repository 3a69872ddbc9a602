/*
 * Converts the parsed ServiceDetails into the library's shared ServiceInfo. Any exception is
 * logged instead of being passed on.
 */
package eu.zensarel.ticketingandroidlibrary.service

import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ServiceInfo
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

fun ServiceDetails.toServiceInfo(): ServiceInfo {
   try {

       // The arguments are positional, so their order must match ServiceInfo's constructor. Null
       // offline maximum becomes 0, and null end time becomes "".
       return ServiceInfo(
           serviceId,
           faqUrl,
           supportEmail,
           termsAndConditionsUrl,
           rgpdUrl,
           serviceUrl,
           numOfflineValMax?: 0,
           endOperationTime?: ""
       )
   }catch (e: Exception){
       ErrorUtils.logException(e)
       // Falls back to an info object built entirely from defaults
       return ServiceInfo()
   }
}
