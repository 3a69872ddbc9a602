/*
 * Lazily starts one shared camera initialization and gives every caller a future mapped from it.
 * The first call, under the shared state's lock, creates a CameraX, stores its r value, and chains
 * an init task after the shutdown future. It then stores that future and attaches a completion
 * callback. Later calls reuse the stored future, and each call chains a ResultMapper step onto it.
 */
package app.camera

import android.content.Context

import androidx.camera.core.CameraX

import app.dispatch.ActionDispatcher
import app.dispatch.ResultMapper

import com.google.android.gms.internal.mlkit_vision_barcode.f1_2

import futures.CallbackRunnable
import futures.ChainedFuture
import futures.FutureOps
import futures.ResultFuture

import `in`.ViewBindingWrapper

object CameraXProvider {

    @JvmStatic
    fun getCameraProvider(context: Context): ResultFuture {
        // All reads and writes of initFuture and cameraXState go through this shared state under
        // state.lock, so concurrent first calls cannot start two initializations.
        val state = SharedCameraProvider.instance.state
        // Initialization starts once; later callers share the pending future
        val initialization = synchronized(state.lock) {
            var pending = state.initFuture
            if (pending == null) {
                val cameraX = CameraX(context, null)
                state.cameraXState = cameraX.r
                // Chaining on shutdownFuture means a new CameraX starts only after that future
                // completes.
                val afterShutdown = ChainedFuture.of(state.shutdownFuture)
                val initTask = CameraXTask(cameraX, 0)
                val initialized = FutureOps.chainAsync(afterShutdown, ActionDispatcher(initTask, 1), f1_2.a())
                state.initFuture = initialized
                val callback = CameraInitCallback(state, cameraX, context, 0)
                val executor = f1_2.a()
                initialized.addListener(CallbackRunnable(0, initialized, callback), executor)
                // Only the first caller receives this wrapper; later callers get the stored
                // initFuture itself.
                pending = FutureOps.nonCancellable(initialized)
            }
            pending
        }
        // Case 0 of MultiFunctionDispatcher returns SharedCameraProvider.instance, applied once
        // initialization completes.
        val mapper = ResultMapper(MultiFunctionDispatcher(0), 1)
        val executor = f1_2.a()
        return FutureOps.chainAsync(initialization, ViewBindingWrapper(mapper, 10), executor)
    }
}
