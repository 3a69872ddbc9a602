package galvinor

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.models.PurchaseHistory
import be.evletor.mivb.mobile.galvinor.models.PurchaseProof
import eu.zensarel.ticketingandroidlibrary.library.codeqr.QRCodeReaderControllerInterface
import kotlinx.coroutines.flow.Flow
import user.model.DataState

/**
 * The mobile-ticket wallet: tickets of the ticketing SDK, buying, activation at a validator,
 * inspection barcodes and free-travel days (implemented by GalvinorRepositoryImpl).
 */
interface GalvinorRepository {
    /** The validator QR reader of the activation under way (its torch is switched from the screens). */
    val qrCodeReader: QRCodeReaderControllerInterface?
    fun getPurchaseAvailability(): Flow<DataState<*>>
    fun getTickets(): Flow<DataState<*>>
    fun getTicket(id: String): Flow<DataState<*>>
    fun validateBasket(products: List<Ticket>): Flow<DataState<*>>
    fun activateTicket(layout: FrameLayout, lifecycleOwner: LifecycleOwner, ticket: Ticket, encryptedSymmetricKey: String?, encryptedFirstName: String?, encryptedLastName: String?, publicKey: String?): Flow<DataState<*>>
    fun getEncryptionKey(publicKey: Int): Flow<DataState<*>>
    fun getStibQrCode(travellerIndex: Int, serialNumber: String, timeoutMinutes: Long): Flow<DataState<*>>
    fun getInspectionData(): Flow<DataState<*>>
    fun deleteService(): Flow<DataState<*>>
    fun getBasket(): Flow<DataState<*>>
    fun isFreeDays(): Flow<DataState<Boolean>>
    fun setBasket(basket: ArrayList<Ticket>): Flow<DataState<*>>
    /** Sets the SDK up for the user (credentials, service, remote user, tariffs). */
    suspend fun initSdk(): DataState<*>
    /** Reloads the SDK's tariffs from the ticketing server. */
    suspend fun loadTariff()
    /** Payment status of the stored order (REST id-61). */
    suspend fun getOrderStatus(): DataState<*>
    /** Purchases of the last [days] days (REST id-62). */
    suspend fun getPurchaseHistory(days: Int): DataState<List<PurchaseHistory>>
    /** Proof of one purchase (REST id-63). */
    suspend fun getPurchaseProof(uniqueModeIdentifier: String): DataState<PurchaseProof>
}
