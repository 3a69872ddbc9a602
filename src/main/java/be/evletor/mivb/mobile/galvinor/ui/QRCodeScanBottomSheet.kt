/*
 * Suspend helpers for a sheet state: one picks f or c by a flag, and one calls c and then reports
 * a result.
 */
package be.evletor.mivb.mobile.galvinor.ui

import androidx.compose.material3.o8_2
import kotlinx.coroutines.delay
import p2.g1_2
import p2.j2_2

suspend fun expandSheet(isExpanded: Boolean, state: o8_2) = if (isExpanded) state.f() else state.c()

suspend fun collapseThenReport(state: o8_2, status: Boolean?, onResult: (Boolean) -> Unit) {
    state.c()
    // A null status is reported as false.
    onResult(status == true)
}

suspend fun g1_2.pulseSpotlight() {
    delay(1000L)
    (this as j2_2).y(1.05f)
}
