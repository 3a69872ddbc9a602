package be.evletor.mivb.mobile.itinerary.ui.searchplace

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.theme.AppColors
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.favorite.FavoritePlaceOld
import be.evletor.mivb.mobile.itinerary.Place

/** The search field's back arrow: goes up from the place search. */
@Composable
fun BackNavigationIcon(navController: NavController) {
    IconButton(onClick = { navController.navigateUp() }) {
        Icon(
            painter = painterResource(R.drawable.ico_chevron_left),
            contentDescription = stringResource(R.string.accessibility_back_arrow),
            modifier = Modifier.padding(12.dp),
            tint = AppColors.colorAg,
        )
    }
}

/** The user's favourite addresses (a list of FavoritePlaceOld) as a row of their places, then the manage button. */
@Composable
fun FavoritesList(favorites: Any?, onManageAddressesClick: () -> Unit, onPlaceClick: (Place) -> Unit) =
    PlacesList((favorites as List<*>).mapNotNull { (it as FavoritePlaceOld).place }, onManageAddressesClick, onPlaceClick)
