package eu.zensarel.ticketingandroidlibrary.tariff

import permission.PermissionEnvironment

/**
 * Calls onResult exactly once, with the Boolean from the check on the CAMERA request.
 */
suspend fun requestCameraPermission(onResult: (Boolean) -> Unit) {
    val permissionRequest = com.markodevcic.peko.a_2(
        PermissionEnvironment.appContext,
        PermissionEnvironment.requesterFactory
    ).a("android.permission.CAMERA")

    if (com.markodevcic.peko.b_2.a(permissionRequest))
        onResult(true)
    else
        onResult(false)

}
