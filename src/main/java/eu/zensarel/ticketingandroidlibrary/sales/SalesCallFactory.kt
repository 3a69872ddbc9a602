/*
 * Turns sales operations into Retrofit Calls on a TariffBasketService. Each method builds a new
 * ApplicationRequest from the stored SecurePreferences and DatabaseManager plus the given
 * application ID and language, wraps it with the operation's own data in a request model, and
 * passes that to one service method. No Call is executed here; the caller must execute or enqueue
 * it to get the typed response. The basket, payment and transaction-list requests also carry a
 * StartUpData built only from the DatabaseManager.
 */
package eu.zensarel.ticketingandroidlibrary.sales

import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.model3.BasketElement2
import eu.zensarel.ticketingandroidlibrary.model3.BasketElementListRequest
import eu.zensarel.ticketingandroidlibrary.model3.BasketElementRequest
import eu.zensarel.ticketingandroidlibrary.model3.BasketRequest
import eu.zensarel.ticketingandroidlibrary.model3.HeaderOnlyRequest
import eu.zensarel.ticketingandroidlibrary.model.HeaderRequest
import eu.zensarel.ticketingandroidlibrary.model3.PaymentRequest
import eu.zensarel.ticketingandroidlibrary.model3.TransactionListRequest
import eu.zensarel.ticketingandroidlibrary.model3.TransactionStatusRequest
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.model4.StartUpData
import eu.zensarel.ticketingandroidlibrary.basket.TariffBasketService
import eu.zensarel.ticketingandroidlibrary.e1.TransactionStatusEntity as TransactionStatusDbEntity
import eu.zensarel.ticketingandroidlibrary.validation3.SdkDump

import eu.zensarel.ticketingandroidlibrary.model3.ContractListResponse
import eu.zensarel.ticketingandroidlibrary.model3.BasketReturnResponse
import retrofit2.Call

/**
 * The two storage references are never read directly; they are handed to every ApplicationRequest,
 * and the DatabaseManager also goes into each StartUpData.
 */
class SalesCallFactory constructor(
    val salesGatewayInterface: TariffBasketService,
    val roomEncryptionKeyStrongReference: SecurePreferences,
    val roomManagerStrongReference: DatabaseManager
) {
    /**
     * Wraps only the application context in a HeaderRequest and sends it through deleteBasket; the
     * response type comes from the model package, not model3.
     */
    fun getAllTariffs(applicationID: Int, language: String): Call<eu.zensarel.ticketingandroidlibrary.model.ReturnedDataResponse> {
        return salesGatewayInterface.deleteBasket(
            HeaderRequest(
                ApplicationRequest(roomEncryptionKeyStrongReference, roomManagerStrongReference, applicationID, language)
            )
        )
    }

    /**
     * Takes the same inputs as getAllTariffs but uses HeaderOnlyRequest and the
     * getBasketInformation endpoint, typed as BasketDataResponse.
     */
    fun getTariffs(applicationID: Int, language: String): Call<eu.zensarel.ticketingandroidlibrary.model3.BasketDataResponse> {
        return salesGatewayInterface.getBasketInformation(
            HeaderOnlyRequest(ApplicationRequest(roomEncryptionKeyStrongReference, roomManagerStrongReference, applicationID, language))
        )
    }

    /**
     * Packs article code, quantity and tariff provider into a single BasketElement2 inside a
     * BasketElementRequest and calls removeTariffFromBasket.
     */
    fun getArticleDetails(
        applicationID: Int,
        language: String,
        articleCode: String,
        articleQuantity: Int,
        tariffProviderId: Int
    ): Call<eu.zensarel.ticketingandroidlibrary.model3.BasketInformationResponse> {
        return salesGatewayInterface.removeTariffFromBasket(
            BasketElementRequest(
                ApplicationRequest(roomEncryptionKeyStrongReference, roomManagerStrongReference, applicationID, language),
                BasketElement2(articleCode, articleQuantity, tariffProviderId)
            )
        )
    }

    /**
     * Builds the same BasketElement2 as getArticleDetails but wraps it in BasketRequest and calls
     * addTariffToBasket, so the two methods differ only in request type, endpoint and response
     * type.
     */
    fun getArticlePrice(
        applicationID: Int,
        language: String,
        articleCode: String,
        articleQuantity: Int,
        tariffProviderId: Int
    ): Call<eu.zensarel.ticketingandroidlibrary.model3.BasketResponse> {
        return salesGatewayInterface.addTariffToBasket(
            BasketRequest(
                ApplicationRequest(roomEncryptionKeyStrongReference, roomManagerStrongReference, applicationID, language),
                BasketElement2(articleCode, articleQuantity, tariffProviderId)
            )
        )
    }

    /**
     * The basket array goes into the request without any checks here, so an empty array is
     * forwarded as is; the call goes to saveBasket.
     */
    fun sendBasket(
        applicationID: Int,
        language: String,
        basketElements: Array<BasketElement2>
    ): Call<BasketReturnResponse> {
        return salesGatewayInterface.saveBasket(
            BasketElementListRequest(
                ApplicationRequest(roomEncryptionKeyStrongReference, roomManagerStrongReference, applicationID, language),
                basketElements,
                StartUpData(roomManagerStrongReference = roomManagerStrongReference)
            )
        )
    }

    /**
     * Uses named arguments so that the order of PaymentRequest's parameters does not matter;
     * cardInformation is filled with a StartUpData built from the DatabaseManager, and the call
     * goes to loadTariffs.
     */
    fun sendTransactionConfirmation(
        applicationID: Int,
        language: String,
        authorizationNumber: String,
        transactionId: String,
        paymentMethod: Int
    ): Call<ContractListResponse> {
        // The request's second parameter keeps its default value
        return salesGatewayInterface.loadTariffs(
            PaymentRequest(
                ApplicationRequest(roomEncryptionKeyStrongReference, roomManagerStrongReference, applicationID, language),
                authorizationNumber = authorizationNumber,
                paymentMethod = paymentMethod,
                transactionId = transactionId,
                cardInformation = StartUpData(roomManagerStrongReference = roomManagerStrongReference)
            )
        )
    }

    /**
     * transactionId, authorizationNumber and reason are nullable and are forwarded unchanged, so
     * the TransactionStatusRequest sent to updateOrderStatus may carry nulls.
     */
    fun searchTariffs(
        applicationID: Int,
        language: String,
        status: Int,
        paymentMethod: Int,
        transactionId: String?,
        authorizationNumber: String?,
        reason: String?
    ): Call<eu.zensarel.ticketingandroidlibrary.model3.TransactionResponse> {
        // The request's second parameter keeps its default value
        return salesGatewayInterface.updateOrderStatus(
            TransactionStatusRequest(
                ApplicationRequest(roomEncryptionKeyStrongReference, roomManagerStrongReference, applicationID, language),
                status = status,
                paymentMethod = paymentMethod,
                transactionId = transactionId,
                reason = reason,
                authorizationNumber = authorizationNumber
            )
        )
    }

    /**
     * The array elements are e1.TransactionStatusEntity, imported under the alias
     * TransactionStatusDbEntity, not the transaction package class of that name; the return type
     * is Call<*>, so the response body type is not fixed here.
     */
    fun sendTransactionStatus(
        applicationID: Int,
        language: String,
        listOfTransactionStatus: Array<TransactionStatusDbEntity>,
        dump: SdkDump
    ): Call<*> {
        return salesGatewayInterface.getTransactionStatus(
            TransactionListRequest(
                ApplicationRequest(roomEncryptionKeyStrongReference, roomManagerStrongReference, applicationID, language),
                listOfTransactionStatus,
                StartUpData(roomManagerStrongReference = roomManagerStrongReference),
                dump
            )
        )
    }
}
