/*
 * Backs a search screen whose behaviour is set by the search type passed to init: lines, places,
 * top-level places, stops, or picking a stop for a favourite. Typed text reaches onQueryTextChange
 * or onQueryTextSubmit and passes through dispatchQuery. It then comes out as a string on one of
 * three LiveData streams, which the screen observes to run the matching repository search. Results
 * come back through setSearchResults, setPois or setLines, and refreshItems rebuilds itemAdapter
 * from them. Item clicks go to handleItemClick, which emits the chosen place and a navigation
 * intent. init must run first, since searchType steers every switch.
 */
package be.evletor.mivb.mobile.viewmodel.stop;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.activity.AddFavoriteActivity;
import be.evletor.mivb.mobile.activity.FavoritesDetailsActivity;
import be.evletor.mivb.mobile.activity.LineDetailActivity;
import be.evletor.mivb.mobile.activity.StopDetailActivity;
import be.evletor.mivb.mobile.items.HeaderItem;
import be.evletor.mivb.mobile.items.line.LineActionListener;
import be.evletor.mivb.mobile.items.line.LineItem;
import be.evletor.mivb.mobile.items.place.PlaceItem;
import be.evletor.mivb.mobile.items.stoparea.StopListItem;
import be.evletor.mivb.mobile.listeners.SearchDataListener;
import be.evletor.mivb.mobile.livedata.SingleLiveEvent;
import be.evletor.mivb.mobile.model.line.Direction;
import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.model.line.Terminal;
import be.evletor.mivb.mobile.model.place.Place;
import be.evletor.mivb.mobile.model.search.RecentSearches;
import be.evletor.mivb.mobile.model.search.Search;
import be.evletor.mivb.mobile.model.stop.Stop;
import be.evletor.mivb.mobile.repository.favourites.FavoritesRepository;
import be.evletor.mivb.mobile.repository.search.PlaceRepository;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.utils.analytics.Analytics;
import be.evletor.mivb.mobile.utils.decoration.LineDividerDecoration;
import be.evletor.mivb.mobile.viewmodel.frequent.LineItemViewModel;
import be.evletor.mivb.mobile.viewmodel.header.HeaderViewModel;
import be.evletor.mivb.mobile.viewmodel.place.PlaceItemViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class FilteredSearchViewModel extends AndroidViewModel implements SearchView.OnQueryTextListener, LineActionListener, SearchDataListener {


    /**
     * searchRepository and favouriteRepository are never assigned in this class, so they must be
     * set from outside before any search, favourite lookup or line build runs.
     */
    protected PlaceRepository searchRepository;

    protected FavoritesRepository favouriteRepository;

    /**
     * Stop results from setPois, read by refreshItems for SEARCH_STOP and ADD_STOP; the field
     * starts null, so setPois must run before a refresh for those types.
     */
    private List<Place> pois;

    /**
     * Already expanded by setLines to one entry per direction.
     */
    private List<Line> lines;

    /**
     * Starts empty, so every switch in the class matches no case, or its default, until init sets
     * it.
     */
    private String searchType = "";
    /**
     * Place results for the two place types; the list is final and cleared in place, so a null
     * Search passed to setSearchResults keeps the old results.
     */
    private final List<Place> searchResults = new ArrayList<>();
    /**
     * Coordinates default to 0,0 and are reset to 0,0 when setLocation gets null; both are passed
     * to getRecentSearches and searchPlaces.
     */
    private double longitude = 0.0;
    private double latitude = 0.0;
    private String searchHint;

    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the view model; it runs the 500 ms delayed search.
     */
    private final Handler handler = new Handler();
    /**
     * Raised on each loadLineItemsAsync call. Example: a refresh runs with generation 1 and is
     * still posting when a second refresh raises the field to 2; the pending generation-1 posts
     * compare 1 with 2 and are skipped.
     */
    private int lineLoadGeneration = 0;
    private final f.e.a.r.a itemAdapter = new f.e.a.r.a();

    private final MutableLiveData<Boolean> retryEvent = new MutableLiveData<>();
    private final MutableLiveData<Intent> navigationEvent = new MutableLiveData<>();
    private final MutableLiveData<String> searchQueryEvent = new MutableLiveData<>();
    private final MutableLiveData<String> lineSearchEvent = new MutableLiveData<>();
    private final MutableLiveData<String> stopSearchEvent = new MutableLiveData<>();
    /**
     * Unlike the other events, this one is a SingleLiveEvent.
     */
    private final MutableLiveData<Place> placeSelectedEvent = new SingleLiveEvent<>();
    private final View.OnClickListener retryClickListener = this::onRetryClick;
    /**
     * The last text handed to dispatchQuery; both query callbacks ignore a repeat of it.
     */
    private String lastQuery;
    private boolean includeStopAreas = false;
    private List<Place> favouritePlaces = new ArrayList<>();
    private List<Place> recentPlaces = new ArrayList<>();

    public FilteredSearchViewModel(Application application) {
        super(application);
    }

    /**
     * Only these three types have screen names; any other type tracks nothing.
     */
    private void trackSearchScreen() {
        switch (searchType) {
            case "SEARCH_PLACE":
                Analytics.trackScreen(getApplication(), "address_searchscreen");
                break;
            case "SEARCH_LINE":
                Analytics.trackScreen(getApplication(), "line_searchscreen");
                break;
            case "SEARCH_STOP":
                Analytics.trackScreen(getApplication(), "stop_searchscreen");
                break;
        }
    }


    /**
     * Example: two lines, one with both terminals and one with only terminalA, give three entries;
     * a line with neither terminal drops out.
     */
    private List<Line> expandLines(List<Line> lines) {
        List<Line> expandedLines = new ArrayList<>();

        for (Line line : lines) {
            List<Line> splitLines = splitLineByTerminal(line);
            expandedLines.addAll(splitLines);
        }

        return expandedLines;
    }

    /**
     * Each copy keeps both terminals of the source line and differs only in its Direction, which
     * is built from one terminal's id and name.
     */
    private List<Line> splitLineByTerminal(Line line) {
        List<Line> result = new ArrayList<>();
        Terminal terminalA = line.getTerminalA();
        Terminal terminalB = line.getTerminalB();

        if (terminalA != null) {
            String dirName = terminalA.getName();
            Direction direction = new Direction(terminalA.getId(), dirName);

            result.add(new Line(line.getId(),
                    line.getName(),
                    terminalA,
                    line.getTerminalB(),
                    line.getFrontColor(),
                    line.getBackColor(),
                    line.getMode(),
                    line.getOperator(),
                    direction,
                    line.getFavouriteId(), line.getPMR(), line.isDetailAvailable()
            ));
        }

        if (terminalB != null) {
            String dirName = terminalB.getName();
            Direction direction = new Direction(terminalB.getId(), dirName);

            result.add(new Line(line.getId(),
                    line.getName(),
                    terminalA,
                    line.getTerminalB(),
                    line.getFrontColor(),
                    line.getBackColor(),
                    line.getMode(),
                    line.getOperator(),
                    direction,
                    line.getFavouriteId(), line.getPMR(), line.isDetailAvailable()
            ));
        }

        return result;
    }

    private void loadLineItemsAsync() {
        // A one-thread executor is created on every call. After shutdown the caller waits at most
        // 100 ms and then returns, while any unfinished build keeps running on the worker thread;
        // an interrupt is only printed.
        ExecutorService executor = Executors.newFixedThreadPool(1);
        // Pre-increment, so the captured value equals the field's new value.
        final int generation = ++lineLoadGeneration;
        executor.execute(() -> buildLineItems(generation));
        executor.shutdown();
        try {
            executor.awaitTermination(100, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void postItem(LineItem item) {
        itemAdapter.u0(item);
    }

    /**
     * Runs on the worker thread, where it looks up the favourite state of every line; each item is
     * queued to the main looper together with the generation it was built for.
     */
    private void buildLineItems(int generation) {
        try {
            if (lines != null) {
                for (Line line : lines) {
                    boolean isFavourite = favouriteRepository.findFavouriteLine(line) != null;
                    LineItem lineItem = new LineItem(
                            new LineItemViewModel(getApplication(), line, isFavourite, this)
                    );

                    // items are added to the adapter on the main thread
                    new Handler(Looper.getMainLooper())
                            .post(() -> {
                                // Read on the main thread; if a newer loadLineItemsAsync has
                                // raised the field in the meantime, the item is stale and is
                                // dropped.
                                if (generation == lineLoadGeneration) {
                                    postItem(lineItem);
                                }
                            });
                }
            }
        } catch (SQLiteConstraintException e) {
            Log.d("TAG", "doInBackground: " + e);
        } catch (NullPointerException e) {
            Log.d("TAG", "doInBackground: " + e);
        }
    }


    /**
     * Returns false on every path, including a null type. The clicked item must be of the item
     * class the type expects, or nothing happens. The place is first emitted through selectPlace,
     * then an intent for the target screen is handed to navigationEvent. Types with no case here,
     * such as SEARCH_LINE or TOP_SEARCH_PLACE, do nothing.
     */
    private Object handleItemClick(String type, Object view, Object adapter, Object item, Object position) {
        if (type == null) {
            return false;
        }

        switch (type) {
            case "SEARCH_PLACE":
                if (item instanceof PlaceItem) {
                    PlaceItem placeItem = (PlaceItem) item;
                    selectPlace(placeItem.getViewModel().getPlace());
                    navigationEvent.p(AddFavoriteActivity.createIntent(getApplication(), placeItem.getViewModel().getPlace()));
                }
                break;
            case "SEARCH_STOP":
                if (item instanceof StopListItem) {
                    StopListItem stopListItem = (StopListItem) item;
                    selectPlace(stopListItem.getViewModel().getPlace());
                    // The stop detail intent is built from a Stop that wraps the selected place.
                    StopDetailActivity.Companion companion = StopDetailActivity.Companion;

                    navigationEvent.p(companion.createIntent(getApplication(), new Stop(stopListItem.getViewModel().getPlace())));
                }
                break;
            case "ADD_STOP":
                if (item instanceof StopListItem) {
                    StopListItem stopListItem = (StopListItem) item;
                    selectPlace(stopListItem.getViewModel().getPlace());
                    navigationEvent.p(FavoritesDetailsActivity.createIntent(getApplication(), stopListItem.getViewModel().getPlace()));
                }
                break;
        }
        return false;
    }


    private void onRetryClick(View view) {
        retryEvent.p(true);
    }

    private void performDelayedSearch(String newText) {
        int minCharCount = 1;
        String eventType = "";
        switch (searchType) {
            case "SEARCH_LINE":
                minCharCount = 1;
                eventType = "Line";
                break;
            case "SEARCH_PLACE":
                minCharCount = 3;
                eventType = "Address";
                break;
            case "SEARCH_STOP":
            case "ADD_STOP":
                minCharCount = 2;
                eventType = "StopArea";
                break;
        }

        if (newText.length() >= minCharCount) {
            dispatchQuery(newText);
            Analytics.trackSearch(getApplication(), eventType);
        }
    }

    /**
     * lastQuery is recorded for every type, even one with no case, before routing to the type's
     * post method.
     */
    private void dispatchQuery(String newText) {
        lastQuery = newText;
        switch (searchType) {
            case "SEARCH_LINE":
                postLineQuery(newText);
                break;
            case "SEARCH_PLACE":
                postPlaceQuery(newText);
                break;
            case "SEARCH_STOP":
            case "ADD_STOP":
                postStopQuery(newText);
                break;
        }
    }

    /**
     * Stores the list reference and rebuilds at once; favourites are shown only under
     * TOP_SEARCH_PLACE when there are no results.
     */
    public void setFavouritePlaces(List<Place> favouritePlaces) {
        this.favouritePlaces = favouritePlaces;
        refreshItems();
    }

    /**
     * A null place yields a LiveData that never gets a value; otherwise the place is wrapped in a
     * one-element list for the repository.
     */
    public LiveData<Resource<List<Place>>> getPlaceLive(Place place) {
        if (place != null) {
            List<Place> places = new ArrayList<>();
            places.add(place);
            return searchRepository.getPlaceDetails(places);
        } else {
            return new MutableLiveData<>();
        }
    }

    public void addRecentPlace(Place place) {
        // Index 0 keeps the newest first; this modifies whatever list was last passed to
        // setRecentPlaces.
        recentPlaces.add(0, place);
        refreshItems();
    }

    public MutableLiveData<Place> getPlaceSelectedEvent() {
        return placeSelectedEvent;
    }

    public MutableLiveData<Boolean> getRetryEvent() {
        return retryEvent;
    }

    public LiveData<Integer> getFavouriteCount() {
        return favouriteRepository.getFavouriteCount();
    }

    public f.e.a.r.a getAdapterItems() {
        return itemAdapter;
    }

    public View.OnClickListener getRetryClickListener() {
        return retryClickListener;
    }

    public String getSearchHint() {
        return searchHint;
    }

    public LiveData<Resource<RecentSearches>> getRecentSearches() {
        return searchRepository.getRecentSearches(latitude, longitude);
    }

    public MutableLiveData<Intent> getNavigationEvent() {
        return navigationEvent;
    }

    /**
     * A null type falls back to "SEARCH_STOP" for searchType, the hint and the click handler.
     * "TOP_SEARCH_PLACE"
     * sets no hint, so getSearchHint returns null.
     */
    public void init(String type, boolean includeStopAreas) {
        this.searchType = type != null ? type : "SEARCH_STOP";
        this.includeStopAreas = includeStopAreas;

        switch (this.searchType) {
            case "SEARCH_LINE":
                searchHint = getApplication().getString(R.string.lines_search_textfield_placeholder);
                break;
            case "SEARCH_PLACE":
                searchHint = getApplication().getString(R.string.places_search_textfield_placeholder);
                break;
            case "SEARCH_STOP":
            case "ADD_STOP":
                searchHint = getApplication().getString(R.string.stops_search_textfield_placeholder);
                break;
        }
        // The lambda reads this.searchType when a click happens, not the value it had when init
        // ran.
        itemAdapter.s0((v, adapter, item, position) ->
                handleItemClick(this.searchType, v, adapter, item, position)
        );
    }

    @Override
    public void setLineFavourite(Line line, boolean isFav) {
        // The list is not rebuilt here.
        if (isFav) {
            favouriteRepository.addFavouriteLine(line);
        } else {
            favouriteRepository.removeFavouriteLine(line);
        }
    }

    @Override
    public void onLineDetailClick(Line line, String directionGoing, String iconUrl) {
        Intent intent = LineDetailActivity.createIntent(getApplication(), line, directionGoing);
        navigationEvent.p(intent);
    }

    public void refreshItems() {
        // Every branch below ends with itemAdapter.o().
        itemAdapter.v0();
        switch (searchType) {
            // With no results, favourites go under a header, then the case falls into
            // SEARCH_PLACE; results are still empty there, so a second header and the recent
            // places follow. With results, only they are listed, and the break skips the
            // fall-through.
            case "TOP_SEARCH_PLACE":
                if (searchResults.isEmpty()) {
                    HeaderViewModel headerViewModel = new HeaderViewModel(getApplication(), getApplication().getString(R.string.title_favourite_recent));
                    itemAdapter.u0(new HeaderItem(headerViewModel));

                    for (int i = 0; i < favouritePlaces.size(); i++) {
                        // isLastItem compares the index with size - 1. Example: with 3 favourites,
                        // only i = 2 is true, which marks the final row.
                        PlaceItemViewModel viewModel = new PlaceItemViewModel(getApplication(), favouritePlaces.get(i), isLastItem(i, favouritePlaces.size() - 1));
                        PlaceItem placeItem = new PlaceItem(viewModel);
                        itemAdapter.u0(placeItem);
                    }
                } else {
                    for (int i = 0; i < searchResults.size(); i++) {
                        PlaceItemViewModel viewModel = new PlaceItemViewModel(getApplication(), searchResults.get(i), isLastItem(i, searchResults.size() - 1));
                        PlaceItem placeItem = new PlaceItem(viewModel);
                        itemAdapter.u0(placeItem);
                    }
                    itemAdapter.o();
                    break;
                }
                // falls through: the recent places section is added as well
            case "SEARCH_PLACE":
                if (searchResults.isEmpty()) {
                    HeaderViewModel headerViewModel = new HeaderViewModel(getApplication(), getApplication().getString(R.string.title_favourite_recent));
                    itemAdapter.u0(new HeaderItem(headerViewModel));

                    for (int i = 0; i < recentPlaces.size(); i++) {
                        PlaceItemViewModel viewModel = new PlaceItemViewModel(getApplication(), recentPlaces.get(i), isLastItem(i, recentPlaces.size() - 1));
                        PlaceItem placeItem = new PlaceItem(viewModel);
                        itemAdapter.u0(placeItem);
                    }
                } else {
                    for (int i = 0; i < searchResults.size(); i++) {
                        PlaceItemViewModel viewModel = new PlaceItemViewModel(getApplication(), searchResults.get(i), isLastItem(i, searchResults.size() - 1));
                        PlaceItem placeItem = new PlaceItem(viewModel);
                        itemAdapter.u0(placeItem);
                    }
                }
                itemAdapter.o();
                break;
            case "ADD_STOP":
            case "SEARCH_STOP":
                // Each stop gets an item and then a divider call with its index and the total
                // count; a null pois throws here.
                for (int i = 0; i < pois.size(); i++) {
                    itemAdapter.u0(new StopListItem(new StopItemViewModel(getApplication(), pois.get(i), includeStopAreas)));
                    LineDividerDecoration.addDivider(itemAdapter, i, pois.size());
                }
                itemAdapter.o();
                break;
            case "SEARCH_LINE":
                // Line items are not added here: the background pass queues them to the main
                // looper.
                loadLineItemsAsync();
                itemAdapter.o();
                break;
            default:
                itemAdapter.o();
                break;
        }

    }

    public LiveData<String> getLineSearchEvent() {
        return lineSearchEvent;
    }

    public LiveData<String> getSearchQueryEvent() {
        return searchQueryEvent;
    }

    public LiveData<String> getStopSearchEvent() {
        return stopSearchEvent;
    }

    public LiveData<Resource<List<Line>>> searchLines(String query) {
        // Each search method first resets the repository's previous search of its kind, then
        // starts a new one; searchAll and searchPlaces follow the same order.
        searchRepository.resetLinesSearch();
        return searchRepository.searchLines(query);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Empty text does nothing except track the screen, and a repeat of lastQuery is ignored.
        // Every other change schedules its own search 500 ms later; nothing here removes searches
        // scheduled earlier.
        if (query.equals(lastQuery) || query.isEmpty()) {
            if (query.isEmpty()) {
                trackSearchScreen();
            }
            return true;
        }
        handler.postDelayed(() -> performDelayedSearch(query), 500L);
        return true;
    }

    public LiveData<Resource<Search>> searchAll(String input) {
        searchRepository.resetSearch();
        return searchRepository.search(input);
    }

    public LiveData<Resource<List<Place>>> searchPlaces(String query) {
        searchRepository.resetPlacesSearch();
        return searchRepository.searchPlaces(query, latitude, longitude);
    }

    public void selectPlace(Place place) {
        placeSelectedEvent.p(place);
    }

    public void setLines(List<Line> lines) {
        // The list is not rebuilt here; setPois likewise.
        this.lines = expandLines(lines);
    }

    public void setLocation(Location location) {
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        } else {
            longitude = 0;
            latitude = 0;
        }
    }

    public void setSearchResults(Search searchResult) {
        // gPlaces are listed before gPois; a null Search leaves the previous results in place but
        // still refreshes.
        if (searchResult != null) {
            searchResults.clear();
            searchResults.addAll(searchResult.getPlaces().getGPlaces());
            searchResults.addAll(searchResult.getPlaces().getGPois());
        }
        refreshItems();
    }

    @Override
    public void onDataChanged() {
        refreshItems();
    }

    public void setRecentPlaces(List<Place> recentPlacesSearched) {
        recentPlaces = recentPlacesSearched;
        refreshItems();
    }

    public void postLineQuery(String newText) {
        lineSearchEvent.p(newText);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submit applies the same empty and repeat filter but skips the delay and the minimum
        // length of performDelayedSearch; it returns false in every case.
        if (query.equals(lastQuery) || query.isEmpty()) {
            return false;
        }

        dispatchQuery(query);
        return false;
    }

    public void postPlaceQuery(String newText) {
        // Null text, or text of 2 characters or fewer, clears the results and shows the
        // empty-state list. For SEARCH_PLACE only submit gets here with such text, because the
        // delayed path needs 3; for example, submitting "ab".
        if (newText == null || newText.length() <= 2) {
            searchResults.clear();
            refreshItems();
            return;
        }
        searchQueryEvent.p(newText);
    }

    public void postStopQuery(String newText) {
        stopSearchEvent.p(newText);
    }

    public void setPois(List<Place> results) {
        this.pois = results;
    }

    public static boolean isLastItem(int current, int last) {
        return current == last;
    }


}
