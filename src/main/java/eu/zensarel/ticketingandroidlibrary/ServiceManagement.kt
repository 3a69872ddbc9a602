package eu.zensarel.ticketingandroidlibrary

import android.content.Context

import androidx.annotation.Keep

import appcontext.AppContextHolder

import cache.CacheManager

import com.google.android.gms.internal.mlkit_vision_barcode.u6_2
import com.google.crypto.tink.internal.t_2

import config.ConfigManager

import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.Service
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ServiceInfo
import eu.zensarel.ticketingandroidlibrary.shared.environnment.Environment

import java.util.concurrent.ExecutorService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import logging.ExceptionLogger

import session.SessionManager

import startup.StartupTasks

import storage.StorageInitializer

import sync.SyncManager

import tasks.CredentialsTask
import tasks.ServiceListTask

import wd.G_2

/**
 * ServiceManagement class, used to access service management method
 */
@Keep
class ServiceManagement(@JvmField val context: Context, var language: String) {

    private var executor: ExecutorService? = null

    @Keep
    companion object {
        /**
         * Shared by every instance, as it lives in the companion. Each public call below
         * overwrites it, so overlapping calls share one start mark. A nanoTime value only has
         * meaning as a difference.
         */
        var startTime: Long = System.nanoTime()
    }

    /**
     * Steps run in order on the constructing thread. The first Exception skips every later step,
     * but it is only logged, so the constructor never throws an Exception.
     */
    init {
        try {
            // The logger comes first so the catch blocks below can report failures from the later
            // steps.
            ExceptionLogger.init(context.applicationContext)
            // Best effort initialisation, failures are only logged
            AppContextHolder.init(context.applicationContext)
            StartupTasks.run()
            StorageInitializer.init(context.applicationContext)
            t_2.b(context.applicationContext)
            ConfigManager.init(context.applicationContext)
            CacheManager.init(context.applicationContext)

            // A failure here is logged, and session and sync setup still go ahead.
            try {
                ConfigManager.load()
                u6_2.g()
            } catch (e: Exception) {
                ExceptionLogger.log(e, false)
            }
            SessionManager.init(context.applicationContext)
            // Reading this property makes sure the SyncManager object is initialised before init
            // is called.
            SyncManager.semaphore
            SyncManager.init(context.applicationContext)
            SessionManager.init(context.applicationContext)
        } catch (e: Exception) {
            ExceptionLogger.log(e, false)
        }
    }

    /**
     * Get the list of available services
     *
     * @param libraryCallback : callback to handle the data
     */
    fun getServiceList(
        coroutineScope: CoroutineScope,
        libraryCallback: LibraryCallback<Array<Service>, ErrorResponse>,
    ) {
        // Marks the start of this request, replacing any earlier mark.
        startTime = System.nanoTime()
        // The task runs in the caller's scope, so cancelling that scope cancels the request.
        // Results arrive only through libraryCallback.
        coroutineScope.launch(
            G_2.b,
            block = ServiceListTask(this, libraryCallback, null),
        ).start()
    }

    /**
     * Set the credentials used to authenticate the user to a service
     *
     * @param login : login for the service
     * @param password : password for the service
     * @param passphrase : passphrase for the service
     * @param environment : environment endpoint
     * @param libraryCallback : callback to handle the data
     */
    fun setCredentials(
        coroutineScope: CoroutineScope,
        login: String,
        password: String,
        passphrase: String,
        environment: Environment,
        libraryCallback: LibraryCallback<Int, ErrorResponse>,
    ) {
        startTime = System.nanoTime()
        coroutineScope.launch(
            G_2.b,
            block = CredentialsTask(
                environment,
                libraryCallback,
                this,
                login,
                password,
                passphrase,
                null,
            ),
        ).start()
    }

    /**
     * Get the context information of a service
     *
     * @param serviceId : identifier of the service
     * @param libraryCallback : callback to handle the data
     */
    fun getServiceContextInformation(
        coroutineScope: CoroutineScope,
        serviceId: Int,
        libraryCallback: LibraryCallback<ServiceInfo, ErrorResponse>,
    ) {
        startTime = System.nanoTime()
        // language is read at call time, so changing it affects only later calls.
        androidx.camera.core.e_2.a(
            coroutineScope,
            serviceId,
            language,
            libraryCallback,
        )
    }
}
