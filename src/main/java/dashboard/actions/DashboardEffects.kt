/*
 * Packs eleven argument-free actions into one function object: kind values 0 to 9 each pick a
 * branch, and any other value takes the last one. The fields first and second carry that branch's
 * two inputs, which are cast to the types the branch expects. The branches open the app's settings
 * page, send form events to the add-card view model, build objects from a provider and a state,
 * unregister a network callback, write observable values, or forward events through callbacks.
 * Kinds 3, 4 and 5 return the object they build; every other kind returns Unit.
 */
package dashboard.actions

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import app.defaults.TextSpec
import app.beltefen.presentation.AddPersoCardModalState
import app.beltefen.presentation.Validate
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.dashboard.presentation.DashboardFragment
import be.evletor.mivb.mobile.itinerary.Itinerary
import be.evletor.mivb.mobile.itinerary.TimeType
import be.evletor.mivb.mobile.itinerary.presentation.ItineraryPreference
import be.evletor.mivb.mobile.itinerary.presentation.ItineraryPreferenceConverter
import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.SearchEvent
import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardEvent
import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardModalViewModel
import hilt.HiltContextWrapper
import w1.x0_2

/**
 * first and second have no fixed type, so a mismatch with the branch chosen by kind fails with a
 * ClassCastException when the object is invoked, not when it is constructed.
 */
class DashboardEffects(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            // Replaces the compose content and clears the loading flag, then opens the system
            // details page for the package named by the wrapper. Without an attached activity,
            // only the first two steps run.
            0 -> {
                val fragment = first as DashboardFragment
                val contextWrapper = second as HiltContextWrapper
                fragment.binding.composeView.setContent(ComposableSingletons.fourthContent)
                fragment.isLoading.m(false)
                val context = fragment.activity
                if (context != null) {
                    val settingsIntent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", contextWrapper.packageName, null)
                    )
                    context.startActivity(settingsIntent)
                }
            }
            1 -> {
                val viewModel = first as AddPersoCardModalViewModel
                val workRequestId = second as String
                viewModel.onEvent(AddPersoCardEvent.OnResume(workRequestId))
            }
            2 -> {
                val viewModel = first as AddPersoCardModalViewModel
                val uiState = second as AddPersoCardModalState
                // A missing birth date reports the birthday error message instead of validating.
                // Any date that is set goes straight to Validate, with no further check here.
                if (uiState.birthDate == null) {
                    viewModel.onEvent(
                        AddPersoCardEvent.DateError(
                            TextSpec.ResourceString(R.string.Gen_Form_Birthday_ErrorMessage)
                        )
                    )
                } else {
                    viewModel.onEvent(Validate)
                }
            }
            // The provider's value is read once per call, so each invocation builds its result
            // from the value current at that moment.
            3 -> {
                val layoutProvider = first as p2.g0_2<*>
                val lazyGridState = second as androidx.compose.foundation.lazy.grid.b_2
                val value = layoutProvider.value as v1.j_2
                return v1.m_2(
                    lazyGridState,
                    value,
                    androidx.compose.foundation.lazy.layout.k(
                        lazyGridState.d.e.value as jw.h_2,
                        value
                    )
                )
            }
            4 -> {
                val savedState = first as y2.f_2
                val stateHolder = second as y2.c_2
                // Each call builds a new object from the two inputs; nothing is kept between
                // invocations.
                return x0_2(
                    savedState,
                    kotlin.collections.a_2.c(),
                    stateHolder
                )
            }
            // Same construction as kind 3, with a pager state in place of the grid state.
            5 -> {
                val layoutProvider = first as p2.g0_2<*>
                val pagerState = second as androidx.compose.foundation.pager.d_2
                val value = layoutProvider.value as x1.k
                return x1.l_2(
                    pagerState,
                    value,
                    androidx.compose.foundation.lazy.layout.k(
                        pagerState.d.f.value as jw.h_2,
                        value
                    )
                )
            }
            6 -> {
                val connectivityManager = first as ConnectivityManager
                val networkCallback = second as t8.i_2
                // ConnectivityManager throws IllegalArgumentException for a callback that is not
                // registered, so invoking this twice for one registration fails the second time.
                connectivityManager.unregisterNetworkCallback(networkCallback)
            }
            7 -> {
                val onOptionSelected = first as (Any?) -> Any?
                val itineraryPreference = second as ItineraryPreference
                // The preference is converted first and the result is handed to the callback; the
                // callback's return value is discarded.
                onOptionSelected.invoke(ItineraryPreferenceConverter.convert(itineraryPreference))
            }
            8 -> {
                val selectedTimeType = first as TimeType
                val dateTimeOption = second as p2.j1_2<TimeType?>
                dateTimeOption.value = selectedTimeType
            }
            9 -> {
                val onConsumeEvent = first as (Any?) -> Any?
                val itinerary = second as Itinerary
                // The itinerary is wrapped in a NavigateEvent and passed to the event consumer,
                // whose return value is ignored.
                onConsumeEvent.invoke(SearchEvent.NavigateEvent(itinerary))
            }
            else -> {
                val context = first as Context
                val showDialog = second as p2.j1_2<Boolean>
                // Every kind outside 0 to 9 lands here. The dialog flag is cleared before the
                // settings page opens, and the package name comes from the given context itself
                // rather than from a wrapper.
                showDialog.value = false
                val settingsIntent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.packageName, null)
                )
                context.startActivity(settingsIntent)
            }
        }
        // Reached by every kind except 3, 4 and 5, which return early.
        return Unit
    }
}
