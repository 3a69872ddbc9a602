package app.galvinor.callbacks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.designsystem.component.Size
import app.theme.Typography
import be.evletor.mivb.mobile.setting.presentation.ActionForwarder
import app.theme.Colors
import com.google.android.gms.internal.mlkit_vision_barcode.cg_2
import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import com.google.android.gms.internal.mlkit_vision_barcode.n0_2
import com.google.android.gms.internal.mlkit_vision_barcode.t1_2

/**
 * Full-screen fallback that replaces the ticket list while showErrorView is true. It shows an
 * illustration, a title, a subtitle and one action button.
 */
@Composable
internal fun walletErrorContent() {
    val context = LocalContext.current
    val typography = Typography()

    // The content sits 80dp from the top and bottom and 32dp from the sides, centered
    // horizontally.
    Column(
        modifier = Modifier
            .padding(horizontal = 32.dp, vertical = 80.dp)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        cg_2.a(
            painterResource(id = R.drawable.illu_error),
            null,
            Modifier.size(240.dp)
        )
        Text(
            text = n0_2.i(Modifier, 32.dp, R.string.Wal_MobileTickets_Error_Title),
            color = Colors.textPrimary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = typography.displayMd
        )
        Text(
            text = n0_2.i(Modifier, 8.dp, R.string.Wal_MobileTickets_Error_Subtitle),
            color = Colors.textSecondary,
            textAlign = TextAlign.Center,
            style = typography.textMd
        )
        // A 16dp gap separates the subtitle from the button.
        Spacer(modifier = Modifier.height(16.dp))
        // The click handler is remembered with context as its key. The same instance survives
        // recomposition and is rebuilt only when context changes.
        t1_2.a(
            Modifier.fillMaxWidth(),
            i2_2.b(R.string.Wal_Wallet_Invalid_URL_Label),
            icon = R.drawable.ico_external_link,
            size = Size.MEDIUM,
            onClick = remember(context) { ActionForwarder(context, 2) }
        )
    }
}
