/*
 * Sends each value emitted into a flow to one of seventeen behaviours picked by caseIndex, with
 * owner cast to the type that behaviour needs, so one collector class serves many view models,
 * screens and flow helpers. Several cases take DataState events and copy data from a success or a
 * loading event into a view model's UI state. Others drive the purchase screen, store session
 * data, set a float holder, gather values into a collection, keep a single value or navigate. The
 * caller must pair owner and the emitted values with the matching caseIndex, or the casts throw on
 * the first value.
 */
package app.stopinfo

import android.content.Context
import android.os.Build
import androidx.camera.camera2.internal.f2_2
import androidx.datastore.core.DataStoreImpl
import androidx.navigation.NavController
import animation.FloatValueHolder
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.presentation.OperatorPickerViewModel
import be.evletor.mivb.mobile.galvinor.presentation.TicketDetailViewModel
import be.evletor.mivb.mobile.galvinor.ui.GalvinorPurchaseTicketInfoDialogFragment
import be.evletor.mivb.mobile.galvinor.ui.PurchaseFragment
import be.evletor.mivb.mobile.galvinor.viewmodels.PurchaseSummaryViewModel
import be.evletor.mivb.mobile.favorite.FavoritesViewModel
import be.evletor.mivb.mobile.itinerary.presentation.ItineraryOptionsViewModel
import be.evletor.mivb.mobile.line.domain.Operator
import be.evletor.mivb.mobile.setting.presentation.MyProfileViewModel
import be.evletor.mivb.mobile.stop.presentation.StopsViewModel
import com.google.android.gms.internal.mlkit_vision_barcode.ld_2
import com.google.firebase.sessions.SessionDatastoreImpl
import compat.PlatformRegistration
import datastate.FinalState
import user.model.DataState
import domainlayer.UserProfile
import extensions.findMainActivity
import flowinternal.Symbols
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import navigation.ActionDirections
import preferences.ItineraryPreferences
import searchplace.state.SearchPlaceEvent
import searchnav.SearchToFavoritesDirections
import sessions.SessionData
import app.payment.events.NavigateBack
import app.payment.events.NavigateForward
import app.payment.events.NavigationHandled
import app.payment.events.PurchaseState
import java.time.LocalDate
import kotlin.jvm.internal.Ref

/**
 * Flow collector whose behaviour is selected by [caseIndex]; [owner] is the object it acts on.
 */
class BranchingSuspendLambda(
    val owner: Any?,
    val caseIndex: Int,
) : FlowCollector<Any?> {

    /**
     * Runs once for each upstream value; owner and caseIndex never change, so the only state
     * carried between emissions is whatever lives inside owner.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any caseIndex outside 0 to 15, negatives included, reaches the else branch and is
        // handled as a SearchPlaceEvent.
        when (caseIndex) {
            0 -> {
                // StopsViewModel – mirrors favorites list into the stops UI state.
                val event = value as DataState<*>
                val viewModel = owner as StopsViewModel
                // A loading event may already carry favorites; a null payload becomes an empty
                // list, and favoriteStopsLoading is left as it was.
                val nextState = when (event) {
                    is DataState.LoadingState -> {
                        viewModel.getUiState().copy(
                            favoriteStops = (event.data as List<Nothing>?) ?: emptyList(),
                        )
                    }
                    is DataState.Success -> {
                        // Success clears the loading flag and replaces the list; unlike the
                        // loading branch, a null payload is not defaulted here and the cast
                        // throws.
                        viewModel.getUiState().copy(
                            favoriteStopsLoading = false,
                            favoriteStops = event.data as List<Nothing>,
                        )
                    }
                    is DataState.ErrorState -> {
                        // An error only clears the loading flag, so favorites shown before stay on
                        // screen.
                        viewModel.getUiState().copy(favoriteStopsLoading = false)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // The copy is taken from getUiState() at the time of this event, so fields set
                // elsewhere between emissions are kept and only the favorites fields change.
                viewModel.updateState(nextState)
            }
            1 -> {
                // MyProfileViewModel – applies the loaded user profile to the My Profile UI state.
                val event = value as DataState<*>
                // Only a success changes anything; loading and error events leave the profile form
                // untouched.
                when (event) {
                    is DataState.Success -> {
                        val profileViewModel = owner as MyProfileViewModel
                        val profile = event.data as UserProfile
                        // oldEmail and newEmail both start from the stored email, so the form
                        // begins with no pending email change; a missing birth date falls back to
                        // today and missing names to empty strings.
                        profileViewModel.mutableState.value = profileViewModel.state.value.copy(
                            firstName = profile.firstName.orEmpty(),
                            lastName = profile.lastName.orEmpty(),
                            birthDate = profile.birthDate ?: LocalDate.now(),
                            oldEmail = profile.email.orEmpty(),
                            newEmail = profile.email.orEmpty(),
                            emailError = null,
                            isLoading = false,
                            isUserConfirmed = profile.isConfirmed,
                            isSocialUser = profile.usedSocialAccount,
                        )
                    }

                    is DataState.LoadingState,
                    is DataState.ErrorState,
                    -> Unit
                }
            }
            2 -> {
                // FavoritesViewModel – forwards loaded favorites.
                val event = value as DataState<*>
                // Loading and error events are dropped; the payload of a success is submitted as
                // is, without a cast.
                if (event is DataState.Success) {
                    (owner as FavoritesViewModel).favorites.submit(event.data)
                }
            }
            3 -> {
                // DataStoreImpl – re-reads the data unless the cached state is final.
                val store = owner as DataStoreImpl<*>
                if (store.h.a() !is FinalState) store.f(true)
            }
            4 -> {
                // OperatorPickerViewModel – updates freeDayTraveler and selected operator when changed.
                val isFreeDayTraveller = value as Boolean
                val pickerViewModel = owner as OperatorPickerViewModel
                val previous = pickerViewModel.uiState.value
                // An operator that is already selected is kept; only when none is selected does
                // the flag choose, the first constant when true and the second when false, so null
                // with true gives Operator.DELIJN.
                val nextOperator = previous.selectedOperator ?: if (isFreeDayTraveller) {
                    Operator.DELIJN
                } else {
                    Operator.STIB
                }
                // freeDayTraveler is written on every emission, even when the operator was already
                // set.
                pickerViewModel.uiState.value = previous.copy(
                    selectedOperator = nextOperator,
                    freeDayTraveler = isFreeDayTraveller,
                )
            }
            5 -> {
                // TicketDetailViewModel – stores the free-day travel flag in the UI state.
                val isFreeDayTravel = value as Boolean
                val detailViewModel = owner as TicketDetailViewModel
                val previous = detailViewModel.getUiState()
                // Only freeDayTravel changes; every other field of the current UI state is copied
                // through.
                detailViewModel.updateUiState(
                    previous.copy(freeDayTravel = isFreeDayTravel),
                )
            }
            6 -> {
                // Only available from API level 34.
                val registration = owner as PlatformRegistration
                // Below platform level 34 this case does nothing.
                if (Build.VERSION.SDK_INT >= 34) f2_2.p(registration.target(), registration.callback)
            }
            7 -> {
                // PurchaseFragment – applies loading, online state, tickets and navigation to the purchase UI.
                val state = value as PurchaseState
                val fragment = owner as PurchaseFragment
                val binding = fragment.binding
                val loadingProgressBar = binding.progressBar
                ld_2.a(loadingProgressBar, state.isLoading)
                val btnPurchase = binding.btnPurchase
                // The purchase button follows the online flag alone, independent of isLoading.
                btnPurchase.isEnabled = state.isOnLine
                val adapter = fragment.ticketsAdapter.value
                adapter.isFreeDayTraveler = state.isFreeDayTravel
                adapter.items = state.ticketStates
                // Redraws every row after both the free-day flag and the items are replaced on the
                // adapter.
                adapter.notifyDataSetChanged()
                // A null navigation leaves the screen where it is; otherwise the request is acted
                // on and then NavigationHandled is sent back to the view model.
                state.navigation?.let {
                    if (it is NavigateBack) {
                        GalvinorPurchaseTicketInfoDialogFragment().show(fragment.r(), "GalvinorPurchaseTicketInfo")
                        fragment.viewModel.onEvent(NavigationHandled)
                    } else if (it == NavigateForward) {
                        val direction = ActionDirections(R.id.action_galvinorPurchaseFragment_to_galvinorRecapFragment)
                        fragment.navigateTo(direction)
                        fragment.viewModel.onEvent(NavigationHandled)
                    } else {
                        // Any navigation value other than NavigateBack or NavigateForward throws
                        // NoWhenBranchMatchedException.
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            8 -> {
                // PurchaseSummaryViewModel – purchase summary ticket list updates.
                val event = value as DataState<*>
                when (event) {
                    is DataState.Success -> {
                        val summaryViewModel = owner as PurchaseSummaryViewModel
                        // update applies the copy against the current value in a compare-and-set
                        // loop, so a concurrent write to this state is not overwritten.
                        summaryViewModel.state.update { it.copy(tickets = event.data as List<Nothing>) }
                    }
                    is DataState.LoadingState,
                    is DataState.ErrorState -> Unit
                }
            }
            9 -> {
                // Confirms that the profile changes were validated.
                val context = owner as Context
                val currentActivity = findMainActivity(context)
                // When no main activity can be found from the context, no message is shown.
                currentActivity?.showMessage(
                    context.getString(R.string.my_profile_changes_validated),
                )
            }
            10 -> {
                // Adds every emitted value to the collection.
                (owner as MutableCollection<Any?>).add(value)
            }
            11 -> {
                // Keeps the single emitted value; a second one is an error.
                val result = owner as Ref.ObjectRef<Any?>
                // The ref must start out holding Symbols.NULL; the first value replaces it, so a
                // second emission finds a non-sentinel element and throws. An emitted null is
                // stored as null, which is not the sentinel.
                if (result.element !== Symbols.NULL) {
                    throw IllegalArgumentException("Flow has more than one element")
                }
                result.element = value
            }
            12 -> {
                // ItineraryOptionsViewModel – applies the loaded itinerary preferences to the options UI state.
                val event = value as DataState<*>
                val viewModel = owner as ItineraryOptionsViewModel
                val mapper = viewModel.preferenceMapper
                // A success always applies the preferences; a loading event applies them only when
                // it carries cached preferences; an error leaves the screen as it is.
                when (event) {
                    is DataState.Success -> {
                        val options = event.data as ItineraryPreferences
                        // transportModes yields three flags, destructured in order as metro, tram
                        // and bus.
                        val(metro, tram, bus) = mapper.transportModes(options)
                        viewModel.updateUiState(
                            viewModel.getUiState().copy(
                                preference = options,
                                metroEnabled = metro,
                                tramEnabled = tram,
                                busEnabled = bus,
                                tecEnabled = mapper.isOperatorEnabled(options),
                                delijnEnabled = mapper.isOperatorEnabled(options),
                                trainEnabled = mapper.isOperatorEnabled(options),
                                sncbEnabled = mapper.isOperatorEnabled(options),
                            ),
                        )
                    }
                    is DataState.LoadingState -> (event.data as ItineraryPreferences?)?.let {
                        // Same mapping as the success branch, run on the cached preferences of the
                        // loading event.
                        val(metro, tram, bus) = mapper.transportModes(it)
                        viewModel.updateUiState(
                            viewModel.getUiState().copy(
                                preference = it,
                                metroEnabled = metro,
                                tramEnabled = tram,
                                busEnabled = bus,
                                tecEnabled = mapper.isOperatorEnabled(it),
                                delijnEnabled = mapper.isOperatorEnabled(it),
                                trainEnabled = mapper.isOperatorEnabled(it),
                                sncbEnabled = mapper.isOperatorEnabled(it),
                            ),
                        )
                    }
                    is DataState.ErrorState -> Unit
                }
            }
            13 -> {
                // Stores the latest session data.
                val value = value as SessionData
                (owner as SessionDatastoreImpl).c.set(value)
            }
            14 -> {
                // Any Number is accepted and narrowed to Float, so an Int 1 becomes 1.0f.
                val brightness = (value as Number).toFloat()
                (owner as FloatValueHolder).state.floatValue = brightness
            }
            15 -> {
                // Passes successful results to the callback.
                val event = value as DataState<*>
                // Here owner is the callback itself; it receives the payload of each success and
                // is not called for loading or error events.
                when (event) {
                    is DataState.Success -> {
                        (owner as (Any?) -> Unit).invoke(event.data)
                    }
                    is DataState.LoadingState,
                    is DataState.ErrorState -> Unit
                }
            }
            else -> {
                // Opens the favorites screen on its addresses tab.
                val action = value as SearchPlaceEvent
                when (action) {
                    // This event opens the favorites destination with displayAddressesTab set to
                    // true.
                    SearchPlaceEvent.NavigateToFavoritesAddresses -> {
                        val navController = owner as NavController
                        val directions = SearchToFavoritesDirections()
                        // The flag is put into the argument bundle of the directions before
                        // navigate, so it travels with this navigation.
                        directions.arguments.put("displayAddressesTab", true)
                        navController.navigate(directions)
                    }
                }
            }
        }
    }
}
