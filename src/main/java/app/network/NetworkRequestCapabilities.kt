package app.network

import android.net.NetworkRequest

/**
 * NetworkRequest の capabilities 配列を返す。
 */
fun capabilitiesOf(request: NetworkRequest): IntArray = request.capabilities

/**
 * NetworkRequest の transportTypes 配列を返す。
 */
fun transportTypesOf(request: NetworkRequest): IntArray = request.transportTypes
