/*
 * Lays out the permissions screen body as a vertically scrollable column: a location row, a
 * notifications row when its state is known, a divider after each row, and a button that opens the
 * app's system settings.
 */
package be.evletor.mivb.mobile.setting.presentation

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors as Colors
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.ButtonType
import be.evletor.mivb.mobile.core.designsystem.component.PrimaryButton

@Composable
fun PermissionsSection(
    paddingValues: PaddingValues,
    locationGranted: Boolean,
    notificationsGranted: Boolean?,
    context: Context,
) {
    // Only the top inset is taken from paddingValues; bottom and side padding are not applied, and
    // scrolling is enabled.
    Column(
        modifier = Modifier
            .padding(top = paddingValues.calculateTopPadding())
            .verticalScroll(rememberScrollState(), true),
    ) {
        PermissionRow(
            permission = Permission.LOCATION,
            isGranted = locationGranted
        )
        // A divider follows every row that is shown, so with notifications hidden only one divider
        // appears.
        HorizontalDivider(
            color = Colors.divider,
        )
        // The notifications row is only shown when its state is known
        notificationsGranted?.let {
            PermissionRow(
                permission = Permission.NOTIFICATIONS,
                isGranted = it
            )
            HorizontalDivider(
                color = Colors.divider,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // remember keyed on the context keeps one OpenLinkAction across recompositions and builds
        // a new one only when the context changes; kind 0 selects the app-details settings page.
        PrimaryButton(
            text = stringResource(R.string.Set_Permissions_Button_ManagePermission),
            onClick = remember(context) { OpenLinkAction(context, 0) },
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth(),
            buttonType = ButtonType.PRIMARY
        )
    }
}
