/*
 * Builds the ticket tutorial screen in Compose. A scaffold with a back arrow hosts a lazy list: a
 * banner image, a subtitle, one collapsible cell for each tutorial item, and a closing warning
 * banner. Each cell keeps its own open state, which survives recreation, and the cell's position
 * in the list sets its corner rounding and whether a divider follows it. The answer is passed in
 * as a content slot, so ExpendableCell knows nothing of tutorial items.
 */
package be.evletor.mivb.mobile.galvinor.ui.brupasstutorial

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.navigation.findNavController
import app.banner2.Banner
import app.banner2.BannerData
import app.theme.Typography
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.ui.BannerType
import be.evletor.mivb.mobile.galvinor.models.brupasstutorial.GalvinorTuto
import be.evletor.mivb.mobile.galvinor.models.brupasstutorial.GalvinorTutoKt
import theme.AppColors

/**
 * The ticket's how-to page: the banner picture, the subtitle, one expandable cell a question of
 * [GalvinorTutoKt.getTutorialItems] (the answer, its picture and its link), then the battery warning. The back
 * arrow returns to the ticket.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GalvinorTutorialContentScreen() {
    // The navigation controller is looked up from the hosting Android view, so this screen must
    // sit inside a view that belongs to a navigation graph.
    val view = LocalView.current
    Scaffold(
        topBar = {
            TopAppBar(title = {}, navigationIcon = {
                IconButton(onClick = { view.findNavController().popBackStack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            })
        },
        containerColor = AppColors.screenBackground,
    ) { padding -> TutorialItems(padding) }
}

/** The list: top padding as given, 24 more at the bottom. */
@Composable
private fun TutorialItems(padding: PaddingValues) {
    val tutorials = GalvinorTutoKt.getTutorialItems()
    // Only the top and bottom of the scaffold padding are applied; the extra 24 dp keeps the
    // warning banner clear of the end of the list.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(top = padding.calculateTopPadding(), bottom = padding.calculateBottomPadding() + 24.dp),
    ) {
        item {
            Image(painterResource(R.drawable.galvinor_tutorial_banner), null, Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
        }
        item {
            Text(
                stringResource(R.string.Wal_TicketDetails_How_Subtitle),
                Modifier.fillMaxWidth().padding(24.dp),
                color = AppColors.Blue50,
                fontWeight = FontWeight.Normal,
                style = Typography().displayMd,
            )
        }
        itemsIndexed(tutorials) { index, tuto ->
            // The first and the last question get the group's rounded corners.
            val position = when (index) {
                0 -> ExpendableCellPosition.FIRST
                tutorials.lastIndex -> ExpendableCellPosition.LAST
                else -> ExpendableCellPosition.OTHER
            }
            ExpendableCell(Modifier.padding(horizontal = 24.dp), stringResource(tuto.titleRes), position) { TutorialAnswer(tuto) }
        }
        item {
            // The spacer and the banner share one list item, so the gap scrolls together with the
            // banner.
            Spacer(Modifier.height(24.dp))
            Banner(
                bannerData = BannerData(
                    type = BannerType.WARNING,
                    title = R.string.Wal_TicketDetails_How_Banner_Title_Battery,
                    description = R.string.Wal_TicketDetails_How_Banner_Text_Battery,
                ),
                modifier = Modifier.padding(horizontal = 24.dp),
            )
        }
    }
}

/** A question: its title row opens and closes the answer under it. */
@Composable
fun ExpendableCell(modifier: Modifier, title: String, position: ExpendableCellPosition, content: @Composable () -> Unit) {
    // Keyed by the title, so the open state is saved across recreation and starts closed again if
    // the cell is given another title.
    var expanded by rememberSaveable(title) { mutableStateOf(false) }
    val corner = 16.dp
    // Rounding the top of the first cell and the bottom of the last lets the consecutive cells
    // read as one card; OTHER cells stay square.
    val shape = when (position) {
        ExpendableCellPosition.FIRST -> RoundedCornerShape(topStart = corner, topEnd = corner)
        ExpendableCellPosition.LAST -> RoundedCornerShape(bottomStart = corner, bottomEnd = corner)
        ExpendableCellPosition.OTHER -> RoundedCornerShape(0.dp)
    }
    // The shape applies only to the drawn background; the content itself is not clipped to it.
    Column(modifier.fillMaxWidth().background(AppColors.cardBackground, shape)) {
        // clickable comes before padding, so the whole row, padding included, is the tap target.
        Row(Modifier.fillMaxWidth().clickable { expanded = !expanded }.padding(16.dp)) {
            Text(title, Modifier.weight(1f), color = AppColors.textPrimary, style = Typography().bodyLarge)
            Icon(if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, contentDescription = null)
        }
        // A closed cell composes no answer at all; the answer exists in the composition only while
        // the cell is open.
        if (expanded) content()
        // Every cell except the last ends with a divider, which separates it from the cell below.
        if (position != ExpendableCellPosition.LAST) HorizontalDivider(color = AppColors.divider)
    }
}

/** The answer: its text, its picture when it has one, and its link, which opens in the browser. */
@Composable
private fun TutorialAnswer(tuto: GalvinorTuto) {
    val uriHandler = LocalUriHandler.current
    Column(Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
        Text(stringResource(tuto.textRes), color = AppColors.textSecondary, style = Typography().body)
        // Items without a picture or a link skip those parts, and no space is reserved for them.
        tuto.imageRes?.let { Image(painterResource(it), null, Modifier.fillMaxWidth().padding(top = 16.dp)) }
        tuto.url?.let { res ->
            val url = stringResource(res)
            Text(
                url,
                Modifier.padding(top = 16.dp).clickable { uriHandler.openUri(url) },
                color = AppColors.accentColor,
                textDecoration = TextDecoration.Underline,
                style = Typography().body,
            )
        }
    }
}
