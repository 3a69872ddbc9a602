package be.evletor.mivb.mobile.galvinor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import be.evletor.mivb.mobile.R

/** The mobile tickets' header picture on top of the wallet's cards (the wallet home's tickets frame). */
@Composable
fun GalvinorHeader() {
    Image(
        painterResource(R.drawable.galvinor_wallet_frame_illu_tickets),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
}
