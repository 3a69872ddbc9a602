package galvinor

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.models.PurchaseHistory
import be.evletor.mivb.mobile.galvinor.models.PurchaseProof
import eu.zensarel.ticketingandroidlibrary.library.codeqr.QRCodeReaderControllerInterface
import kotlinx.coroutines.flow.Flow
import user.model.ItineraryEvent

/**
 * The mobile-ticket wallet: tickets of the ticketing SDK, buying, activation at a validator,
 * inspection barcodes and free-travel days (implemented by GalvinorRepositoryImpl).
 */
interface GalvinorRepository {
    /** The validator QR reader of the activation under way (its torch is switched from the screens). */
    val qrCodeReader: QRCodeReaderControllerInterface?
    fun getPurchaseAvailability(): Flow<ItineraryEvent<*>>
    fun getTickets(): Flow<ItineraryEvent<*>>
    fun getTicket(id: String): Flow<ItineraryEvent<*>>
    fun validateBasket(products: List<Ticket>): Flow<ItineraryEvent<*>>
    fun activateTicket(layout: FrameLayout, lifecycleOwner: LifecycleOwner, ticket: Ticket, encryptedSymmetricKey: String?, encryptedFirstName: String?, encryptedLastName: String?, publicKey: String?): Flow<ItineraryEvent<*>>
    fun getEncryptionKey(publicKey: Int): Flow<ItineraryEvent<*>>
    fun getStibQrCode(travellerIndex: Int, serialNumber: String, timeoutMinutes: Long): Flow<ItineraryEvent<*>>
    fun getInspectionData(): Flow<ItineraryEvent<*>>
    fun deleteService(): Flow<ItineraryEvent<*>>
    fun getBasket(): Flow<ItineraryEvent<*>>
    fun isFreeDays(): Flow<ItineraryEvent<Boolean>>
    fun setBasket(basket: ArrayList<Ticket>): Flow<ItineraryEvent<*>>
    /** Sets the SDK up for the user (credentials, service, remote user, tariffs). */
    suspend fun initSdk(): ItineraryEvent<*>
    /** Reloads the SDK's tariffs from the ticketing server. */
    suspend fun loadTariff()
    /** Payment status of the stored order (REST id-61). */
    suspend fun getOrderStatus(): ItineraryEvent<*>
    /** Purchases of the last [days] days (REST id-62). */
    suspend fun getPurchaseHistory(days: Int): ItineraryEvent<List<PurchaseHistory>>
    /** Proof of one purchase (REST id-63). */
    suspend fun getPurchaseProof(uniqueModeIdentifier: String): ItineraryEvent<PurchaseProof>
}
