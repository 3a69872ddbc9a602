/*
 * Backs a lines screen: it fetches lines and news through the repositories, splits and sorts the
 * lines, and fills five sections of sectionAdapter (favourites, frequent, lines, placeholder,
 * news) at fixed indexes. initialize must run first, because it stores the snackbar host, passes
 * the sections to the adapter and creates the filter item and headers that later calls use. The
 * host feeds repository results into onAllLinesResult and onNewsResult, which send loading, error
 * and success states to the section builders. User actions arrive through the listener methods and
 * leave as navigationEvent, refreshEvent or retryEvent values. Observable fields carry the spinner
 * visibility and the refreshing flag.
 */
package be.evletor.mivb.mobile.viewmodel.line;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.activity.FilteredSearchActivity;
import be.evletor.mivb.mobile.activity.LineDetailActivity;
import be.evletor.mivb.mobile.items.DescriptionItem;
import be.evletor.mivb.mobile.items.HeaderItem;
import be.evletor.mivb.mobile.items.LoadingItem;
import be.evletor.mivb.mobile.items.MessageItem;
import be.evletor.mivb.mobile.items.line.LineActionListener;
import be.evletor.mivb.mobile.items.line.LineItem;
import be.evletor.mivb.mobile.items.network.FilterItem;
import be.evletor.mivb.mobile.items.network.NewsItem;
import be.evletor.mivb.mobile.listener.SnackBarListener;
import be.evletor.mivb.mobile.livedata.SingleLiveEvent;
import be.evletor.mivb.mobile.model.disruption.Disruption;
import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.model.line.ModeDefinition;
import be.evletor.mivb.mobile.model.network.AllLines;
import be.evletor.mivb.mobile.model.network.News;
import be.evletor.mivb.mobile.model.snackbar.SnackBarContent;
import be.evletor.mivb.mobile.repository.disruption.DisruptionRepository;
import be.evletor.mivb.mobile.repository.line.LinesRepository;
import be.evletor.mivb.mobile.repository.network.NetworkRepository;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.util.NetworkUtils;
import be.evletor.mivb.mobile.util.analytics.Analytics;
import be.evletor.mivb.mobile.util.comparator.AllLinesComparator;
import be.evletor.mivb.mobile.util.comparator.BusLinesComparator;
import be.evletor.mivb.mobile.viewmodel.MessageViewModel;
import be.evletor.mivb.mobile.viewmodel.frequent.LineItemViewModel;
import be.evletor.mivb.mobile.viewmodel.section.DescriptionField;
import be.evletor.mivb.mobile.viewmodel.section.FilterViewModel;
import be.evletor.mivb.mobile.viewmodel.section.HeaderViewModel;
import be.evletor.mivb.mobile.viewmodel.section.NewsViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Acts as the refresh, mode-filter, click and line-action listener at once, so one instance
 * receives every user action it handles.
 */
public class LinesFragmentViewModel extends AndroidViewModel implements SwipeRefreshLayout.OnRefreshListener, LifecycleObserver, FilterViewModel.OnModeSelectedListener, View.OnClickListener, LineActionListener {
    private FilterItem filterItem;
    private HeaderViewModel newsHeader;
    protected LinesRepository lineSource;
    protected NetworkRepository networkRepository;
    private List<News> newsList;
    protected DisruptionRepository disruptionRepository;
    private SnackBarListener hostView;
    /**
     * One-shot events for the host: refreshEvent asks for a reload, retryEvent asks for news to be
     * fetched again, and navigationEvent carries the Intent to start.
     */
    private final SingleLiveEvent<Boolean> refreshEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> retryEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Intent> navigationEvent = new SingleLiveEvent<>();
    private SnackBarContent snackBarContent;
    private final f.e.a.b sectionAdapter = new f.e.a.b();
    private final f.e.a.r.b frequentSection = new f.e.a.r.b();
    private final f.e.a.r.b favouritesSection = new f.e.a.r.b();
    private final f.e.a.r.b linesSection = new f.e.a.r.b();
    private final f.e.a.r.b newsSection = new f.e.a.r.b();
    private final f.e.a.r.b<HeaderItem> placeholderSection = new f.e.a.r.b<>();
    /**
     * allLines holds every line with an id, in display order. The metro, tram and bus lists are
     * derived from it by mode in updateLineSections. displayedLines is a copy of the list last
     * submitted, used to skip rebuilding an unchanged list.
     */
    private final List<Line> allLines = new ArrayList<>();
    private final List<Line> metroLines = new ArrayList<>();
    private final List<Line> tramLines = new ArrayList<>();
    private final List<Line> busLines = new ArrayList<>();
    private final List<Line> displayedLines = new ArrayList<>();
    private List<Line> favouriteLines = new ArrayList<>();
    /**
     * Holds a View visibility constant for the spinner, starting as INVISIBLE.
     */
    private final ObservableInt mLoading = new ObservableInt(View.INVISIBLE);
    private final ObservableBoolean refreshing = new ObservableBoolean(false);
    /**
     * Number of line items added after the frequent header by the last updateFrequentLines, needed
     * to replace exactly those items next time.
     */
    private int frequentCount = 0;
    private HeaderViewModel frequentHeader;
    private HeaderViewModel favouriteHeader;
    private final int searchPlaceholderRes;
    /**
     * Starts as an event with no value, so the first loadNews call goes to the repository.
     */
    private LiveData<Resource<List<News>>> newsLiveData = new SingleLiveEvent<>();
    /**
     * Fixed section indexes: initialize passes each section to sectionAdapter.J under its index,
     * and later updates pass the same numbers to g0 or p.
     */
    int favouritesIndex = 0;
    int frequentIndex = 1;
    int linesIndex = 2;
    int placeholderIndex = 3;
    int newsIndex = 4;

    public LinesFragmentViewModel(Application application) {
        super(application);
        searchPlaceholderRes = R.string.lines_search_textfield_placeholder;
    }

    /**
     * With no location the repository is asked for coordinates 0, 0. Each call returns a fresh
     * LiveData from getAllLines; unlike loadNews, nothing is cached.
     */
    public LiveData<Resource<AllLines>> loadAllLines(Location location) {
        double longitude = 0d;
        double latitude = 0d;
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }
        return networkRepository.getAllLines(latitude, longitude);
    }

    /**
     * Reuses the held news LiveData once it has a value, so only calls made before any value
     * arrived go to the repository. The location of later calls is then ignored.
     */
    public LiveData<Resource<List<News>>> loadNews(Location location) {
        double longitude = 0d;
        double latitude = 0d;
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }
        if (newsLiveData.getValue() == null) {
            newsLiveData = networkRepository.getNews(latitude, longitude);
        }
        return newsLiveData;
    }

    public f.e.a.b getSectionAdapter() {
        return sectionAdapter;
    }

    /**
     * Rebuilds allLines from scratch in the order metro, tram, bus, night, with each group sorted
     * numerically and lines with a null id dropped. Example: ids T7, 12, M5, N04, M1 become M1,
     * M5, T7, 12, N04.
     */
    public void sortLines(List<Line> lines) {
        List<Line> sortedMetroLines = new ArrayList<>();
        List<Line> sortedTramLines = new ArrayList<>();
        List<Line> sortedBusLines = new ArrayList<>();
        List<Line> sortNightLines = new ArrayList<>();

        for (Line line : lines) {
            if (line.getId() == null) {
                continue;
            }
            if (line.getId().startsWith("M")) {
                sortedMetroLines.add(line);
            } else if (line.getId().startsWith("N")) {
                sortNightLines.add(line);
            } else if (line.getId().startsWith("T")) {
                sortedTramLines.add(line);
            } else {
                sortedBusLines.add(line);
            }
        }

        Collections.sort(sortedMetroLines, lineIdComparator("M"));
        Collections.sort(sortedTramLines, lineIdComparator("T"));
        Collections.sort(sortNightLines, lineIdComparator("N"));
        // PREFIX_NONE is a marker telling the comparator to parse the id unchanged.
        Collections.sort(sortedBusLines, lineIdComparator("PREFIX_NONE"));

        allLines.clear();
        allLines.addAll(sortedMetroLines);
        allLines.addAll(sortedTramLines);
        allLines.addAll(sortedBusLines);
        allLines.addAll(sortNightLines);
    }

    // Orders lines by the numeric value of their id once the given prefix is stripped
    private Comparator<Line> lineIdComparator(final String prefix) {
        // Compares parsed numbers rather than strings. With prefix M, the ids M2 and M10 give 2.0
        // and 10.0, so M2 sorts first, where string order would put M10 first. replace removes
        // every occurrence of the prefix, and the rest must parse as a double or
        // Double.parseDouble throws NumberFormatException.
        return (line, t1) -> {
            if ((line.getId() == null) && (t1 == null)) {
                return 0;
            } else if (line.getId() == null || line.getId().isEmpty()) {
                return -1;
            } else if (t1.getId() == null || t1.getId().isEmpty()) {
                return 1;
            }

            double id1;
            double id2;
            if (!prefix.equals("PREFIX_NONE")) {
                id1 = Double.parseDouble(line.getId().replace(prefix, "").trim());
                id2 = Double.parseDouble(t1.getId().replace(prefix, "").trim());
            } else {
                id1 = Double.parseDouble(line.getId());
                id2 = Double.parseDouble(t1.getId());
            }

            int numberCompare = 0;
            if (id1 < id2) {
                numberCompare = -1;
            } else if (id1 > id2) {
                numberCompare = 1;
            }

            return numberCompare;
        };
    }

    /**
     * Called only from onRefresh.
     */
    private void requestRefresh() {
        refreshEvent.p(true);
    }

    @Override
    public void onModeSelected(ModeDefinition selectedMode) {
        switch (selectedMode) {
            case TRAM:
                submitLines(tramLines);
                break;
            case BUS:
                submitLines(busLines);
                break;
            case METRO:
                submitLines(metroLines);
                break;
            case ALL:
                submitLines(allLines);
                break;
        }
        Analytics.logSelectedMode(getApplication(), filterItem.getViewModel().getSelectedModeId());
    }

    /**
     * Splits allLines by mode string; lines whose mode is null or not METRO, TRAM or BUS stay only
     * in allLines. The split runs before allLines is re-sorted, so metro and tram keep the numeric
     * order from sortLines, while bus lines get BusLinesComparator.
     */
    private void updateLineSections() {
        busLines.clear();
        metroLines.clear();
        tramLines.clear();
        for (Line line : allLines) {
            if (line == null || line.getMode() == null) {
                continue;
            }
            switch (line.getMode()) {
                case "METRO":
                    metroLines.add(line);
                    break;
                case "TRAM":
                    tramLines.add(line);
                    break;
                case "BUS":
                    busLines.add(line);
                    break;
            }
        }
        Collections.sort(busLines, new BusLinesComparator());
        Collections.sort(allLines, new AllLinesComparator());
        // Re-applies the filter's current mode. Any mode id other than tram, bus or all, including
        // metro, shows metroLines.
        if (filterItem.getViewModel().getSelectedModeId().equals(ModeDefinition.TRAM.modeId)) {
            submitLines(tramLines);
        } else if (filterItem.getViewModel().getSelectedModeId().equals(ModeDefinition.BUS.modeId)) {
            submitLines(busLines);
        } else if (filterItem.getViewModel().getSelectedModeId().equals(ModeDefinition.ALL.modeId)) {
            submitLines(allLines);
        } else {
            submitLines(metroLines);
        }
    }

    /**
     * Rebuilds the lines section as the filter item followed by one LineItem per line, tagged
     * OTHER. If the list equals the one already shown, element by element, nothing is rebuilt and
     * the spinner is left as is.
     */
    private void submitLines(List<Line> lines) {
        if (displayedLines.equals(lines)) {
            return;
        }
        List items = new ArrayList<>();
        // Copies instead of keeping a reference, so later clears of allLines or the mode lists do
        // not change what the equality check compares against.
        displayedLines.clear();
        displayedLines.addAll(lines);
        for (int i = 0; i < lines.size(); i++) {
            items.add(new LineItem(new LineItemViewModel(getApplication(), lines.get(i), "OTHER", this)));
        }
        // Builds a temporary section and hands its n() result to linesSection.y, so the filter
        // item stays at the top of the lines section.
        f.e.a.r.d_2 section = new f.e.a.r.b();
        section.j(filterItem);
        section.i(items);
        linesSection.y(section.n());
        sectionAdapter.g0(linesIndex);
        hideLoadingIndicator();
    }

    /**
     * Handles a full successful load covering news, lines and frequent lines. A null result is
     * ignored, which leaves the spinner and the refreshing flag unchanged.
     */
    private void onAllLinesLoaded(AllLines allLines) {
        if (allLines == null) {
            return;
        }
        hideLoadingIndicator();
        // An empty news list shows the empty-news message and keeps any earlier newsList.
        if (allLines.getNews().isEmpty()) {
            showNoNews();
        } else {
            newsList = allLines.getNews();
            showNews(newsList, null);
        }
        if (!allLines.getLines().isEmpty()) {
            sortLines(allLines.getLines());
            updateLineSections();
            // Called again after updateLineSections so that linesIndex reaches g0 even when
            // submitLines returned early for an unchanged list.
            sectionAdapter.g0(linesIndex);
        }
        // Frequent lines stay as they were when the new result has none.
        if (!allLines.getFrequentedLines().isEmpty()) {
            updateFrequentLines(allLines);
        }
        refreshing.set(false);
    }

    /**
     * Used for cached data that arrives while still loading. Only the lines are refreshed; news is
     * touched only to show the empty message when none was ever received.
     */
    private void onLinesRefreshed(AllLines allLines) {
        if (allLines == null) {
            return;
        }
        hideLoadingIndicator();
        if (newsList == null) {
            showNoNews();
        }
        if (!allLines.getLines().isEmpty()) {
            sortLines(allLines.getLines());
            updateLineSections();
            sectionAdapter.g0(linesIndex);
        }
        refreshing.set(false);
    }

    /**
     * Adds the news header only when placeholderSection.g() returns 0. It depends on newsHeader,
     * which initialize creates before calling this.
     */
    private void ensurePlaceholder() {
        if (placeholderSection.g() == 0) {
            placeholderSection.j(new HeaderItem(newsHeader));
        }
    }

    private void showNewsLoading() {
        newsSection.m();
        newsSection.j(new LoadingItem("WRAP_CONTENT"));
        sectionAdapter.g0(newsIndex);
    }

    /**
     * Rebuilds the favourites section from favouriteLines: the header first, then either a prompt
     * whose action opens line search or one LineItem per favourite, tagged FAVORITES.
     */
    private void showFavourites() {
        favouritesSection.m();
        favouritesSection.j(new HeaderItem(favouriteHeader));
        if (favouriteLines.isEmpty()) {
            favouritesSection.j(new DescriptionItem(new DescriptionField(getApplication(), null, getApplication().getString(R.string.network_favorite_add_favorite), this::openLineSearch)));
        } else {
            for (int i = 0; i < favouriteLines.size(); i++) {
                favouritesSection.j(new LineItem(new LineItemViewModel(getApplication(), favouriteLines.get(i), "FAVORITES", this)));
            }
        }
        sectionAdapter.p(favouritesIndex);
    }

    public LiveData<List<Line>> getLines() {
        return lineSource.getLines();
    }

    private void openLineSearch(View view) {
        Intent intent = new Intent(getApplication(), FilteredSearchActivity.class);
        intent.putExtra("SEARCH_MODE", "SEARCH_LINE");
        navigationEvent.p(intent);
    }

    public HeaderViewModel getFavouriteHeader() {
        return favouriteHeader;
    }

    public ObservableBoolean getRefreshing() {
        return refreshing;
    }

    public ObservableInt getLoadingVisibility() {
        return mLoading;
    }

    public LiveData<Resource<List<Disruption>>> getDisruptions() {
        return disruptionRepository.getDisruptions();
    }

    /**
     * Replaces the news content with one item per news entry, or, for null or empty news, a single
     * description holding errorMessage. Each NewsViewModel receives navigationEvent.
     */
    private void showNews(List<News> news, String errorMessage) {
        newsSection.m();
        if (news != null && !news.isEmpty()) {
            for (int i = 0; i < news.size(); i++) {
                newsSection.j(new NewsItem(new NewsViewModel(getApplication(), news.get(i), navigationEvent)));
            }
        } else {
            newsSection.j(new DescriptionItem(new DescriptionField(getApplication(), errorMessage)));
        }
        sectionAdapter.g0(newsIndex);
        hideLoadingIndicator();
    }

    public HeaderViewModel getNewsHeader() {
        return newsHeader;
    }

    /**
     * Takes the first element of placeholderSection.n(), so it depends on initialize having added
     * the news header through ensurePlaceholder.
     */
    public int getPlaceholderIndex() {
        return placeholderSection.p(placeholderSection.o(placeholderSection.n().get(0)));
    }

    public int getSearchPlaceholder() {
        return searchPlaceholderRes;
    }

    public MutableLiveData<Boolean> getRetryEvent() {
        return retryEvent;
    }

    public SingleLiveEvent<Boolean> getRefreshEvent() {
        return refreshEvent;
    }

    public SnackBarContent getSnackBarContent() {
        return snackBarContent;
    }

    public MutableLiveData<Intent> getNavigationEvent() {
        return navigationEvent;
    }

    public void hideLoadingIndicator() {
        mLoading.set(View.INVISIBLE);
    }

    /**
     * Must be called before results or user actions arrive. It stores the snackbar host, passes
     * the five sections to sectionAdapter.J in index order, and creates the filter item and the
     * three headers that other methods use without null checks. ensurePlaceholder comes last
     * because it needs newsHeader.
     */
    public void initialize(SnackBarListener hostView) {
        this.hostView = hostView;
        sectionAdapter.J(favouritesIndex, favouritesSection);
        sectionAdapter.J(frequentIndex, frequentSection);
        sectionAdapter.J(linesIndex, linesSection);
        sectionAdapter.J(placeholderIndex, placeholderSection);
        sectionAdapter.J(newsIndex, newsSection);
        filterItem = new FilterItem(new FilterViewModel(getApplication(), this));
        newsHeader = new HeaderViewModel(getApplication(), getApplication().getString(R.string.network_section_news_title), getApplication().getString(R.string.general_see_more_button));
        frequentHeader = new HeaderViewModel((getApplication()), getApplication().getString(R.string.title_line_header_frequent));
        favouriteHeader = new HeaderViewModel((getApplication()), getApplication().getString(R.string.title_favourite_lines), R.drawable.ic_mivb_edit, getApplication().getString(R.string.accessibility_edit_button));
        ensurePlaceholder();
    }

    /**
     * Routes the state of an all-lines fetch. LOADING with data shows the cached lines; LOADING
     * without data shows the spinner only while no lines are held yet. FAILURE and ERROR stop the
     * news header spinner and report the message. On SUCCESS during a pull-to-refresh, a new
     * FilterItem is created before the lines are rebuilt.
     */
    public void onAllLinesResult(Resource<AllLines> lines) {
        switch (lines.status) {
            case LOADING:
                if (lines.data != null) {
                    onLinesRefreshed(lines.data);
                } else if (allLines.isEmpty()) {
                    showLoading();
                }
                break;
            case FAILURE:
            case ERROR:
                newsHeader.setLoading(false);
                showError(lines.message());
                break;
            case SUCCESS:
                if (refreshing.get()) {
                    filterItem = new FilterItem(new FilterViewModel(getApplication(), this));
                }
                onAllLinesLoaded(lines.data);
                break;
        }
    }

    /**
     * Also clears refreshing, since this can end a load.
     */
    public void showNoNews() {
        showNews(null, getApplication().getString(R.string.network_section_news_empty));
        hideLoadingIndicator();
        refreshing.set(false);
    }

    /**
     * A snackbar appears only for a non-empty message. The offline news message replaces the news
     * section only when no news was ever loaded, so earlier news stays visible while offline.
     */
    public void showError(String error) {
        if (error != null && !error.isEmpty()) {
            hostView.show(new SnackBarContent(error));
        }
        if (newsList == null || newsList.isEmpty()) {
            newsSection.m();
            newsSection.j(new MessageItem(new MessageViewModel(getApplication(), getApplication().getString(R.string.offline_no_network_news),
                    ContextCompat.getDrawable(getApplication(), R.drawable.ico_offline), false)));
            sectionAdapter.f0();
        }
        hideLoadingIndicator();
        refreshing.set(false);
    }

    @Override
    public void onLineFavouriteChanged(Line line, boolean isFavourite) {
    }

    @Override
    public void onLineClicked(Line line, String sectionName, String terminus) {
        // Builds the detail Intent from the line and the section tag, OTHER or FAVORITES, that its
        // item was created with.
        navigationEvent.p(LineDetailActivity.createIntent(getApplication(), line, sectionName));
    }

    /**
     * Drives only the news section: a spinner item while loading, the internet error text on
     * failure, and the received list on success, where a null or empty list falls back to a
     * description with no message.
     */
    public void onNewsResult(Resource<List<News>> news) {
        switch (news.status) {
            case LOADING:
                showNewsLoading();
                break;
            case FAILURE:
            case ERROR:
                showNews(null, getApplication().getString(R.string.general_error_internet));
                break;
            case SUCCESS:
                showNews(news.data, null);
                break;
        }
    }

    /**
     * Clears the news header spinner first. When connected, it asks the host to fetch again only
     * if news was loaded before; otherwise it shows the empty or offline message directly.
     */
    public void onRetry() {
        newsHeader.setLoading(false);
        if (NetworkUtils.isConnected(getApplication())) {
            if (newsList != null && !newsList.isEmpty()) {
                retryEvent.p(true);
            } else {
                showNews(null, getApplication().getString(R.string.network_section_news_empty));
            }
        } else {
            showNews(null, getApplication().getString(R.string.general_error_internet));
        }
    }

    @Override
    public void onRefresh() {
        // Marks refreshing so the SUCCESS branch of onAllLinesResult recreates the filter item,
        // and drops any stored snackbar content before asking for a refresh.
        refreshing.set(true);
        snackBarContent = null;
        requestRefresh();
    }

    /**
     * Keeps the caller's list itself rather than a copy, and redraws the favourites right away.
     */
    public void setFavourites(List<Line> favourites) {
        this.favouriteLines = favourites;
        showFavourites();
    }

    @Override
    public void onClick(View view) {
        // Builds the same line-search Intent as openLineSearch.
        Intent intent = new Intent(getApplication(), FilteredSearchActivity.class);
        intent.putExtra("SEARCH_MODE", "SEARCH_LINE");
        navigationEvent.p(intent);
    }

    public void setSnackBarContent(SnackBarContent content) {
        snackBarContent = content;
    }

    public void showLoading() {
        mLoading.set(View.VISIBLE);
    }

    public void showHeaderLoading() {
        newsHeader.setLoading(true);
    }

    /**
     * Replaces the frequent lines below a single header. frequentCount records how many items
     * followed the header last time, so w gets start 1 and that count. With 3 old and 5 new lines
     * it is called as w(1, 3), then five LineItems are added and frequentCount becomes 5. A first
     * call adds the header instead, and an empty list calls w from 0 with the full g() count.
     */
    public void updateFrequentLines(AllLines allLines) {
        if (allLines == null) {
            return;
        }
        if (!allLines.getFrequentedLines().isEmpty()) {
            if (frequentSection.g() != 0) {
                frequentSection.w(1, frequentCount);
            } else {
                frequentSection.j(new HeaderItem(frequentHeader));
            }
            frequentCount = allLines.getFrequentedLines().size();
            for (int i = 0; i < allLines.getFrequentedLines().size(); i++) {
                frequentSection.j(new LineItem(new LineItemViewModel(getApplication(), allLines.getFrequentedLines().get(i), "OTHER", this)));
            }
        } else {
            frequentSection.w(0, frequentSection.g());
        }
        sectionAdapter.g0(frequentIndex);
        hideLoadingIndicator();
    }
}
