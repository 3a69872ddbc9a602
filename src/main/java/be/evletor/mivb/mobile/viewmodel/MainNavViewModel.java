/*
 * Holds the main screen's navigation state: selected tab, network and session events, favorites
 * refresh and count, the unconfirmed-account snackbar and Beltefen cards. The repository fields
 * are never assigned in this class, so they must be set before onScreenResumed or any other method
 * that uses them. State reaches views through LiveData subclass fields of type s, given values
 * with p, and through data binding callbacks held in propertyRegistry. refreshUserProfile,
 * isAccountUnconfirmed and getSnackBarContent share snackBarContent, linkedMessage and emailResent
 * to build a message with a clickable link that resends the confirmation email.
 */
package be.evletor.mivb.mobile.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.s;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.data.UserDataCleaner;
import be.evletor.mivb.mobile.livedata.SingleLiveEvent;
import be.evletor.mivb.mobile.model.favorites.AllFavorites;
import be.evletor.mivb.mobile.model.beltefen.BeltefenCard;
import be.evletor.mivb.mobile.model.navigation.NavigationTab;
import be.evletor.mivb.mobile.model.snackbar.SnackBarContent;
import be.evletor.mivb.mobile.model.user.User;
import be.evletor.mivb.mobile.repository.auth.AuthRepository;
import be.evletor.mivb.mobile.repository.dashboard.DashboardRepository;
import be.evletor.mivb.mobile.repository.favorites.FavoritesRepository;
import be.evletor.mivb.mobile.repository.beltefen.BeltefenRepository;
import be.evletor.mivb.mobile.repository.preferences.PreferencesRepository;
import be.evletor.mivb.mobile.repository.user.UserRepository;
import be.evletor.mivb.mobile.service.ActionEvent;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.ui.login.profile.BirthDateFragmentFactory;
import be.evletor.mivb.mobile.util.NetworkUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * MainNavViewModel
 * <p>
 * Model class containing the information required to show the Main activity
 * view, i.e, selected tab, general errors, user profile changes...
 */

public class MainNavViewModel extends AndroidViewModel
        implements Observable {

    private boolean favoritesPending;
    /**
     * Set after a successful resend; from then on refreshUserProfile shows the resent message
     * instead of the plain reminder.
     */
    private boolean emailResent;
    private AllFavorites favorites;
    private SpannableString linkedMessage;
    /**
     * Cache for getSnackBarContent: holds the content object the clickable message was last
     * attached to, compared by reference.
     */
    private SnackBarContent linkedContent;
    private final s<Boolean> snackBarVisibility = new SingleLiveEvent<>();
    private final s<ActionEvent> sessionEvents = new SingleLiveEvent<>();
    private final s<ActionEvent> navigationEvents = new s<>();
    private final s<Fragment> fragmentEvents = new s<>();
    private final s<Integer> favoritesCount = new SingleLiveEvent<>();
    private final s<Boolean> favoritesRefresh = new s<>();
    private final s<Boolean> loadingFinished = new s<>();
    private final SingleLiveEvent<Intent> intentEvents = new SingleLiveEvent<>();
    private final s<Void> refreshEvents = new s<>();
    private final PropertyChangeRegistry propertyRegistry = new PropertyChangeRegistry();
    private NavigationTab selectedTab;
    private SnackBarContent snackBarContent;
    /**
     * -1 means no tab is selected yet; handleFavoritesChange does nothing until it is at least 0.
     */
    private Integer selectedTabIndex = -1;
    private List<BeltefenCard> beltefenCards;
    protected BeltefenRepository beltefenCardRepository;
    protected AuthRepository authRepository;
    protected UserRepository userRepository;
    protected FavoritesRepository favoritesRepository;
    protected DashboardRepository dashboardRepository;
    protected PreferencesRepository navigationRepository;

    public MainNavViewModel(Application application) {
        super(application);
    }

    /**
     * Called on every onScreenResumed; the listener forwards both flags to postNetworkEvent.
     */
    private void observeNetworkChanges() {
        authRepository.setConnectionListener((isOnline, isOffline) ->
                postNetworkEvent(isOnline, isOffline));
    }


    /**
     * Offline wins when both flags are true: 1 is passed for offline, 2 for online, and nothing
     * when both are false.
     */
    private void postNetworkEvent(boolean isOnline, boolean isOffline) {
        if (isOffline) {
            navigationEvents.p(ActionEvent.create
                    (1));
        } else if (isOnline) {
            navigationEvents.p(ActionEvent.create
                    (2));
        }
    }


    private void postFavoritesRefresh() {
        favoritesRefresh.p(true);
    }

    /**
     * All four conditions must hold, so a reminder time still in the future suppresses the
     * snackbar until it passes.
     */
    private boolean isAccountUnconfirmed() {
        return userRepository.isLoggedIn() &&
                !userRepository.isConfirmed()
                && userRepository.getConfirmationReminderTime() < new Date().getTime()
                && NetworkUtils.isNetworkAvailable(getApplication());
    }

    /**
     * Method to get snackbar to show message of unconfirmed user.
     */
    public void showUnconfirmedAccountMessage() {
        // The message is set unconditionally, but getSnackBarContent still returns null unless
        // isAccountUnconfirmed holds.
        snackBarContent = new SnackBarContent(getApplication().getString(
                R.string.nonconfirmed_account_message, userRepository.getEmail()));
        propertyRegistry.notifyCallbacks(this, 0, null);
    }

    /**
     * Loads the pending favorites change flag
     */
    public void loadFavoritesFlag() {
        favoritesPending = userRepository.hasFavoritesChangePending();
    }


    /**
     * Method to check wether the version is the same as last update.
     */
    public boolean checkAppVersionUpdated() {
        // Any stored value other than 2.4.31, empty included, counts as updated and is
        // overwritten. So the first call after a change returns true and later calls return false.
        if (userRepository.getLastAppVersion().equals("") ||
                !userRepository.getLastAppVersion().equals("2.4.31")) {
            userRepository.setLastAppVersion("2.4.31");
            return true;
        }
        return false;
    }

    /**
     * Counts PERSO cards whose subscription expires soon; e.g. PERSO expiring, PERSO not expiring
     * and another type expiring give 1. An empty list still passes 0 but keeps the previously
     * stored cards.
     */
    public void updateBeltefenCards(List<BeltefenCard> beltefenCards) {
        int favorites = 0;

        if (!beltefenCards.isEmpty()) {
            this.beltefenCards = beltefenCards;
            for (BeltefenCard card : beltefenCards) {
                if ("PERSO".equals(card.getCardType())
                        && card.isSubscriptionExpiresSoon())
                    favorites++;
            }
        }
        favoritesCount.p(favorites);

        Calendar calendar = Calendar.getInstance();
        // The next fetch is allowed 22 hours from now. getBeltefenCardsResource compares against this
        // time.
        calendar.add(Calendar.HOUR, 22);

        beltefenCardRepository.setNextRefreshTime(calendar.getTime());
    }

    /**
     * Verifies if there is a pending change for favorites
     * Reloads the sections so that the favorites are updated
     */
    public void handleFavoritesChange() {
        // Reloads the flag from the repository first, so a change recorded elsewhere is seen.
        loadFavoritesFlag();
        // Needs login, a pending change, favorites set through setFavorites and a selected tab;
        // otherwise the pending flag stays set for a later call.
        if (userRepository.isLoggedIn() && favoritesPending && favorites != null && selectedTabIndex > -1) {

            // With favorites on tab 0, only a view refresh is requested; with none on another tab,
            // the repository refetches. Any other combination still clears the pending flag below.
            if (favorites.hasFavorites() && selectedTabIndex == 0) {
                postFavoritesRefresh();
            } else if (!favorites.hasFavorites() && selectedTabIndex > 0) {
                favoritesRepository.refreshFavorites();
            }
            userRepository.setFavoritesChangePending(false);
            favoritesPending = false;
        }
    }

    /*
     * Check for user profile changes
     */
    public void refreshUserProfile() {
        // Runs only with a session; onError does nothing, so stored profile data stays unchanged
        // on failure.
        if (userRepository.hasSession()) {
            userRepository.fetchUserProfile
                    (new UserRepository.UserProfileCallback() {
                        @Override
                        public void onSuccess(User result) {
                            navigationRepository.setLanguage
                                    (result.getLanguage());
                            userRepository.setEmail(result.getEmail());
                            // A missing birth date sends a BirthDateFragmentFactory fragment
                            // through fragmentEvents and skips every update below, including
                            // confirmation and the last-update time.
                            if (result.getBirthDate() == null) {
                                fragmentEvents.p(BirthDateFragmentFactory.create());
                            } else {
                                userRepository.setBirthDate(result.getBirthDate());
                                // Confirmation is stored before isAccountUnconfirmed reads it, so
                                // the check uses the fresh value.
                                userRepository.setConfirmed(result.isConfirmed());
                                if (isAccountUnconfirmed()) {
                                    if(emailResent) {
                                        snackBarContent =
                                                new SnackBarContent(getApplication().getString(
                                                        R.string.nonconfirmed_account_email_resent_message));
                                    } else {
                                        snackBarContent =
                                                new SnackBarContent(getApplication().getString
                                                        (R.string.nonconfirmed_account_message, userRepository.getEmail()));
                                    }
                                }
                                // Fires even when no message was set, so bound views read
                                // getSnackBarContent again; it returns null for a confirmed
                                // account.
                                propertyRegistry.notifyCallbacks
                                        (MainNavViewModel.this, 0, null);

                                userRepository.setLastProfileUpdate(System.currentTimeMillis());
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    });
        }
    }


    public LiveData<Resource<Integer>> getUnreadCountResource() {
        return favoritesRepository.getUnreadCountResource();
    }

    public s<ActionEvent> getNavigationEvents() {
        return navigationEvents;
    }

    public s<Boolean> getSnackBarVisibility() {
        return snackBarVisibility;
    }

    public LiveData<Integer> getUnreadCount() {
        return favoritesRepository.getUnreadCount();
    }

    /**
     * Falls back to the repository's default tab until a non-null tab is set.
     */
    public int getSelectedTabId() {
        return selectedTab == null ?
                getDefaultTabId() : selectedTab.tabId;
    }

    public NavigationTab getSelectedTab() {
        return selectedTab;
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        propertyRegistry.a(callback);
    }

    public s<Boolean> getFavoritesRefresh() {
        return favoritesRefresh;
    }

    public s<Integer> getFavoritesCount() {
        return favoritesCount;
    }

    public s<Void> getRefreshEvents() {
        return refreshEvents;
    }

    public LiveData<Resource<AllFavorites>> getFavoritesResource() {
        return favoritesRepository.getFavorites();
    }

    public s<ActionEvent> getSessionEvents() {
        return sessionEvents;
    }

    public List<BeltefenCard> getBeltefenCards() {
        return beltefenCards;
    }

    public s<Fragment> getFragmentEvents() {
        return fragmentEvents;
    }

    /**
     * Returns null unless the account is unconfirmed and a message exists. The first time it sees
     * a content object, it appends the not-received text and makes that suffix a white clickable
     * link that resends the confirmation email. The result is stored back into the same content
     * with LinkMovementMethod and the cool blue color.
     */
    public SnackBarContent getSnackBarContent() {
        if (!isAccountUnconfirmed()) {
            return null;
        }
        if(snackBarContent == null || snackBarContent.getMessage()==null) {
            return null;
        }
        // The clickable text is built only once per snackbar content. Later calls reuse the cached
        // linkedMessage.
        if(linkedMessage==null || linkedContent != snackBarContent) {
            linkedMessage = new SpannableString(snackBarContent.getMessage() + " " +
                    getApplication().getString(R.string.nonconfirmed_account_notreceived_email_message));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    // Both callbacks change the message of the current content and notify id 94 so
                    // bound views refresh.
                    userRepository.resendConfirmationEmail(new UserRepository.UserEmailCallback() {
                        @Override
                        public void onError() {
                            snackBarContent.setMessage(getApplication().getString
                                    (R.string.dashboard_favorites_error));
                            propertyRegistry.notifyChange(
                                    MainNavViewModel.this, 94);
                        }

                        @Override
                        public void onSuccess() {
                            emailResent = true;
                            snackBarContent.setMessage(getApplication().getString(
                                    R.string.nonconfirmed_account_email_resent_message));
                            propertyRegistry.notifyChange(
                                    MainNavViewModel.this, 94);
                        }
                    });
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.WHITE);
                }
            };

            // The span starts one past the original message, skipping the joining space; a
            // 30-character message with a 20-character suffix gives a span from 31 to 51.
            linkedMessage.setSpan(clickableSpan,
                    snackBarContent.getMessage().length() +1,
                    linkedMessage.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if(snackBarContent.getMessage()==null) {
                return
                        snackBarContent = new SnackBarContent(
                                linkedMessage, LinkMovementMethod.getInstance(),
                                ContextCompat.d(getApplication(), R.color.color_cool_blue));
            }

            snackBarContent.setMessage(
                    linkedMessage, LinkMovementMethod.getInstance(),
                    ContextCompat.d(getApplication(), R.color.color_cool_blue));
            // Recording the content means the next call with the same object takes the else branch
            // and skips rebuilding.
            linkedContent = snackBarContent;
        } else {
            // The cached path rewraps the current message without adding a span.
            linkedMessage = new SpannableString(snackBarContent.getMessage());
        }
        return snackBarContent;
    }

    public SingleLiveEvent<Intent> getIntentEvents() {
        return intentEvents;
    }

    public int getDefaultTabId() {
        return navigationRepository.getDefaultTab().tabId;
    }

    /**
     * Each resume reloads the favorites flag, passes true to p on loadingFinished, attaches the
     * network listener and updates the stored app version, discarding its result.
     */
    public void onScreenResumed() {
        loadFavoritesFlag();
        loadingFinished.p(true);
        observeNetworkChanges();
        checkAppVersionUpdated();
    }

    public boolean isProfileIncomplete() {
        return !userRepository.isProfileDataComplete()
                || !userRepository.isProfileDataValid();
    }

    public boolean isTabNavigationEnabled() {
        return navigationRepository.isTabNavigationEnabled();
    }

    /**
     * The session event is passed only after the cards, dashboard, user data and card repository
     * are all cleared.
     */
    public void onLogout() {
        beltefenCards = null;
        dashboardRepository.clear();
        UserDataCleaner.clearUserData(getApplication());
        beltefenCardRepository.clear();
        sessionEvents.p(
                ActionEvent.create(null));
    }

    /**
     * Fetches only when logged in and past the time set by updateBeltefenCards. Otherwise it
     * returns a new empty s that nothing here fills, e.g. for a call within 22 hours of an update.
     */
    public LiveData<Resource<List<BeltefenCard>>> getBeltefenCardsResource() {
        if (userRepository.isLoggedIn()
                && beltefenCardRepository.getNextRefreshTime()
                < new Date().getTime()) {
            return beltefenCardRepository.getBeltefenCards();
        }
        return new s<>();
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        propertyRegistry.j(callback);
    }

    public void setSelectedTabIndex(Integer tabIndex) {
        selectedTabIndex = tabIndex;
    }

    public void setSelectedTab(NavigationTab tab) {
        selectedTab = tab;
    }

    public void setFavorites(AllFavorites favorites) {
        this.favorites = favorites;
    }

    public void resetNavigation() {
        navigationRepository.setNavigationPending(false);
    }

    public void setFavoritesRefresh(boolean favoritesRefresh) {
        this.favoritesRefresh.p(favoritesRefresh);
    }

    /**
     * Cards count only while logged in, even if a list is still held.
     */
    public boolean hasBeltefenCards() {
        return beltefenCards!=null &&
                !beltefenCards.isEmpty() && userRepository.isLoggedIn();
    }
}
