/*
 * Shows one transit line as a scrollable list of its stops with real-time details, similar lines,
 * disruptions, occupancy, a favourite toggle and a direction switch, all driven by
 * LineDetailViewModel. onCreate wraps the intent's Line in a RealTimeLine, builds the adapter and
 * observes view-model LiveData. Each onResume asks for a location, and with or without a fix this
 * leads to loadRealTimeDetail. Online, favourite stops feed a details LiveData, and a success
 * triggers a follow-up reload. Offline, a cached detail is redrawn or real time is started.
 * realTimeDetailLiveData, userLocation, retryCount, nearestStopLoaded and dataOrigin are shared
 * across these callbacks.
 */
package be.evletor.mivb.mobile.activity;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.s;
import androidx.recyclerview.widget.LinearLayoutManager;

import be.evletor.mivb.mobile.LocationLiveDataProvider;
import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.adapter.line.detail.LineDetailAdapter;
import be.evletor.mivb.mobile.adapter.line.detail.LineDetailItemListener;
import be.evletor.mivb.mobile.adapter.line.detail.StopClickListener;
import be.evletor.mivb.mobile.databinding.LineDetailBinding;
import be.evletor.mivb.mobile.model.favorites.LineFavorite;
import be.evletor.mivb.mobile.model.line.Direction;
import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.model.line.RealTimeLine;
import be.evletor.mivb.mobile.model.line.RealTimeLineDetail;
import be.evletor.mivb.mobile.model.stop.Stop;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.service.ResourceStatus;
import be.evletor.mivb.mobile.ui.affluence.AffluenceDialog;
import be.evletor.mivb.mobile.utils.AnimationHelper;
import be.evletor.mivb.mobile.utils.decoration.StopMarkerDecoration;
import be.evletor.mivb.mobile.utils.message.MessageBannerPresenter;
import be.evletor.mivb.mobile.utils.occupancy.animation.OccupancyBarAnimator;
import be.evletor.mivb.mobile.utils.tracking.EventTracker;
import be.evletor.mivb.mobile.view.MessageView;
import be.evletor.mivb.mobile.viewmodel.line.LineDetailViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LineDetailActivity extends BaseLineActivity implements StopClickListener, MessageView
{
    private LineDetailBinding binding;
    private LineDetailViewModel viewModel;
    /**
     * Kept so onLocationUpdated can remove its own observer after the first non-null fix.
     */
    private s<Location> locationLiveData;

    private LineDetailAdapter adapter;
    private Location userLocation;
    /**
     * The details LiveData currently observed; stopObservingDetail and onPause detach it before
     * another one is requested, so only one is observed at a time.
     */
    private LiveData<Resource<RealTimeLineDetail>> realTimeDetailLiveData;
    /**
     * Set true after the first auto-scroll and never reset here, so the list jumps to the nearest
     * stop at most once per activity instance.
     */
    private boolean nearestStopLoaded = false;
    private boolean isFavorite = false;
    /**
     * Starts as an empty set so the isRunning() check in onReloadRequested works before any
     * animation has played.
     */
    private AnimatorSet fadeAnimatorSet = new AnimatorSet();
    /**
     * Counts retries after a "connection reset" error; reset to 0 on every onResume.
     */
    private int retryCount = 0;

    /**
     * Marks this line as user's favorite
     */
    protected MenuItem favoriteMenuItem;

    /**
     * Holds "OTHER" until readDataOrigin runs, and that only happens from getAnalyticsParams.
     */
    private String dataOrigin = "OTHER";

    public static Intent createIntent(Context context, Line line, String dataOrigin)
    {
        Intent intent = new Intent(context, LineDetailActivity.class);
        // The line is changed in place before it is parcelled, so the receiving activity always
        // gets a non-null direction.
        ensureDirection(line);
        intent.putExtra("line", line);
        intent.putExtra("DATA_ORIGIN_EXTRA",dataOrigin);

        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_line_detail);
        viewModel = new ViewModelProvider(this).get(LineDetailViewModel.class);
        binding.setViewModel(viewModel);
        // Underlines the link text through the paint flags instead of through styled text.
        binding.linkText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        Line line = getIntent().getParcelableExtra("line");
        if (line != null)
        {
            viewModel.setLine(new RealTimeLine(line));
            setupToolbar(binding.toolbar,getString(R.string.title_toolbar_line_detail, viewModel.getLine().getId()),true);
            setupRecyclerView();
        }
        // Runs even when the intent carries no line, so the loading, direction, line-id and
        // occupancy observers are always attached.
        observeViewModel();
    }

    /**
     * Fills a missing direction, or one with a null id, from terminal B. If terminal B is also
     * null, a placeholder Direction with id "TERMINAL_B" and an empty name is used. A direction
     * with an id is kept as it is.
     */
    private static void ensureDirection(Line line)
    {
        if (line.getDirection() == null || line.getDirection().getId() == null) {
            if (line.getTerminalB() == null) {
                Direction direction = new Direction("TERMINAL_B", "");
                line.setDirection(direction);
            } else {
                Direction direction = new Direction(line.getTerminalB().getId(), line.getTerminalB().getName());
                line.setDirection(direction);
            }
        }
    }

    /**
     * If dataOrigin is not "FAVORITES" it is read from the DATA_ORIGIN_EXTRA extra; otherwise it
     * becomes "OTHER". A null result falls back to the "WIDGET" extra key. Example: the first call
     * sees "OTHER" and reads, say, "FAVORITES"; a second call would then turn it into "OTHER".
     */
    private void readDataOrigin(){
        if(!"FAVORITES".equals(dataOrigin)){
            dataOrigin = getIntent().getStringExtra("DATA_ORIGIN_EXTRA");
        }
        else{
            dataOrigin = "OTHER";
        }

        if(dataOrigin == null){
            dataOrigin = getIntent().getStringExtra("WIDGET");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Without a line no menu is inflated, but returning true still shows an empty options
        // menu.
        if (viewModel.getLine() == null)
        {
            return true;
        }
        getMenuInflater().inflate(R.menu.menu_stop_detail, menu);
        favoriteMenuItem = menu.findItem(R.id.menu_item_add);
        updateFavoriteIcon();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        switch (id)
        {
            case R.id.menu_item_add:
                onFavoriteClicked();
                break;
        }
        // super is still called after the favourite click, so the base class handles the up/home
        // item and any others.
        return super.onOptionsItemSelected(item);
    }

    private void setupRecyclerView()
    {
        binding.stopsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LineDetailAdapter(this,viewModel.getLine(), null,binding.stopsRecyclerView, this, this);
        binding.stopsRecyclerView.setAdapter(adapter);
        // Item animations are off, so rows rebound by setLineData update without change
        // animations.
        binding.stopsRecyclerView.setItemAnimator(null);
        binding.stopsRecyclerView.k(new StopMarkerDecoration(getApplication(), adapter, binding.stopsRecyclerView, viewModel.getLine()));
        binding.stopsRecyclerView.h(new LineDetailItemListener(this,adapter));
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Line line = viewModel.getLine();
        if (line != null)
        {
            setupToolbar(binding.toolbar,getString(R.string.title_toolbar_line_detail, viewModel.getLine().getId()),true);
            // An empty adapter means no detail has arrived yet, so the loading layout replaces the
            // content.
            if(adapter.getItemCount() == 0){
                binding.loadingLayout.setVisibility(View.VISIBLE);
                binding.contentLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        retryCount = 0;
        requestLocation();

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (realTimeDetailLiveData != null)
        {
            // The details stream is dropped while paused; onResume requests a location again,
            // which reloads it.
            realTimeDetailLiveData.removeObservers(this);
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // The handler is cleared on stop; onConnectivityChanged installs a new Handler only when
        // connected.
        viewModel.setHandler(null);
    }

    private void showError(String errorMessage)
    {
        binding.loadingLayout.setVisibility(View.GONE);
        binding.messageView.setMessage(errorMessage);
        binding.errorLayout.setVisibility(View.VISIBLE);
    }

    public void loadRealTimeDetail(){
        if(isOnline()){
            // Online, every emission of favourite stops restarts the details request through
            // observeLineDetail with the new stop list.
            viewModel.getFavoriteStops().observe(this, this::observeLineDetail);
        }
        //offline mode
        else {
            loadLineDetail();
        }
    }

    private void observeLineDetail(Resource favouriteStops)
    {
        // Any earlier details LiveData is detached and reset first, so stale results from a
        // previous request cannot redraw the list.
        stopObservingDetail();
        realTimeDetailLiveData = viewModel.getDetailsLiveData((List) favouriteStops.data);
        realTimeDetailLiveData.observe(this, resource -> {
            switch (resource.status)
            {
                case SUCCESS:
                    // On success with a line, the detail is stored and drawn and real time is
                    // stopped. The follow-up reloadDetails is observed even when the data is null.
                    if (resource.data != null
                            && resource.data.getLine() != null)
                    {
                        viewModel.setDetail(resource.data);
                        updateLineDetail(resource.data);
                        viewModel.stopRealTime();
                    }
                    viewModel.reloadDetails((List) favouriteStops.data).observe(this, this::onRealTimeDetailLoaded);
                    break;
                case LOADING:
                    showLoading();
                    break;
                case FAILURE:
                case ERROR:
                    // Only this exact connection-reset message is retried. loadRealTimeDetail runs
                    // before retryCount++, so with retryCount at 0, 1 and 2 three retries happen,
                    // and a fourth such error shows the message. Any other error message shows at
                    // once.
                    if(resource.getMessage()!= null && resource.getMessage().contains("Read error: I/O error during system call, Connection reset by peer.")){
                        if(retryCount<3){
                            realTimeDetailLiveData.removeObservers(this);
                            loadRealTimeDetail();
                            retryCount++;
                        }
                        else{
                            showError(resource.getMessage());
                        }
                    }else{
                        showError(resource.getMessage());
                    }
                    break;
            }
        });
    }

    private void onRealTimeDetailLoaded(Resource<RealTimeLineDetail> detail)
    {
        // Only a successful, non-null reload is merged through updateDetail, and the view model's
        // merged detail is what gets redrawn. Loading and error states are ignored here.
        if (detail.status == ResourceStatus.SUCCESS) {
            if (detail.data != null ) {
                viewModel.updateDetail(detail.data);
                updateLineDetail(viewModel.getDetail());
            }
        }
    }

    private void loadLineDetail(){
        // Offline with a cached detail that has stops, departures and positions are cleared and
        // the cached stops are redrawn, without starting real time.
        if(viewModel.getDetail() != null &&
                viewModel.getDetail().getLine()!= null && !viewModel.getDetail().getLine().getStops().isEmpty()){
            viewModel.clearPositionsAndDepartures();
            updateLineDetail(viewModel.getDetail());
            return;
        }
        viewModel.getRealTimeDetailLive().observe(this, this::showLineDetail);
        viewModel.startRealTime();
    }

    private void showLineDetail(RealTimeLineDetail detail){
        // A detail with no stops shows the offline text. The empty layout appears only when the
        // line's own stop list is also empty; otherwise the existing list stays visible. A null
        // detail takes the else branch.
        if(detail!=null && detail.getLine().getStops().isEmpty()){
            viewModel.setFilterText(getString(R.string.offline_no_connection));
            if(viewModel.getLine() != null && viewModel.getLine().getStops() != null && viewModel.getLine().getStops().isEmpty()){
                binding.loadingLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.VISIBLE);
            }
            else{
                binding.stopsRecyclerView.setVisibility(View.VISIBLE);
                binding.emptyLayout.setVisibility(View.GONE);
                binding.loadingLayout.setVisibility(View.GONE);
            }
        }
        else {
            viewModel.setDetail(detail);
            updateLineDetail(detail);
        }

    }

    /**
     * Hides every other layout, so only the loading layout is visible while a request is in
     * flight.
     */
    private void showLoading(){
        binding.stopsRecyclerView.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.loadingLayout.setVisibility(View.VISIBLE);
        binding.errorLayout.setVisibility(View.GONE);
    }

    private void stopObservingDetail()
    {
        if (realTimeDetailLiveData != null)
        {
            realTimeDetailLiveData.removeObservers(this);
            // The view model's details LiveData is reset only when one was being observed, so the
            // next getDetailsLiveData call creates a fresh request.
            viewModel.resetDetailsLiveData();
        }
    }

    /**
     * Offline clicks do nothing. When the line is not a favourite the click goes through
     * viewModel.onResume; when it already is, toggleFavorite is called.
     */
    private void onFavoriteClicked()
    {
        if (isOnline())
        {
            if(!isFavorite){
                viewModel.onResume();
            }else{
                viewModel.toggleFavorite();
            }
        }
    }

    public void observeFavorite(){
        viewModel.getFavoriteLive().observe(this, this::onFavoriteLoaded);
    }

    private void onFavoriteLoaded(LineFavorite favorite)
    {
        // A null favourite means the line is not a favourite; the icon follows this flag.
        isFavorite = favorite != null;
        updateFavoriteIcon();
    }

    public void updateFavoriteIcon(){
        if (favoriteMenuItem != null) {
            if(!isFavorite){
                favoriteMenuItem.setIcon(R.drawable.ico_heart_white_edge);
            }else{
                favoriteMenuItem.setIcon(R.drawable.ico_heart_white);
            }
            // The heart is hidden whenever the device is offline, whatever the favourite state.
            favoriteMenuItem.setVisible(isOnline());
        }
    }

    /**
     * Orders two stops by their distance to userLocation, which must be non-null. A stop without
     * coordinates keeps the Location default of 0,0 and so is measured from there.
     */
    private int compareStopDistance(Stop p1, Stop p2)
    {
        Location locationP1 = new Location("");
        if (p1.getLatLng() != null)
        {
            locationP1.setLatitude(p1.getLatLng().getLat());
            locationP1.setLongitude(p1.getLatLng().getLng());
        }

        Location locationP2 = new Location("");
        if (p2.getLatLng() != null)
        {
            locationP2.setLongitude(p2.getLatLng().getLng());
            locationP2.setLatitude(p2.getLatLng().getLat());
        }
        float distance1 = locationP1.distanceTo(userLocation);
        float distance2 = locationP2.distanceTo(userLocation);
        return Float.compare(distance1, distance2);
    }


    /**
     * Scroll to the stop closest to the user location
     */
    private void scrollToNearestStop()
    {
        Line line = viewModel.getLine();
        String nearestStopId = "";
        if (line != null
                && line.getStops() != null
                && !line.getStops().isEmpty())
        {

            // Sorts a copy, so the line's own stop order stays intact for the index lookup below.
            List<Stop> stops = new ArrayList<>(line.getStops());
            Collections.sort(stops, (p1, p2) -> compareStopDistance(p1, p2));

            // Avoid scrolling if nearest stop is too far away (1000m)
            Location location = new Location("");
            if (stops.get(0).getLatLng() != null)
            {
                location.setLatitude(stops.get(0).getLatLng().getLat());
                location.setLongitude(stops.get(0).getLatLng().getLng());
            }

            // Example: if the closest stop is 1200 m away the method returns without scrolling; at
            // 800 m its id is chosen.
            if (location.distanceTo(userLocation) > 1000)
            {
                return;
            }
            nearestStopId = stops.get(0).getId();
        }

        if (line != null && line.getStops() != null)
        {
            // The index i is the stop's position in the line's original order, and that index is
            // what gets passed to l1 for each matching id.
            for (int i = 0; i < line.getStops().size(); i++)
            {
                if (line.getStops().get(i).getId() != null && nearestStopId != null  && line.getStops().get(i).getId().equals(nearestStopId))
                {
                    binding.stopsRecyclerView.l1(i);
                }
            }
        }
    }

    private void requestLocation()
    {
        // The result of this call decides the path: when true, details load after a location
        // arrives; when false, they load at once without one.
        boolean isLocationEnabled = f.c.a.a.e.b.a(this);
        if (isLocationEnabled) {
            locationLiveData = new LocationLiveDataProvider(this).getLocation();
            locationLiveData.observe(this, this::onLocationReceived);
        }
        else
        {
            stopObservingDetail();
            loadRealTimeDetail();
        }
    }

    private void onLocationReceived(Location location)
    {
        // A null fix still loads the details, just without nearest-stop scrolling.
        if (location != null)
        {
            onLocationUpdated(location);
        } else {
            stopObservingDetail();
            loadRealTimeDetail();
        }
    }

    private void onLocationUpdated(Location location)
    {
        userLocation = location;
        viewModel.onLocationChanged(location);

        stopObservingDetail();
        // The details are reloaded so the view model can use the new location before the list is
        // drawn.
        loadRealTimeDetail();

        // Only the first fix is used; later ones are ignored until the next onResume creates a new
        // location LiveData.
        locationLiveData.removeObservers(this);
    }

    @Override
    public void onStopClicked(Stop stop)
    {
        openStopDetail(stop);
    }

    private void openStopDetail(Stop stop)
    {
        new SavedStateHandle().set("stop", stop);
        startActivity(StopDetailActivity.Companion.createIntent(this,stop));
    }

    private void updateLineDetail(RealTimeLineDetail detail)
    {
        // Whatever the detail, the list is shown and the loading and empty layouts are hidden.
        binding.stopsRecyclerView.setVisibility(View.VISIBLE);
        binding.emptyLayout.setVisibility(View.GONE);
        binding.loadingLayout.setVisibility(View.GONE);
        if (detail != null)
        {
            if(detail.getLine() != null)
            {
                setToolbarTitle(getString(R.string.title_toolbar_line_detail, detail.getLine().getId()));
            }
            // Scrolls only once and only when a location is known, which also meets
            // compareStopDistance's need for a non-null userLocation.
            if (!nearestStopLoaded && userLocation != null)
            {
                scrollToNearestStop();
                nearestStopLoaded = true;
            }

            binding.messageView.clear();
            // Similar lines are copied into a new ArrayList; null stays null for the adapter.
            ArrayList similarLines = detail.getSimilarLines() == null ? null :
                    new ArrayList<>(detail.getSimilarLines());
            adapter.setLineData(detail.getLine(), similarLines,viewModel.getDisruptions());
            observeFavorite();
        }

        // Rebuilds the menu so onCreateOptionsMenu reapplies the favourite icon and the online
        // visibility.
        invalidateOptionsMenu();
    }

    private void observeViewModel()
    {
        // Loading changes go to onHighlightChanged, direction toggles to onReloadRequested,
        // line-id events open the affluence dialog, and gauge images update occupancy.
        viewModel.getLoading().observe(this, this::onHighlightChanged);
        viewModel.getDirectionToggled().observe(this, this::onReloadRequested);
        viewModel.getLineIdLive().observe(this, this::showAffluenceDialog);
        viewModel.getGaugeImage().observe(this, this::updateOccupancy);
    }

    private void onHighlightChanged(Boolean ignored)
    {
        // Despite its name, the value is used: the toolbar's drawable state is refreshed only when
        // it is true.
        if (ignored )
        {
            binding.toolbar.refreshDrawableState();
        }
    }

    private void onReloadRequested(Boolean ignored)
    {
        // Toggles that arrive while the title animation is still running are dropped, so neither
        // the animation nor the reload restarts mid-swap.
        if (!fadeAnimatorSet.isRunning())
        {
            animateTitles();
            viewModel.resetDetailsLiveData();
            loadRealTimeDetail();
        }
    }

    /**
     * The two direction titles swap vertical positions over 500 ms. Each also takes the other's
     * text size and flips between bold and regular typeface in a 250 ms animateTextStyle step,
     * followed by a 250 ms fade-in.
     */
    private void animateTitles(){
        fadeAnimatorSet = new AnimatorSet();
        float primaryY = binding.directionTitle.getY();
        float secondaryY = binding.oppositeDirectionTitle.getY();
        Typeface regularTypeface = ResourcesCompat.getFont(this, R.font.sfui_display_regular);
        Typeface boldTypeface = ResourcesCompat.getFont(this, R.font.sfui_display_bold);
        fadeAnimatorSet.playTogether(
                AnimationHelper.animateTranslationY(binding.directionTitle, 500, primaryY, secondaryY),
                AnimationHelper.animateTranslationY(binding.oppositeDirectionTitle, 500, secondaryY, primaryY)
        );
        fadeAnimatorSet.playSequentially(
                AnimationHelper.animateTextStyle(binding.directionTitle, 250, 1f, 0f,
                        binding.directionTitle.getTypeface().isBold() ? regularTypeface : boldTypeface,
                        binding.oppositeDirectionTitle.getTextSize()),
                AnimationHelper.fadeIn(binding.directionTitle, 250, 0f, 1f)
        );
        fadeAnimatorSet.playSequentially(
                AnimationHelper.animateTextStyle(binding.oppositeDirectionTitle, 250, 1f, 0f,
                        binding.oppositeDirectionTitle.getTypeface().isBold() ? regularTypeface : boldTypeface,
                        binding.directionTitle.getTextSize()),
                AnimationHelper.fadeIn(binding.oppositeDirectionTitle, 250, 0f, 1f)
        );
        fadeAnimatorSet.start();

        observeFavorite();
    }

    private void showAffluenceDialog(String id)
    {
        AffluenceDialog dialog = AffluenceDialog.Companion.create(id);

        dialog.show(getSupportFragmentManager(), null);

        // "FR" and "NL" get their own event names; any other language is tracked as English.
        String currentLanguage = analytics.getLanguage();
        switch(currentLanguage) {
            case "FR":
                EventTracker.track(LineDetailActivity.this,"AffluenceUserFR");
                break;
            case "NL":
                EventTracker.track(LineDetailActivity.this,"AffluenceUserNL");
                break;
            default:
                EventTracker.track(LineDetailActivity.this,"AffluenceUserEN");
                break;
        }
    }

    private void updateOccupancy(String occupancy)
    {
        // With a gauge image, the gauge is drawn and the bar animates to the current day's status.
        if (occupancy != null)
        {
            binding.occupancyTitle.setVisibility(View.VISIBLE);
            binding.occupancyLayout.setVisibility(View.VISIBLE);
            binding.gaugeView.r(occupancy, null);
            binding.occupancyPlaceholder.setVisibility(View.INVISIBLE);
            OccupancyBarAnimator.animate(binding.occupancyBar, viewModel.getCurrentDayStatus());
        }
        else
        {
            // Without an image, nothing changes unless the detail has occupancy days; in that case
            // the placeholder shows and the bar animates to 0.
            if(viewModel.getDetail() == null ||
                    viewModel.getDetail().getOccupancy() == null ||
                    viewModel.getDetail().getOccupancy().getDays().isEmpty()){
                return;
            }

            binding.occupancyTitle.setVisibility(View.VISIBLE);
            binding.occupancyLayout.setVisibility(View.VISIBLE);
            binding.occupancyPlaceholder.setVisibility(View.VISIBLE);
            OccupancyBarAnimator.animate(binding.occupancyBar, 0);
        }
    }

    @Override
    public void onBackPressed(){
        // Coming from the widget, the main navigation screen is started before finishing, so back
        // leads into the app.
        if("WIDGET".equals(dataOrigin)){
            startActivity(MainNavActivity.createIntent(this));
        }
        super.onBackPressed();
    }

    @Override
    protected String getScreenName()
    {
        return "linedetailscreen";
    }

    @Override
    protected HashMap<String, String> getAnalyticsParams()
    {
        // Sets dataOrigin, which the onBackPressed widget check depends on.
        readDataOrigin();

        HashMap<String,String> params = new HashMap<>();
        // instanceof is also false for a missing extra, so LineID falls back to an empty string.
        params.put("LineID",getIntent().getParcelableExtra("line") instanceof Line ?
                ((Line)getIntent().getParcelableExtra("line")).getId():"");
        params.put("FromWidget","WIDGET".equals(dataOrigin) ? "true":"false");
        params.put("FromFavourite","FAVORITES".equals(dataOrigin) ? "true":"false");

        return params;
    }

    @Override
    protected void onConnectivityChanged(boolean connected)
    {
        // Offline, the view model is disabled and loses its handler, the heart is hidden and the
        // cached detail is shown. Online, all three are restored and real-time details reload.
        viewModel.setEnabled(connected);
        viewModel.setHandler(connected ? new Handler() : null);
        if (favoriteMenuItem != null)
        {
            favoriteMenuItem.setVisible(connected);
        }
        if(connected){
            loadRealTimeDetail();
        }else{
            loadLineDetail();
        }
    }

    @Override
    public void showMessage(String message)
    {
        // The banner is attached to the binding's root view, which is cast to ViewGroup.
        MessageBannerPresenter.INSTANCE.showBanner(this, getLayoutInflater(), message, (ViewGroup) binding.getRoot());
    }
}
