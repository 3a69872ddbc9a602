/*
 * Routes many different callback events from the main activity through one function object,
 * choosing what to do by an action code fixed when the object is built. Each branch casts the
 * incoming value to the type its code expects, so a caller must pair each code with a matching
 * value or the cast throws. Depending on the code, the handler sets analytics user properties,
 * navigates, shows dialogs or snackbars, swaps the compose view's content or syncs server
 * favorites into local storage. Code 11 is also used internally, so the fallback branch chains a
 * user refresh back into this class.
 */
package app.di2

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.common.Status
import be.evletor.mivb.mobile.core.presentation.ModalType
import be.evletor.mivb.mobile.core.presentation.UserViewModel.SnackBarContentType
import com.google.firebase.analytics.FirebaseAnalytics
import core.FavoritesSyncObserver
import app.core.common.OfflineBanner
import shared.SnackBarContent
import app.core.common.StatusResult
import app.core.common.ValueBase
import app.core.common.ValueHolder
import app.favorite.FavoritesSnapshot

/**
 * Implementing (Any?) -> Unit lets an instance be passed anywhere a plain callback is expected;
 * activity and action are fixed for the instance's lifetime.
 */
class MainActivityEventHandler(@JvmField val activity: MainActivity, @JvmField val action: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // Cases 6 and 8 compare against this constant by identity, so only a result carrying this
        // SUCCESS constant counts as success.
        val status = Status.SUCCESS
        when (action) {
            0 -> {
                // The property is stored as the string "true" or "false"; user data is refreshed
                // only on login, never on logout.
                val loggedIn = it as Boolean
                FirebaseAnalytics.getInstance(activity)
                        .setUserProperty("Logged_in", if(loggedIn) "true" else "false")
                if (loggedIn) activity.refreshUserData()
            }
            1 -> {
                activity.refreshUserData()
            }
            2 -> {
                val emailValidated = it as Boolean
                FirebaseAnalytics.getInstance(activity)
                        .setUserProperty("Email_Validated", if (emailValidated) "true" else "false")
            }
            3 -> {
                // A null value is treated like false, so the activity finishes only on an explicit
                // true.
                val shouldFinish = it as Boolean?
                if (shouldFinish != null && shouldFinish == true) {
                    activity.finish()
                }
            }
            4 -> {
                // Any ValueBase other than a ValueHolder is ignored; an argument that is not a
                // ValueBase throws ClassCastException.
                if ((it as ValueBase<*>) is ValueHolder) {
                    activity.navController?.navigate(OnBoardingNavAction())
                }
            }
            5 -> {
                val value = it as Boolean
                // Codes 5, 11 and 12 behave the same way: true advances to the next modal, false
                // does nothing.
                if (value) activity.getMainViewModel().showNextModal()
            }
            6 -> {
                val resultFromLanguageChange = it as StatusResult
                if (resultFromLanguageChange.status === status) {
                    // The LANGUAGE_CHANGED preference is cleared only after a successful result,
                    // so any other status leaves it as it was.
                    ProviderUtils.putBoolean(activity.getMainViewModelOld().settingsRepository.store.preferences, "LANGUAGE_CHANGED", false)
                }
            }
            7 -> {
                val value = it as Boolean
                if (value) {
                    activity.binding.composeView.setContent { MainActivityContent(activity, 0) }
                }
            }
            8 -> {
                val result = it as StatusResult
                if (result.status === status) {
                    // The snapshot is stored on the view model before the checks below because
                    // they read it back from there; a null data field stores null and skips the
                    // sync.
                    activity.getMainViewModelOld().favoritesFromServer = result.data as FavoritesSnapshot?
                    val viewModel = activity.getMainViewModelOld()
                    Log.d("MainViewModelOld", "checkFavoritesPref")
                    // The sync runs only when the user has an account and ON_BOARDING_SEEN is
                    // true; both conditions must hold.
                    if (viewModel.userPreferences.sharedPreferencesUtil.hasAccount() &&
                            viewModel.userPreferences.sharedPreferencesUtil.preferences.getBoolean("ON_BOARDING_SEEN", false)) {
                        Log.d("MainViewModelOld", "checkFavoritesPref hasAccount and isOnBoardingSeen")
                        val favorites = viewModel.favoritesFromServer
                        if (favorites != null) {
                            Log.d("MainViewModelOld", "favoritesFromServer not null")
                            // Example: 0 stop favorites and 2 line favorites clear the local
                            // favorites and start observing them; an empty snapshot skips both
                            // steps but still writes the flag below.
                            if (favorites.stopFavorites.size > 0 || favorites.lineFavorites.size > 0) {
                                viewModel.favoriteRepository.clearFavoritesAsync()
                                // Observe the local favorites only once
                                if (!viewModel.favoritesObserverRegistered) {
                                    // The flag is set before registration, so a later successful
                                    // result cannot add a second observer.
                                    viewModel.favoritesObserverRegistered = true
                                    val previousObserver = viewModel.favoritesObserver
                                    if (previousObserver != null) {
                                        // Any observer kept from an earlier registration is removed
                                        // before a new FavoritesSyncObserver replaces it.
                                        viewModel.favoritesRepository.getFavoritesLiveData().removeObserver(previousObserver)
                                    }
                                    val liveData = viewModel.favoritesRepository.getFavoritesLiveData()
                                    val observer = FavoritesSyncObserver(viewModel, liveData)
                                    viewModel.favoritesObserver = observer
                                    liveData.observeForever(observer)
                                }
                            }
                            // This runs for every non-null snapshot, empty or not, and apply
                            // writes the change asynchronously.
                            val editor = viewModel.favoritesPreferences.sharedPreferencesUtil.preferences.edit()
                            editor.putBoolean("INIT_USER_FAVORITES", false)
                            editor.apply()
                        }
                    }
                }
            }
            9 -> { activity.navController?.navigate(R.id.whatsNewDialogFragment, null, null) }
            10 -> { activity.navController?.navigate(R.id.TOSDialogFragment, null, null) }
            11 -> {
                val value = it as Boolean
                if (value) activity.getMainViewModel().showNextModal()
            }
            12 -> {
                val value = it as Boolean
                if (value) activity.getMainViewModel().showNextModal()
            }
            13 -> {
                val openUpdateAppDialog = it as ValueBase<*>

                if (openUpdateAppDialog is ValueHolder) {
                    // A value of 1 shows a dialog that cannot be cancelled, 2 shows a warning the
                    // user can dismiss with Continue, and any other value shows nothing.
                    val value = openUpdateAppDialog.value as Int
                    if (value == 1) {
                        AlertDialog.Builder(activity)
                                .setMessage(R.string.app_version_blocking)
                                .setCancelable(false)
                                .setPositiveButton(R.string.common_update, ActivityDialogClickListener(activity, 0))
                                .show()
                    } else if (value == 2) {
                        AlertDialog.Builder(activity)
                                .setMessage(R.string.app_version_warning)
                                .setPositiveButton(R.string.common_update, ActivityDialogClickListener(activity, 1))
                                .setNegativeButton(R.string.common_continue) { dialog, _ -> dialog.dismiss() }
                                .show()
                    }
                }
            }
            14 -> { activity.navController?.navigate(ActionOnlyNavDirections(R.id.action_global_myProfileFragment)) }
            15 -> {
                val totalAccountRequestingExpirationDate = it as Int?
                if (totalAccountRequestingExpirationDate != null && totalAccountRequestingExpirationDate == 1) {
                    val expirationBeltefenSnackbarMessage = activity.getString(R.string.mobibspace_snackbar_message_one_expiration)
                    activity.binding.snackBar.show(SnackBarContent(expirationBeltefenSnackbarMessage, -1L))
                } else if (totalAccountRequestingExpirationDate != null && totalAccountRequestingExpirationDate > 1) {
                    val expirationBeltefenSnackbarMessage = activity.getString(R.string.mobibspace_snackbar_message_multiple_expiration)
                    activity.binding.snackBar.show(SnackBarContent(expirationBeltefenSnackbarMessage, -1L))
                }
            }
            16 -> {
                val info = activity.reviewInfo
                if (info != null) {
                    // The review flow starts only when review info is present and the Wi-Fi
                    // network reports connected; otherwise nothing happens.
                    if ((activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).getNetworkInfo(ConnectivityManager.TYPE_WIFI)!!.isConnected)
                        activity.reviewManager?.launchReviewFlow(activity, info)
                }
            }
            17 -> {
                // Each modal type renders MainActivityContent with its own code, while null
                // empties the compose view.
                when (it as ModalType?) {
                    ModalType.NEWSLETTER -> activity.binding.composeView.setContent { MainActivityContent(activity, 1) }
                    ModalType.USER_CONFIRMATION -> activity.binding.composeView.setContent { MainActivityContent(activity, 2) }
                    null -> activity.binding.composeView.setContent{}
                }
            }
            18 -> {
                // A null type shows no message.
                when (it as SnackBarContentType?) {
                    SnackBarContentType.EMAIL_RESENT -> activity.showMessage(activity.getString(R.string.Sna_EmailValidationSend))
                    SnackBarContentType.ALREADY_CONFIRMED_ACCOUNT -> activity.showMessage(activity.getString(R.string.Acc_Account_AlreadyLinked))
                    SnackBarContentType.ERROR -> activity.showMessage(activity.getString(R.string.general_label_error))
                    null -> {}
                }
            }
            19 -> {
                AlertDialog.Builder(activity)
                    .setMessage(R.string.service_error_message_unavailable)
                    .setPositiveButton(R.string.dialog_ok) { dialog, _ -> dialog.dismiss() }.show()
            }
            else -> {
                // Any code outside 0 to 19 lands here and must receive a Boolean.
                if (it as Boolean) {
                    if(activity.pendingLanguageChange == false || activity.pendingLanguageChange == null) {
                        // The refresh result goes to a new handler with code 11, so a true result
                        // advances to the next modal; the refresh happens only when no language
                        // change is pending.
                        activity.getUserViewModel().refreshUser(MainActivityEventHandler(activity, 11), true)
                    } else {
                        activity.setChildFragmentFlag(true)
                    }
                    activity.pendingLanguageChange = true
                    OfflineBanner.isOffline = true
                    val clMessage = activity.findViewById<View>(R.id.cl_internet_message)
                    if (OfflineBanner.isOffline) {
                        clMessage?.visibility = View.GONE
                    } else {
                        clMessage?.visibility = View.VISIBLE
                    }
                } else {
                    // False resets the pending flag, lets OfflineBanner update itself from the
                    // activity and clears the child fragment flag.
                    activity.pendingLanguageChange = false
                    OfflineBanner.updateOfflineBanner(activity)
                    activity.setChildFragmentFlag(false)
                }
            }
        }
    }
}
