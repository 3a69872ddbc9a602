/*
 * Fetches the status of one order by its id from the Galvinor API.
 */
package be.evletor.mivb.mobile.galvinor.data.repository

private suspend inline fun GalvinorRepositoryImpl.orderStatusResponse(orderId: String) =
    galvinorApi.getOrderStatus(orderId)
