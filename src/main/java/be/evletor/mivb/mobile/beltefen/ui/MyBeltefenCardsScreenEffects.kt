/*
 * Starts two collectors in the caller's scope. Screen effects go to a BeltefenCardsEffectHandler,
 * and scan results go to a ScanResultCollector. Both collectors share the snackbar host, context
 * and UI state. The function returns as soon as both are launched, and each collector runs until
 * its flow completes or the scope is cancelled.
 */
package be.evletor.mivb.mobile.beltefen.ui

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SnackbarHostState
import app.contract.ui.BeltefenCardsEffectHandler
import nfc.NfcState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import androidx.compose.runtime.State

internal suspend fun CoroutineScope.collectMyBeltefenCardsEffects(
    effects: Flow<MyBeltefenCardsEffect>,
    nfcState: NfcState,
    context: Context,
    snackbarHostState: SnackbarHostState,
    dismissedState: State<Set<String>>,
    uiState: State<MyBeltefenCardsUiState>,
    scanResults: Flow<ScanResult>,
    scanningState: State<Boolean>,
    pagerState: PagerState,
) {
    launch {
        effects.collect(
            BeltefenCardsEffectHandler(
                nfcState = nfcState,
                context = context,
                snackbarHostState = snackbarHostState,
                dismissedState = dismissedState,
                uiState = uiState,
            )
        )
    }
    // A separate launch is needed because collect suspends until its flow ends; collecting both in
    // one coroutine would keep scan results waiting behind effects that may never complete.
    launch {
        scanResults.collect(
            ScanResultCollector(
                scanningState = scanningState,
                snackbarHostState = snackbarHostState,
                context = context,
                pagerState = pagerState,
                uiState = uiState,
            )
        )
    }
}
