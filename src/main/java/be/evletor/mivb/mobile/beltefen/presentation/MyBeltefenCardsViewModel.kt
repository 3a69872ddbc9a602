/*
 * Drives the card-list screen. It turns screen actions into Compose state updates, analytics
 * events and card use-case calls. It also emits one-shot outcomes through two channels: link
 * results and errors on results, and scanned-card positions on scannedIndices. Callers outside
 * this class drive the NFC flow through the internal suspend functions cardDetails,
 * linkScannedCard, showNfcBannerMessage and handleNfcError. Each of these either sends on a
 * channel or links, saves and reloads cards. Every write goes to _state, while the UI reads the
 * same object through the read-only state property.
 */
package be.evletor.mivb.mobile.beltefen.presentation

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.user.AnalyticsEvent
import app.account.user.EventParam
import app.analytics.AnalyticsTracker
import app.defaults.TextSpec
import app.beltefen.presentation.AddButtonClicked
import app.beltefen.presentation.BuyTicketClicked
import app.beltefen.presentation.MyBeltefenCardsCollector
import app.beltefen.presentation.MyBeltefenCardsState
import app.beltefen.presentation.OnResume
import app.beltefen.presentation.ScanBeltefenAbort
import app.beltefen.presentation.Submit
import app.user.holder.GetAppLanguage
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.data.remote.Type
import be.evletor.mivb.mobile.core.data.model.Language
import be.evletor.mivb.mobile.beltefen.data.remote.BeltefenSdkResponse
import be.evletor.mivb.mobile.beltefen.data.remote.toModel
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import be.evletor.mivb.mobile.beltefen.domain.model.Type as BeltefenType
import mobibusecase.BeltefenUseCase
import be.evletor.mivb.mobile.beltefen.domain.use_case.BeltefenValidator
import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardAction.Delete
import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardAction.BeltefenNumberChanged
import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardAction.OnLinkFail
import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardAction.OnLinkSucceed
import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardAction.ScanBeltefenClicked
import com.nfclibrary.utils.MessageNFC
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class MyBeltefenCardsViewModel(
    private val beltefenValidator: BeltefenValidator,
    @JvmField val beltefenUseCase: BeltefenUseCase,
    val getAppLanguage: GetAppLanguage,
    private val analyticsTracker: AnalyticsTracker
) : ViewModel() {

    /**
     * The only writable holder of screen state; every update replaces the whole value with a copy
     * so Compose sees a new object.
     */
    internal val _state = mutableStateOf(MyBeltefenCardsState())
    val state: State<MyBeltefenCardsState> = _state

    /**
     * Created with no capacity, so each send suspends until a collector of results takes the item,
     * and receiveAsFlow hands each item to just one collector.
     */
    @JvmField val resultChannel = Channel<Result>()
    val results = resultChannel.receiveAsFlow()

    private val scannedChannel = Channel<ScannedEvent>()
    /**
     * Carries the position of a scanned card in mobibs, or a null position when only the NFC
     * banner should show.
     */
    val scannedIndices = scannedChannel.receiveAsFlow()

    private val cardResponseService = CardResponseService(this)

    fun onEvent(event: AddPersoCardAction) {
        when (event) {
            is BeltefenNumberChanged -> {
                // Builds a fresh Beltefen holding only the typed id, so any other fields from a
                // previous card value are not kept.
                _state.value =
                    state.value.copy(beltefen = (Beltefen(id = event.beltefenNumber)))
            }
            is ScanBeltefenClicked -> {
                // Scan buttons stay disabled until ScanBeltefenAbort re-enables them.
                _state.value = state.value.copy(isScanButtonsEnabled = false)
                _state.value = state.value.copy(scanType = event.scanType)
            }
            ScanBeltefenAbort -> {
                _state.value = state.value.copy(isScanButtonsEnabled = true)
                // The action label comes from the last scanType: ADD gives "add_card", and any
                // other value gives "refresh_card".
                trackScanNfc(
                    "Cancelled",
                    "OTHER",
                    if (state.value.scanType == ScanType.ADD) "add_card" else "refresh_card",
                    "OTHER"
                )
            }
            Submit -> {
                analyticsTracker.track(
                    event = AnalyticsEvent(
                        eventName = "OK",
                        eventType = Type.EVENT
                    )
                )
                // A BELTEFEN card number is exactly 19 digits
                val beltefenNumber = state.value.beltefen?.id
                // Null or whitespace-only input gives EMPTY. "123" fails the 19-digit pattern and
                // gives WRONG. "1234567890123456789" passes and gives null.
                val validationError = if (beltefenNumber.isNullOrBlank()) {
                    BeltefenValidator.BeltefenError.EMPTY
                } else if (!Pattern.compile("^(\\d{19})$").matcher(beltefenNumber).matches()) {
                    BeltefenValidator.BeltefenError.WRONG
                } else {
                    null
                }
                // On a validation error, the message goes into state and onEvent returns, so no
                // type lookup is launched.
                validationError?.let { error ->
                    val resId = when (error) {
                        BeltefenValidator.BeltefenError.EMPTY -> R.string.beltefen_number_error_empty_field
                        BeltefenValidator.BeltefenError.WRONG -> R.string.Wal_BeltefenCards_TextField_CardNumber_Error_Incorrect
                    }
                    _state.value = state.value.copy(
                        beltefenNumberError = TextSpec.ResourceString(
                            resId = resId
                        )
                    )
                    return
                }
                // Both checks pass once validation succeeded; the lookup's flow is collected by a
                // collector that receives this ViewModel and the entered card.
                state.value.beltefen?.let { beltefen ->
                    beltefen.id?.let { beltefenId ->
                        viewModelScope.launch {
                            beltefenUseCase.getBeltefenType(
                                beltefenNumber = beltefenId
                            ).collect(MyBeltefenCardsStateCollector(this@MyBeltefenCardsViewModel, beltefen))
                        }
                    }
                }
            }
            is Delete -> {
                viewModelScope.launch {
                    // A card without an id returns from the coroutine before any delete or state
                    // change.
                    val beltefenId = event.beltefen.id ?: return@launch
                    beltefenUseCase.deleteBeltefen(beltefenId)
                    // The list is copied from state only after deleteBeltefen returns, so the copy
                    // reflects any state written while the delete suspended.
                    val updatedMobibs = state.value.mobibs.toMutableList().apply {
                        // remove relies on Beltefen equality and drops only the first equal entry.
                        remove(event.beltefen)
                    }
                    // The list is never left empty: removing the last card puts a placeholder in
                    // its place.
                    if (updatedMobibs.isEmpty()) {
                        updatedMobibs.add(Beltefen.createPlaceholder())
                    }
                    _state.value = state.value.copy(mobibs = updatedMobibs)
                }
            }
            AddButtonClicked -> {
                analyticsTracker.track(
                    event = AnalyticsEvent(
                        eventName = "AddBeltefenHeaderPlus",
                        eventType = Type.EVENT
                    )
                )
            }
            BuyTicketClicked -> {
                analyticsTracker.track(
                    event = AnalyticsEvent(
                        eventName = "Buy_TicketsBeltefen",
                        eventType = Type.EVENT,
                        params = listOf(
                            EventParam(
                                name = "Screenname",
                                value = "Wal_BeltefenCards"
                            )
                        )
                    )
                )
            }
            OnResume -> {
                analyticsTracker.track(
                    event = AnalyticsEvent(
                        eventName = "Wal_BeltefenCards",
                        eventType = Type.SCREEN_VIEW
                    )
                )
            }
            is OnLinkSucceed -> {
                viewModelScope.launch {
                    // getMobibs only launches its own coroutine, so the Success result below is
                    // sent without waiting for the reloaded list.
                    getMobibs()
                    // The linked card is re-typed as PERSO before being reported, and this send
                    // suspends until the UI collects it.
                    resultChannel.send(
                        Result.Success(
                            beltefen = Beltefen.withType(event.beltefen, BeltefenType.PERSO),
                            isPersoLinked = true
                        )
                    )
                }
            }
            is OnLinkFail -> {
                viewModelScope.launch {
                    resultChannel.send(Result.Fail(event.message))
                }
            }
        }
    }

    /**
     * Each call starts a new collection of the use case's card flow, and the collector it passes
     * writes the results back through this ViewModel.
     */
    fun getMobibs() {
        viewModelScope.launch {
            beltefenUseCase.getMobibs().collect(MyBeltefenCardsCollector(this@MyBeltefenCardsViewModel))
        }
    }

    /**
     * Sends a single "ScanNFC" event whose four parameters are filled from the arguments, in the
     * order Success, cardType, action, Operator.
     */
    internal fun trackScanNfc(
        scanSuccessChoice: String,
        cardType: String,
        actionType: String,
        operator: String
    ) {
        analyticsTracker.track(
            event = AnalyticsEvent(
                eventName = "ScanNFC", eventType = Type.EVENT, params = listOf(
                    EventParam(
                        name = "Success",
                        value = scanSuccessChoice
                    ),
                    EventParam(
                        name = "cardType",
                        value = cardType
                    ),
                    EventParam(
                        name = "action",
                        value = actionType
                    ),
                    EventParam(
                        name = "Operator",
                        value = operator
                    )
                )
            )
        )
    }

    /**
     * One-shot outcomes for the UI: Success carries the card and whether it was linked as
     * personal, and Fail carries a displayable message.
     */
    sealed class Result {
        data class Success(
            val beltefen: Beltefen,
            val isPersoLinked: Boolean = false
        ) : Result()

        data class Fail(val message: TextSpec) : Result()
    }

    /**
     * A null displayedCardIndex means no card position is being reported.
     */
    data class ScannedEvent(val displayedCardIndex: Int? = null)

    internal suspend fun cardDetails(cardNumber: String?) {
        /**
         * indexOfFirst returns -1 when no card matches, so an unknown or null number is sent as
         * ScannedEvent(-1), not as null.
         */
        val index = state.value.mobibs.indexOfFirst { it.id == cardNumber }
        scannedChannel.send(ScannedEvent(index))
    }

    internal suspend fun linkScannedCard(nfcResponse: BeltefenSdkResponse) {
        // Only the exact strings "FR" and "NL" are matched; any other value, including "fr", falls
        // back to EN.
        val language = when (getAppLanguage()) {
            "FR" -> Language.FR
            "NL" -> Language.NL
            else -> Language.EN
        }
        // collect() with no action drains the link flow to completion. If it throws, the save and
        // the reload below do not run.
        beltefenUseCase.linkCard(
            beltefen = nfcResponse.toModel(language),
        ).collect()
        // The card as read (expiry, contracts, scan time) updates the stored copy: a card the account
        // already holds is refused by the link above.
        beltefenUseCase.saveBeltefen(nfcResponse.toModel(language))
        // Reloads the card list so state shows the card as saved.
        getMobibs()
    }

    internal suspend fun showNfcBannerMessage() {
        // Sends a ScannedEvent with a null index.
        scannedChannel.send(ScannedEvent())
    }

    internal suspend fun handleNfcError(error: MessageNFC?) {
        // With no else branch, this when expression is accepted only while null and every
        // MessageNFC value are listed, so a new MessageNFC value must get a branch here.
        val errorMessageRes = when (error) {
            null, MessageNFC.CANNOT_READ_CARD -> R.string.Gen_Error_Label_Description
            MessageNFC.NFC_RESPONSE_ERROR, MessageNFC.FAILED_SERVER_READ -> R.string.beltefen_scan_network_error
            MessageNFC.NFC_CONNECTION_LOST -> R.string.wallet_nfc_connection_lost_header
            MessageNFC.NFC_ERROR_CONNECT -> R.string.wallet_nfc_wrong_position
        }
        // The error is delivered through the same channel as link results, so this call suspends
        // until the UI collects it.
        resultChannel.send(
            Result.Fail(
                message = TextSpec.ResourceString(
                    resId = errorMessageRes
                )
            )
        )
    }
}
