/*
 * Declares a camera session contract on top of s_2, covering the current request, id, settings,
 * bounds, callbacks and three use-case sets; two members carry default bodies.
 */
package app.task

import android.graphics.Rect
import androidx.camera.camera2.internal.q_2
import androidx.camera.core.s_2
import androidx.camera.core.x_2
import java.util.concurrent.Executor

interface CameraSession : s_2 {

    fun asCameraSession(): CameraSession{
        return this
    }

    fun getCurrentRequest(): CameraRequest

    /**
     * CameraStateHolder is reached through its type name, so every session writes one shared value
     * and the most recent call wins.
     */
    fun setCameraState(state: x_2) {
        CameraStateHolder.currentState = state
    }

    fun getCameraId(): String

    fun getSettings(): Any

    fun setCapabilityPredicate(predicate: CapabilityPredicate?)

    fun getRect(): Rect

    fun addCallback(executor: Executor, callback: q_2)

    fun getProperty(key: String): Any

    fun getList(type: Int): List<*>

    fun getActiveUseCases(): Set<*>

    fun getPendingUseCases(): Set<*>

    fun getEnabledUseCases(): Set<*>
}
