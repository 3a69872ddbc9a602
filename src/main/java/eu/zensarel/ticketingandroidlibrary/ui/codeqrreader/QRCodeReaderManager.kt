/*
 * Shows the back camera in a caller-supplied FrameLayout and feeds its frames to a QR analyzer.
 * startCamera adds a PreviewView to the container right away and asks for the CameraX process
 * provider. Once that future completes on the main thread, bindUseCases builds the preview and a
 * 1080x1920 ImageAnalysis. Its QRCodeAnalyzer reports results through a QRCodeResultForwarder that
 * holds this manager, and both use cases are bound to the lifecycle owner. stopCamera, which
 * onStateChanged also runs on ON_STOP, detaches the analyzer, turns off the torch, removes the
 * preview and unbinds the camera. The container and lifecycle owner are held weakly so this
 * manager does not keep them alive.
 */
package eu.zensarel.ticketingandroidlibrary.ui.codeqrreader

import android.os.CountDownTimer
import android.util.Size
import android.widget.FrameLayout

import androidx.camera.camera2.Camera2Config
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraXConfig
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.google.common.util.concurrent.ListenableFuture

import com.google.mlkit.vision.barcode.common.Barcode
import eu.zensarel.ticketingandroidlibrary.library.codeqr.QRCodeReaderInterface
import eu.zensarel.ticketingandroidlibrary.decoding.QRCodeAnalyzer
import eu.zensarel.ticketingandroidlibrary.qrscanner.QRCodeResultForwarder
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

import java.lang.ref.WeakReference
import java.util.concurrent.Executors

class QRCodeReaderManager() : CameraXConfig.Provider, LifecycleEventObserver {

    /**
     * Filled in by bindUseCases; stays null until the provider future completes and binding
     * succeeds.
     */
    var camera: Camera? = null
    /** Torch state as last set through the controller (QRCodeReaderControllerImpl). */
    var torchOn: Boolean = false
    var previewView: PreviewView? = null
    var imageAnalysis: ImageAnalysis? = null
    internal var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null // Weak reference for lifecycle
	var cameraProvider: ProcessCameraProvider? = null
	private var frameAnalyzer: QRCodeAnalyzer? = null
    internal var countDownTimer: CountDownTimer? = null
    /**
     * Collected barcodes; stopCamera empties the list.
     */
    internal val detectedCodes = ArrayList<Barcode>()
    internal var imageCallbackOwner: QRCodeReaderInterface? = null
    var isRunning = false
    private var layoutRef: WeakReference<FrameLayout>? = null // Weak reference for the container

    /**
     * Lets CameraX initialise from this object with the Camera2 back end.
     */
    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }

    fun startCamera(lifecycleOwner: LifecycleOwner, container: FrameLayout) {
		try {
			layoutRef = WeakReference(container) // Store WeakReference of container

			// Returns a future, because the provider is not yet ready when this line runs; the
			// real setup waits for the listener below.
			val cameraProviderFuture = ProcessCameraProvider.getInstance(container.context)

			// The view is attached at once, so its surface provider exists by the time the
			// listener connects the preview to it.
			previewView =  PreviewView(container.context).also {
				container.addView(it)

			}
			// Runs on the main executor because CameraX requires bindToLifecycle on the main
			// thread.
			cameraProviderFuture.addListener(
				{ bindUseCases(this, cameraProviderFuture, lifecycleOwner) },
				ContextCompat.getMainExecutor(container.context)
			)

		} catch (expErr: Exception) {
			// Failures are only logged, so the caller gets no signal that the camera did not
			// start.
			ErrorUtils.logException(expErr)
		}
	}


	/**
	 * Only ON_STOP is acted on, and only while this manager is registered as an observer of that
	 * lifecycle.
	 */
	override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
		try {
			if (event == Lifecycle.Event.ON_STOP) { // Clean up when lifecycle owner is stopped
				stopCamera()
			}
		} catch (expErr: Exception) {
			ErrorUtils.logException(expErr)
		}
	}

		/**
		 * The analyzer is closed, paused and dropped, and the torch switched off, before
		 * unbindAll, while the camera is still bound. A single try covers every step, so an
		 * exception skips the steps after it and is only logged.
		 */
		fun stopCamera() {
			try {
				frameAnalyzer?.scanner?.close()
				frameAnalyzer?.paused = true
				imageCallbackOwner = null
				frameAnalyzer = null
				camera?.cameraControl?.enableTorch(false)
				imageAnalysis?.clearAnalyzer()

				// If the container has already been collected, the preview is not removed.
				layoutRef?.get()?.let { container ->
					previewView?.let { container.removeView(it) }
				}

				detectedCodes.clear()
				cameraProvider?.unbindAll()
				imageAnalysis?.clearAnalyzer()
				countDownTimer = null
				// Removes the observer only if the weakly held owner still exists.
				lifecycleOwnerRef?.get()?.lifecycle?.removeObserver(this) // Stop observing the lifecycle owner
			} catch (expErr: Exception) {
				ErrorUtils.logException(expErr)
			}
		}

	companion object {
		// One analysis thread shared by every start, so repeated starts do not add threads.
		private val analysisExecutor = Executors.newFixedThreadPool(1)

		/**
		 * Lives in the companion and takes the manager explicitly. It writes the provider,
		 * analyzer, analysis and camera back into that manager's fields.
		 */
		private fun bindUseCases(
			managerInstance: QRCodeReaderManager,
			cameraProviderFuture: ListenableFuture<*>,
			lifecycleOwner: LifecycleOwner
		) {
			try {
				// Does not block, because the listener fires only after the future completes. A
				// failed future throws here and is logged below.
				val cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider
				managerInstance.cameraProvider = cameraProvider

				// Preview Use Case
				val cameraPreview = Preview.Builder()

				val preview = cameraPreview.build()
				// Has its own try, so a surface failure still lets the analysis use case be bound.
				managerInstance.previewView?.let { view ->
					try {
						preview.setSurfaceProvider(view.surfaceProvider)
					} catch (expErr: Exception) {
						ErrorUtils.logException(expErr)
					}
				}

				val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

				// The forwarder gets this manager, which is how decoded results find their way
				// back to it.
				val frameAnalyzer = QRCodeAnalyzer(listener = QRCodeResultForwarder(managerInstance))
				managerInstance.frameAnalyzer = frameAnalyzer

				val imageAnalysis = createImageAnalysis(frameAnalyzer)

				managerInstance.imageAnalysis = imageAnalysis

				// Clears any use cases left from an earlier start, so only this preview and this
				// analysis are bound.
				cameraProvider.unbindAll()

				// The camera then opens and closes with the owner's lifecycle; a null previewView
				// still binds the preview, but with no surface.
				val camera: Camera? = cameraProvider.bindToLifecycle(
					lifecycleOwner,
					cameraSelector,
					preview,
					managerInstance.imageAnalysis
				)

				managerInstance.camera = camera

			} catch (expExcept: Exception) {
				ErrorUtils.logException(expExcept)
			}
		}

		// Builds the 1080x1920 analysis use case that feeds frames to the QR analyzer on its own thread
		private fun createImageAnalysis(analyzer: QRCodeAnalyzer): ImageAnalysis {

			val imageAnalysisOptions = ImageAnalysis.Builder()

			// Portrait 1080x1920 is a target; CameraX picks the closest size the device supports.
			imageAnalysisOptions.setTargetResolution(Size(1080, 1920))

			// Frames that arrive while the analyzer is busy are dropped, keeping only the newest,
			// so detection works on current images rather than a growing queue.
			imageAnalysisOptions.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)

			val imageAnalysisBuilder = imageAnalysisOptions.build()

			// Set image analyzer
			imageAnalysisBuilder.setAnalyzer(analysisExecutor, analyzer)

			return imageAnalysisBuilder
		}

	}

}
