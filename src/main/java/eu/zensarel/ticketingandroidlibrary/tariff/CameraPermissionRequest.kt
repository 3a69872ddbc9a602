/*
 * Asks for the camera permission through Peko's PermissionRequester and passes true to onResult
 * only when every requested permission was granted.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import com.markodevcic.peko.PermissionRequester
import com.markodevcic.peko.allGranted

suspend fun requestCameraPermission(onResult: (Boolean) -> Unit) {
    val permissionRequest = PermissionRequester.instance.request("android.permission.CAMERA")

    if (permissionRequest.allGranted())
        onResult(true)
    else
        onResult(false)

}
