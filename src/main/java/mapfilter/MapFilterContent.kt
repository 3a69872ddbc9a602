package mapfilter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors as Colors
import app.theme.Typography
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.Button
import be.evletor.mivb.mobile.dashboard.mapfilter.presentation.MapFilterItem
import be.evletor.mivb.mobile.dashboard.mapfilter.presentation.MapFilterViewModel
import be.evletor.mivb.mobile.dashboard.mapfilter.presentation.OperatorFilters

/**
 * The map filter's body inside the scaffold's padding: the operators' chips, the other layers and,
 * below them, the button that saves the filter.
 */
@Composable
fun MapFilterContent(viewModel: MapFilterViewModel, paddingValues: PaddingValues) {
    Column(Modifier.padding(paddingValues)) {
        // filter is read once here, and both the operator row and the in/out item use this
        // snapshot.
        val filter = viewModel.filterStateFlow.collectAsState().value

        // The weight 1 column takes the remaining space, so the button stays below the filters.
        Column(Modifier.weight(1f, true).padding(horizontal = 24.dp, vertical = 16.dp)) {
            Text(R.string.Multimodal_Filter_Header_Operator)
            FlowRow(
                modifier = Modifier.padding(bottom = 32.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                OperatorFilters(filter, viewModel)
            }
            Text(R.string.Multimodal_Filter_Header_Others)
            // Click handlers are remembered and recreated when the view model changes.
            val onToggle = remember(viewModel) { { viewModel.onEvent(OnDisplayInOutToggle.DEFAULT) } }
            MapFilterItem(stringResource(R.string.multimodal_filter_display_in_out), filter.displayInOut, onToggle)
        }

        val onValidate = remember(viewModel) { { viewModel.onEvent(OnSave.DEFAULT) } }
        Button(modifier = Modifier.fillMaxWidth().padding(24.dp), text = stringResource(R.string.Gen_Validate), onClick = onValidate)
    }
}

/** A section header: bold, large, 16 dp above what follows. */
@Composable
private fun Text(title: Int) {
    androidx.compose.material3.Text(
        stringResource(title), modifier = Modifier.padding(bottom = 16.dp), color = Colors.titleText,
        fontWeight = FontWeight.Bold, style = Typography().textLg,
    )
}
