/*
 * A no-argument action whose untyped fields are cast according to kind. With kind 0 it runs a
 * permission step. If the permission is granted, it sets launcher and reports (true, false). If
 * pending is set, it reports (false, true) and sets value. Otherwise it launches the system
 * request and sets flag. Any other kind copies a registry, key, saver, value and inputs into a
 * SaveableValueHolder and re-registers its entry when the registry or key changed.
 */
package app.banner2

import androidx.compose.runtime.MutableState

import app.saveable.SaveableValueHolder
import app.saveable.StateRegistry
import app.saveable.StateSaver

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

class PermissionAction(
    private val state: Any,
    private val callback: Any,
    private val launcher: Any,
    private val pending: Any,
    private val value: Any?,
    private val flag: Any,
    private val kind: Int,
) : () -> Unit {
    @OptIn(ExperimentalPermissionsApi::class)
    override fun invoke() {
        when (kind) {
            0 -> {
                // These casts smart-cast the fields for the branch below; a field of any other
                // type throws ClassCastException here.
                state as PermissionState
                callback as (Pair<Boolean, Boolean>) -> Unit
                launcher as MutableState<Boolean>
                pending as MutableState<Boolean>
                value as MutableState<Boolean>
                flag as MutableState<Boolean>

                // Conditions are tested in order, so a granted permission takes priority over a
                // pending one, and a request is launched only when neither holds.
                when {
                    state.status.isGranted -> {
                        launcher.value = true
                        callback(Pair(true, false))
                    }
                    pending.value -> {
                        callback(Pair(false, true))
                        value.value = true
                    }
                    else -> {
                        // Throws "ActivityResultLauncher cannot be null" when no launcher is attached
                        state.launchPermissionRequest()
                        flag.value = true
                    }
                }
            }
            else -> {
                state as SaveableValueHolder
                callback as StateSaver
                launcher as StateRegistry
                pending as String
                flag as Array<Any?>

                // Only a change of registry or key makes the current registration stale; saver,
                // value and inputs are simply overwritten.
                var needsDispose = false

                // Compared by reference, so an equal but distinct registry still counts as a
                // change.
                if (state.registry !== launcher) {
                    state.registry = launcher
                    needsDispose = true
                }
                if (state.key != pending) {
                    state.key = pending
                    needsDispose = true
                }

                state.saver = callback
                state.value = value
                state.inputs = flag

                val entry = state.entry
                // A stale entry is unregistered before register() runs, so the value ends up saved
                // under the new registry and key; with no entry yet, nothing is re-registered
                // here.
                if (entry != null && needsDispose) {
                    entry.unregister()
                    state.entry = null
                    state.register()
                }
            }
        }
    }
}
