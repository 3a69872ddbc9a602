/*
 * Groups the OK and Cancel button labels as composable row-content lambdas. Each one shows a Text
 * with its localized string resource, so dialog buttons can reuse them.
 */
package settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import be.evletor.mivb.mobile.R

internal object DialogButtonContent {

    val okButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.Gen_Ok))
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.Gen_Cancel))
    }
}
