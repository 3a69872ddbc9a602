// Stand-in for the permission library Peko (com.markodevcic:peko 3.x; no registry serves it). Own code,
// only the members the ticketing library calls. No dialog is shown: a request answers each permission
// with the state it already has (Granted when granted, Denied otherwise, Denied too before initialize).
package com.markodevcic.peko

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.toList

sealed class PermissionResult(val permission: String) {
    class Granted(permission: String) : PermissionResult(permission)
    class Denied(permission: String) : PermissionResult(permission)
}

interface PermissionRequester {
    fun areGranted(vararg permissions: String): Boolean
    fun request(vararg permissions: String): Flow<PermissionResult>

    companion object {
        private var appContext: Context? = null

        fun initialize(context: Context) {
            appContext = context.applicationContext
        }

        val instance: PermissionRequester
            get() = object : PermissionRequester {
                override fun areGranted(vararg permissions: String) = permissions.all { granted(it) }
                override fun request(vararg permissions: String): Flow<PermissionResult> =
                    permissions.map { if (granted(it)) PermissionResult.Granted(it) else PermissionResult.Denied(it) }.asFlow()
            }

        private fun granted(permission: String) = appContext?.let {
            ContextCompat.checkSelfPermission(it, permission) == PackageManager.PERMISSION_GRANTED
        } ?: false
    }
}

suspend fun Flow<PermissionResult>.allGranted(): Boolean = toList().all { it is PermissionResult.Granted }
