/*
 * Builds the lines screen in Compose: a news list, the favourite lines and a tabbed pager of all
 * lines, stacked in one vertically scrolling column under a pinned top bar. LinesScreenRoot reads
 * a LinesState from the view model and sends it OnResume on each resume, and LinesContent hands
 * slices of that state to the section composables. User actions leave the screen two ways: as
 * LinesEvent values passed back through onEvent, and as navigation done directly on the
 * NavController. In AllLines, two effects keep the selected tab and the pager's settled page in
 * step, and both report tab changes as TabSelected.
 */
package be.evletor.mivb.mobile.line.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.line.domain.Line
import be.evletor.mivb.mobile.line.presentation.LinesEvent
import be.evletor.mivb.mobile.line.presentation.LinesViewModel
import app.line.ui.LineDirectionRow
import app.line.ui.LinesToLineDetailDirections
import be.evletor.mivb.mobile.core.designsystem.component.Button
import be.evletor.mivb.mobile.stop.ui.LoadingShimmer
import be.evletor.mivb.mobile.stop.ui.SectionHeader
import lifecycle.LifecycleEvents
import hc.NewsItem
import app.callbacks.LinesState
import app.account.TabItem
import theme.AppTypography
import theme.DividerColor
import theme.IconTint
import theme.TabRowBackground

/**
 * Shows a shimmer while loading, a manage-favourites button when there are none, or one tappable
 * row per favourite line.
 */
@Composable
fun FavoriteLines(
    isLoading: Boolean,
    favoriteLines: List<Line>,
    onEvent: (LinesEvent) -> Unit,
    controller: NavController,
) {
    Column {
        SectionHeader(title = stringResource(R.string.title_favourite_lines), action = {
            IconButton(onClick = { controller.navigate(R.id.action_linesFragment_to_favoritesFragment) }) {}
        })
        // Loading is checked first, so an empty list that is still loading shows the shimmer, not
        // the button.
        when {
            isLoading -> LoadingRows()
            favoriteLines.isEmpty() -> {
                // Leads to the same favourites destination as the header action.
                Button(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    text = stringResource(R.string.Set_Settings_List_ManageFavorites)
                ) {
                    controller.navigate(R.id.action_linesFragment_to_favoritesFragment)
                }
            }

            else -> {
                // A divider goes before every row but the first, so three lines give two dividers.
                favoriteLines.forEachIndexed { index, line ->
                    if (index != 0) {
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = DividerColor
                        )
                    }
                    LineDirectionRow(line) {
                        // The click is reported to the view model before navigating;
                        // favoriteLines[index] is the same item as line.
                        onEvent(LinesEvent.FavoriteLineClicked(favoriteLines[index]))
                        controller.navigate(LinesToLineDetailDirections(favoriteLines[index]))
                    }
                }
            }
        }
    }
}

/**
 * Placeholder rows; a divider follows every shimmer except the one at index 1, so the default
 * count of 3 gives shimmer, divider, shimmer, shimmer, divider.
 */
@Composable
fun LoadingRows(
    count: Int = 3
) {
    Column {
        repeat(count) { index ->
            LoadingShimmer(modifier = Modifier.fillMaxWidth()) {}
            if (index != 1) {
                HorizontalDivider(
                    thickness = 1.dp,
                    color = DividerColor
                )
            }
        }
    }
}

/**
 * Tabs and pages share indices: 0 metro, 1 tram, 2 bus, 3 all.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AllLines(
    isLoading: Boolean,
    metroLines: List<Line>,
    tramLines: List<Line>,
    busLines: List<Line>,
    allLines: List<Line>,
    initialTabIndex: Int,
    onEvent: (LinesEvent) -> Unit,
    controller: NavController,
) {
    val tabs = listOf(
        TabItem(stringResource(R.string.transport_mode_name_metro)),
        TabItem(stringResource(R.string.transport_mode_name_tram)),
        TabItem(stringResource(R.string.transport_mode_name_bus)),
        TabItem(stringResource(R.string.transport_mode_name_all)),
    )

    // The page count comes from the tab list, four pages, and the first page shown is the tab
    // index kept in the state.
    val pagerState = rememberPagerState(
        initialPage = initialTabIndex,
        pageCount = { tabs.size }
    )

    // Drives the indicator and the pager's animation target. It is remembered without a key, so a
    // later change of initialTabIndex does not reset it.
    var selectedTab by remember { mutableIntStateOf(initialTabIndex) }

    // A tab click changes selectedTab and this animates the pager to that page. On first
    // composition the pager already starts on that page.
    LaunchedEffect(selectedTab) {
        pagerState.animateScrollToPage(selectedTab)
    }

    // A swipe changes the settled page, and this copies it back into selectedTab and reports it
    // (not the pages a scroll passes). Clicking a tab also ends here once the page settles. It runs on first composition too,
    // reporting initialTabIndex.
    LaunchedEffect(pagerState.settledPage) {
        selectedTab = pagerState.settledPage
        onEvent(LinesEvent.TabSelected(pagerState.settledPage))
    }

    Column {
        // The highlighted tab follows currentPage, which moves during a drag, while the indicator
        // follows selectedTab, which changes only on a click or once a page settles.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            containerColor = TabRowBackground,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    Modifier.tabIndicatorOffset(tabPositions[selectedTab])
                )
            }
        ) {
            // A click updates selectedTab and reports the index right away, before the pager has
            // moved.
            tabs.forEachIndexed { index, tab ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        selectedTab = index
                        onEvent(LinesEvent.TabSelected(index))
                    },
                    text = { Text(text = tab.title) }
                )
            }
        }
        // While loading, the pager is not composed at all, and four shimmer rows take its place.
        if (isLoading) {
            LoadingRows(4)
        } else {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) { page ->
                val lines = when (page) {
                    0 -> metroLines
                    1 -> tramLines
                    2 -> busLines
                    else -> allLines
                }
                Column {
                    lines.forEachIndexed { index, line ->
                        if (index != 0) {
                            HorizontalDivider(
                                thickness = 1.dp,
                                color = DividerColor
                            )
                        }
                        // Unlike the favourites, a click here sends no event; it only navigates to
                        // the line's detail.
                        LineDirectionRow(line) {
                            controller.navigate(LinesToLineDetailDirections(line))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Gets its view model from Hilt by default and reads the current state each time it recomposes.
 */
@Composable
fun LinesScreenRoot(
    model: LinesViewModel = hiltViewModel(),
    controller: NavController
) {
    // OnResume is sent on every resume of the lifecycle, the first one included.
    LifecycleEvents(onResume = { model.onEvent(LinesEvent.OnResume) })

    val state: LinesState = model.getState()

    // Passes the view model's onEvent as the single sink for all events from the sections below.
    LinesContent(
        state = state,
        onEvent = model::onEvent,
        controller = controller
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LinesContent(
    state: LinesState,
    onEvent: (LinesEvent) -> Unit,
    controller: NavController
) {
    // Pinned behaviour keeps the bar in place; the nested scroll connection only lets it react to
    // the column being scrolled.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { controller.popBackStack() }) {}
                },
                scrollBehavior = scrollBehavior
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Sections appear top to bottom in this order: news, favourite lines, all lines.
            NewsSection(
                isLimited = state.isNewsLimited,
                isLoading = state.isNewsLoading,
                news = state.news,
                onEvent = onEvent
            )
            FavoriteLines(
                isLoading = state.isFavoriteLinesLoading,
                favoriteLines = state.favoriteLines,
                onEvent = onEvent,
                controller = controller
            )
            AllLines(
                isLoading = state.isAllLinesLoading,
                metroLines = state.metroLines,
                tramLines = state.tramLines,
                busLines = state.busLines,
                allLines = state.allLines,
                initialTabIndex = state.allLinesTabIndex,
                onEvent = onEvent,
                controller = controller
            )
        }
    }
}


/**
 * Lists news titles; the header action asks the view model to show more or fewer items and is
 * disabled while isLimited is true.
 */
@Composable
fun NewsSection(
    isLimited: Boolean,
    isLoading: Boolean,
    news: List<NewsItem>,
    onEvent: (LinesEvent) -> Unit
) {
    Column {
        SectionHeader(title = stringResource(R.string.network_section_news_title), action = {
            IconButton(
                onClick = { onEvent(LinesEvent.SeeMoreOrLessClick) },
                enabled = !isLimited
            ) {}
        })
        // There is no empty branch, so an empty list shows only the header.
        when {
            isLoading -> LoadingItems()
            else -> {
                news.forEachIndexed { index, item ->
                    if (index != 0) {
                        HorizontalDivider(thickness = 2.dp, color = DividerColor)
                    }
                    // A missing link becomes an empty string, which NewsRow treats as nothing to
                    // open.
                    NewsRow(item.title, item.link.orEmpty(), onEvent)
                }
            }
        }
    }
}

/**
 * One tappable news title with a trailing chevron.
 */
@Composable
fun NewsRow(
    title: String?,
    link: String,
    onEvent: (LinesEvent) -> Unit
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .padding(16.dp)
            .clickable {
                // The click is reported, then the news page, when it has a link, opens in the browser.
                onEvent(LinesEvent.NewsClicked(link))
                if (link.isNotEmpty()) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                }
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null title shows as empty text; weight 1f lets the text take the spare width and
        // leaves the chevron at the end.
        Text(
            text = title.orEmpty(),
            modifier = Modifier.weight(1f),
            style = AppTypography().body
        )
        Icon(
            painter = painterResource(R.drawable.ico_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = IconTint
        )
    }
}

/**
 * Same layout as LoadingRows with its default count of three, used for the news section.
 */
@Composable
fun LoadingItems() {
    Column {
        repeat(3) { index ->
            LoadingShimmer(modifier = Modifier.fillMaxWidth()) {}
            if (index != 1) {
                HorizontalDivider(
                    thickness = 1.dp,
                    color = DividerColor
                )
            }
        }
    }
}
