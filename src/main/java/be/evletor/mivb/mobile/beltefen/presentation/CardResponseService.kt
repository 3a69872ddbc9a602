package be.evletor.mivb.mobile.beltefen.presentation

import androidx.lifecycle.viewModelScope
import be.evletor.mivb.mobile.core.data.model.Language
import be.evletor.mivb.mobile.beltefen.data.local.LocalDateAdapter
import be.evletor.mivb.mobile.beltefen.data.remote.BeltefenSdkResponse
import be.evletor.mivb.mobile.beltefen.data.remote.toModel
import be.evletor.mivb.mobile.beltefen.domain.model.Issuer
import be.evletor.mivb.mobile.beltefen.domain.model.Type
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.nfclibrary.utils.MessageNFC
import java.time.LocalDate
import kotlinx.coroutines.launch
import app.beltefen.presentation.Submit

class CardResponseService(private val viewModel: MyBeltefenCardsViewModel) {
    fun handleCardResponse(json: String, cardNumber: String?) {
        // The first character of cardNumber is dropped before matching stored card ids. Type
        // becomes OTHER and issuer FAILED when no stored card matches.
        val beltefenId = cardNumber?.drop(1)
        val beltefen = viewModel.state.value.mobibs.find { it.id == beltefenId }

        val beltefenType = when (beltefen?.type) {
            Type.PERSO -> "PERSO"
            Type.BASIC -> "BASIC"
            else -> "OTHER"
        }

        val scanType = if (viewModel.state.value.scanType == ScanType.ADD) "add_card" else "refresh_card"

        val issuer = when (beltefen?.issuer) {
            Issuer.STIB -> "City Transit"
            Issuer.DELIJN -> "VVM / De Lijn"
            Issuer.TEC -> "SRWT / TEC"
            Issuer.SNCB -> "SNCB / NMBS"
            Issuer.INTERPARKING -> "interparking"
            else -> "FAILED"
        }

        // Tracking runs before the JSON is parsed, so it records success even if parsing below
        // throws.
        viewModel.trackScanNfc("Success", beltefenType, scanType, issuer)

        // The scan buttons are enabled again as soon as a scan result arrives.
        viewModel._state.value = viewModel.state.value.copy(
            isScanButtonsEnabled = true
        )

        // Only the "card" member is mapped to BeltefenSdkResponse, and its LocalDate fields go
        // through LocalDateAdapter.
        val jsonObject = JsonParser.parseString(json).asJsonObject
        val beltefenCard = jsonObject.get("card")
        val gson: Gson = GsonBuilder().registerTypeAdapter(
            LocalDate::class.java,
            LocalDateAdapter()
        ).create()
        val card = gson.fromJson(beltefenCard, BeltefenSdkResponse::class.java)

        // Adding builds a Beltefen in the user's language and submits it. Refreshing links the raw
        // response, then looks the card up among the listed ones (cardDetails: index -1 is "card not
        // found"); a card being added is not listed yet.
        if (viewModel.state.value.scanType == ScanType.ADD) {
            val languageCode = viewModel.getAppLanguage()
            // Any language code other than FR or NL maps to English.
            val language = when (languageCode) {
                "FR" -> Language.FR
                "NL" -> Language.NL
                else -> Language.EN
            }
            val beltefen = card.toModel(language)
            viewModel._state.value = viewModel.state.value.copy(beltefen = beltefen)
            viewModel.onEvent(Submit)
        } else {
            viewModel.viewModelScope.launch {
                viewModel.linkScannedCard(card)
                viewModel.cardDetails(beltefenId)
            }
        }
    }

    fun handleNfcError(message: MessageNFC) {
        // Errors carry no card data, so type and issuer are both tracked as FAILED.
        viewModel.trackScanNfc("Error", "FAILED",
            if (viewModel.state.value.scanType == ScanType.ADD) "add_card" else "refresh_card", "FAILED")

        viewModel._state.value = viewModel.state.value.copy(
            isScanButtonsEnabled = true
        )

        viewModel.viewModelScope.launch {
            viewModel.showNfcBannerMessage()
        }

        // This runs in a separate coroutine, so it does not wait for the no-argument call above to
        // finish.
        viewModel.viewModelScope.launch {
            viewModel.handleNfcError(message)
        }
    }
}
