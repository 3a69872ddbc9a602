package be.evletor.mivb.mobile.viewmodel.favorite;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.activity.LoginActivity;
import be.evletor.mivb.mobile.activity.SignupActivity;
import be.evletor.mivb.mobile.livedata.SingleLiveEvent;
import be.evletor.mivb.mobile.model.favorites.FavoritePlace;
import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.model.stop.Stop;
import be.evletor.mivb.mobile.repository.favorite.FavoritesRepository;
import be.evletor.mivb.mobile.repository.line.LinesRepository;
import be.evletor.mivb.mobile.repository.stop.StopRepository;
import be.evletor.mivb.mobile.repository.user.UserRepository;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.utils.NetworkUtils;
import be.evletor.mivb.mobile.utils.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

import k.d0;

/**
 * Holds the favorites screen state: the edit toggle and its icon, placeholder visibility, the
 * three favorite lists that are uploaded together, and navigation intents.
 */
public final class FavoritesViewModel extends AndroidViewModel {

    private final ObservableInt contentVisibility;

    private final ObservableInt placeholderVisibility;

    /**
     * True while the favorites are being edited, false otherwise.
     */
    private final MutableLiveData<Boolean> editMode;

    /**
     * Icon of the edit action.
     */
    private final MutableLiveData<Drawable> editIcon;

    /**
     * List of favorite lines
     */
    private List<Line> favoriteLines;

    /**
     * List of favorite stops
     */
    private List<Stop> favoriteStops;

    /**
     * List of favorite places
     */
    private List<FavoritePlace> favoritePlaces;

    private FavoritesRepository favoritesRepository;

    private final MutableLiveData<Intent> navigationIntent;

    private LinesRepository linesRepository;

    private StopRepository stopsRepository;

    private UserRepository userRepository;

    public FavoritesViewModel(
        Application application,
        LinesRepository linesRepository,
        StopRepository stopsRepository,
        FavoritesRepository favoritesRepository,
        UserRepository userRepository
    ) {
        super(application);
        this.linesRepository = linesRepository;
        this.stopsRepository = stopsRepository;
        this.favoritesRepository = favoritesRepository;
        this.userRepository = userRepository;

        contentVisibility = new ObservableInt(View.VISIBLE);
        // The placeholder starts hidden. The constructor shows it only when a network is available
        // and no user is logged in.
        placeholderVisibility = new ObservableInt(View.GONE);
        this.editMode = new MutableLiveData<>();
        this.editIcon = new MutableLiveData<>();
        this.favoriteLines = new ArrayList<>();
        this.favoriteStops = new ArrayList<>();
        this.favoritePlaces = new ArrayList<>();
        this.navigationIntent = new SingleLiveEvent<>();

        // Offline, the placeholder stays hidden even for a logged-out user.
        if (NetworkUtils.isNetworkAvailable(application) && !userRepository.isLoggedIn()) {
            showPlaceholder();
        }

        // Edit mode has to start as false rather than null. isEditEnabled returns false for null,
        // so onEditClick would never enter edit mode.
        editMode.p(false);
        editIcon.p(loadEditIcon());
    }

    /**
     * Icon shown while edit mode is off. From Lollipop on, the icon is tinted white with setTint,
     * which needs API 21; older versions use a separate drawable. The result may be null if the
     * drawable does not resolve.
     */
    private Drawable loadEditIcon() {
        Drawable editIcon;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editIcon = ContextCompat.getDrawable(getApplication(), R.drawable.ico_management_favorite);
            if (editIcon != null) {
                editIcon.setTint(ContextCompat.getColor(getApplication(), android.R.color.white));
            }
        } else {
            editIcon = ContextCompat.getDrawable(getApplication(), R.drawable.ico_edit_beltefen);
        }
        return editIcon;
    }

    /**
     * Shows the placeholder.
     */
    public final void showPlaceholder() {
        placeholderVisibility.set(View.VISIBLE);
    }

    /**
     * Observes the favorite places
     */
    public final LiveData<Resource<List<FavoritePlace>>> observeFavoritePlaces() {
        LiveData<Resource<List<FavoritePlace>>> data = favoritesRepository.getFavoritePlaces();
        return data;
    }

    /**
     * Returns the icon for the "edit" action.
     */
    public final MutableLiveData<Drawable> getEditIcon() {
        return editIcon;
    }

    /**
     * Returns the edit mode.
     */
    public final MutableLiveData<Boolean> getEditMode() {
        return editMode;
    }

    /**
     * Returns the list of favorite lines.
     */
    public final List<Line> getFavoriteLines() {
        // Returns the held list itself, so changes made by the caller are what uploadFavorites
        // sends.
        return favoriteLines;
    }

    /**
     * Observes the favorite lines.
     */
    public final LiveData<List<Line>> observeFavoriteLines() {
        LiveData<List<Line>> data = linesRepository.getFavoriteLinesLiveData();
        return data;
    }

    /**
     * Returns the list of favorite places.
     */
    public final List<FavoritePlace> getFavoritePlaces() {
        return favoritePlaces;
    }

    /**
     * Returns the list of favorite stops.
     */
    public final List<Stop> getFavoriteStops() {
        return favoriteStops;
    }

    /**
     * Observes the favorite stops.
     */
    public final LiveData<List<Stop>> observeFavoriteStops() {
        LiveData<List<Stop>> data = stopsRepository.getFavoriteStopsWithLine();
        return data;
    }

    /**
     * Returns the visibility of the placeholder.
     */
    public final ObservableInt getPlaceholderVisibility() {
        return placeholderVisibility;
    }

    /**
     * Returns the intent used to navigate to another screen.
     */
    public final MutableLiveData<Intent> getNavigationIntent() {
        return navigationIntent;
    }

    /**
     * Returns the visibility of the content.
     */
    public final ObservableInt getContentVisibility() {
        return contentVisibility;
    }

    /**
     * Hides the placeholder.
     */
    public final void hidePlaceholder() {
        // Only the placeholder changes; content visibility stays VISIBLE throughout this class.
        placeholderVisibility.set(View.GONE);
    }

    /**
     * Returns true if the edit mode is currently off, i.e. the value the edit mode takes on the next toggle.
     */
    public final boolean isEditEnabled() {
        Boolean editEnabled = editMode.getValue();
        // Returns true only when the current value is false; both null and true give false. The
        // result is the value edit mode takes on the next click.
        return editEnabled != null && editEnabled != null && !editEnabled;
    }

    /**
     * Switches between editing favorites and showing the list.
     */
    public final void onEditClick(View view) {
        // Example: with editMode false, enabled is true, so editing starts and the done icon is
        // shown. A second click gives enabled false, so editing ends and the edit icon is
        // reloaded.
        boolean enabled = isEditEnabled();
        editMode.p(enabled);

        if (!enabled) {
            Analytics.logFavoritesEditEnd(getApplication());
            editIcon.p(loadEditIcon());
        } else {
            Analytics.logFavoritesEditStart(getApplication());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                editIcon.p(ContextCompat.getDrawable(getApplication(), R.drawable.ic_done));
            } else {
                editIcon.p(ContextCompat.getDrawable(getApplication(), R.drawable.ico_check_languages_white));
            }
        }
    }

    /**
     * Navigates to {@link LoginActivity}.
     */
    public final void onLoginClick(View view) {
        Analytics.logLoginClick(getApplication());
        LoginActivity.Companion companion = LoginActivity.Companion;
        Application application = getApplication();
        Intent intent = companion.createIntent(application);
        navigationIntent.p(intent);
    }

    /**
     * Navigates to {@link SignupActivity}.
     */
    public final void onSignupClick(View view) {
        Analytics.logSignupClick(getApplication());
        Intent intent = SignupActivity.Companion.createIntent(getApplication());
        navigationIntent.p(intent);
    }

    /**
     * Sets the list of favorite lines.
     */
    public final void setFavoriteLines(List<Line> list) {
        // Stores the given reference without copying; later changes to the caller's list reach the
        // upload.
        this.favoriteLines = list;
    }

    /**
     * Sets the list of favorite places.
     */
    public final void setFavoritePlaces(List<FavoritePlace> list) {
        this.favoritePlaces = list;
    }

    /**
     * Sets the list of favorite stops.
     */
    public final void setFavoriteStops(List<Stop> list) {
        this.favoriteStops = list;
    }

    /**
     * Uploads the favorite lines, stops and places.
     */
    public final LiveData<Resource<d0>> uploadFavorites() {
        // prepareUpload runs before every upload. The held lists are sent as they are, so the
        // empty lists created in the constructor are sent if no setter was called.
        favoritesRepository.prepareUpload();
        LiveData<Resource<d0>> data =
            favoritesRepository.uploadFavorites(favoriteLines, favoriteStops, favoritePlaces);
        return data;
    }

}
