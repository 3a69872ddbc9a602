package be.evletor.mivb.mobile.beltefen.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.beltefen.domain.model.Contract
import be.evletor.mivb.mobile.beltefen.domain.model.ContractType
import java.time.format.DateTimeFormatter

/**
 * One contract of a transport card: its name and zone, the trips left (counter and mixed contracts)
 * and its end date, in the error colour once it is expired or ends within the week.
 */
@Composable
fun ContractItem(contract: Contract) {
    Column(Modifier.fillMaxWidth()) {
        Text(contract.name.orEmpty(), style = MaterialTheme.typography.titleSmall)
        contract.zone?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        if (contract.type != ContractType.SEASONAL) contract.remainingTravelCount?.let { left ->
            Text(contract.initialTravelCount?.let { "$left / $it" } ?: "$left", style = MaterialTheme.typography.bodyMedium)
        }
        contract.validity?.second?.let { end ->
            Text(
                stringResource(R.string.Wal_BeltefenCards_Card_CardExpiration) + " " + end.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
                style = MaterialTheme.typography.bodySmall,
                color = if (contract.isExpired() || contract.isExpiringSoon()) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
