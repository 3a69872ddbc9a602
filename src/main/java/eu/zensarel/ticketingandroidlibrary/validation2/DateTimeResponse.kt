/*
 * Carries either a server error or activation info from a date-time request.
 */
package eu.zensarel.ticketingandroidlibrary.validation2

import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse

class DateTimeResponse(
    private val errorResponse: ErrorResponse? = null,
    val activation: ActivationInfo? = null
) {

  /**
   * Never null: when no error is stored it builds an UNKNOWN_ERROR, even after success, so check
   * hasError first.
   */
  val error: ErrorResponse
    get(){
      if(errorResponse == null){
        val exception = Exception("An error occurred while the program was getting date and time from server")
        return ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR,exception)
      }
      return errorResponse
    }

  val hasError: Boolean
    get(){
      // False only when there is no error and an activation is present; both null counts as an
      // error.
      return !(errorResponse==null && activation != null)
    }
}
