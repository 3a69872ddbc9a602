package app.banner

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.R

/** Header row of the purchase list (GalvinorListAdapter.hasHeader): the free-ticket notice. */
@Composable
fun GalvinorPurchaseHeader() {
    Text(stringResource(R.string.Wal_MobileTickets_ActiveTickets_Info_FreeTicket), Modifier.padding(16.dp))
}
