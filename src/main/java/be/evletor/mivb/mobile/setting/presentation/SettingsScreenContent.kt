/*
 * Draws one top bar chosen by an integer variant. Most bars pair a string resource title with a
 * NavigationAction built from the same NavController and a fixed number. Two variants put a padded
 * search field under the title, inside a Column with the screen background, and one bar also
 * passes TopBarActions. The function keeps no state of its own, so recomposing with another
 * variant simply draws a different bar.
 */
package be.evletor.mivb.mobile.setting.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.t4_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import app.navigation.NavigationAction
import routes.RouteAction
import theme.ScreenBackground
import app.galvinor.callbacks.TopBarActions

import com.google.android.gms.internal.mlkit_vision_barcode.i2_2
import com.google.android.gms.internal.mlkit_vision_barcode.t1_2
import com.google.android.gms.internal.mlkit_vision_barcode.z1_2

/** Top bar of one of the screens; [variant] selects which screen's bar is drawn. */
@Composable
fun SettingsScreenContent(
    navController: NavController,
    colors: t4_2,
    variant: Int,
) {
    // Values 0 to 9 each pick a fixed bar; any other value, including a negative one, falls
    // through to the BELTEFEN bar built with RouteAction.
    when (variant) {
        // Most bars take the title, the navigation action and colors. Colors is passed by name
        // because the slot after the action is left to its default.
        0 -> z1_2.a(
            i2_2.b(R.string.Set_Settings_ChangePassword_Title),
            NavigationAction(navController, 1),
            colors = colors,
        )
        1 -> z1_2.a(
            i2_2.b(R.string.Set_Settings_MyProfile_Title),
            NavigationAction(navController, 2),
            colors = colors,
        )
        2 -> z1_2.a(
            i2_2.b(R.string.Gen_Permission),
            NavigationAction(navController, 4),
            colors = colors,
        )
        // Title bar followed by a search field that opens the stop search
        3 -> Column(modifier = Modifier.background(ScreenBackground, RectangleShape)) {
            // This title bar gets no NavigationAction; the action is handed to the search field
            // below instead.
            z1_2.a(i2_2.b(R.string.stops_label_title), colors = colors)
            t1_2.d(
                Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                i2_2.b(R.string.stops_search_placeholder),
                NavigationAction(navController, 7),
            )
        }
        4 -> z1_2.a(
            i2_2.b(R.string.Wal_MobileTickets_TopBar_Title),
            NavigationAction(navController, 10),
            colors = colors,
        )
        // This is the only bar with a third argument, TopBarActions, so colors can follow here by
        // position.
        5 -> z1_2.a(
            i2_2.b(R.string.galvinor_wallet_screen_title_label),
            NavigationAction(navController, 13),
            TopBarActions(navController, 1),
            colors,
        )
        // Title bar followed by a search field that opens the line search
        6 -> Column(modifier = Modifier.background(ScreenBackground, RectangleShape)) {
            z1_2.a(i2_2.b(R.string.lines_label_title), colors = colors)
            // Only horizontal and bottom padding is applied here, whereas the stop search field in
            // variant 3 also fills the width.
            t1_2.d(
                Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                i2_2.b(R.string.lines_search_textfield_placeholder),
                NavigationAction(navController, 18),
            )
        }
        // Variants 7 and 8 show the same login title and differ only in the number given to
        // NavigationAction.
        7 -> z1_2.a(
            i2_2.b(R.string.Gen_LogIn),
            NavigationAction(navController, 19),
            colors = colors,
        )
        8 -> z1_2.a(
            i2_2.b(R.string.Gen_LogIn),
            NavigationAction(navController, 21),
            colors = colors,
        )
        9 -> z1_2.a(
            i2_2.b(R.string.Set_Settings_Title),
            NavigationAction(navController, 29),
            colors = colors,
        )
        else -> z1_2.a(
            i2_2.b(R.string.Wal_Selector_Tile_BELTEFEN_Title),
            RouteAction(navController, 2),
            colors = colors,
        )
    }
}
