package be.evletor.mivb.mobile.dashboard.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import content.DashboardLoadState

/** The dashboard's Compose area over the map: a progress bar while a load runs, then the last error message. */
@Composable
fun DashboardContent(fragment: DashboardFragment, state: DashboardLoadState) {
    Column(Modifier.fillMaxWidth()) {
        if (state.loading) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }
        state.message?.let {
            Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp))
        }
    }
}
