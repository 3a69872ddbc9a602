/*
 * Returns a block that picks the Dutch or French city and postal code from the form state by
 * isDutch, passes them to citiesUseCase.execute, and collects the returned flow with a
 * FetchCitiesCollector.
 */
package be.evletor.mivb.mobile.beltefen.presentation

import kotlinx.coroutines.CoroutineScope
import persocard.FetchCitiesCollector

fun fetchCitiesCoroutine(
    viewModel: AddPersoCardViewModel,
    isDutch: Boolean,
): suspend CoroutineScope.() -> Unit = {
    val name = if (isDutch)
        viewModel.formState().cityNl
    else
        viewModel.formState().cityFr

    val zip =
        if (isDutch) viewModel.formState().postalNl else viewModel.formState().postalFr
    val fetchCities = viewModel.citiesUseCase.execute(
        name,
        zip
    )
    fetchCities.collect(
        FetchCitiesCollector(
            viewModel,
            isDutch, 0
        )
    )
}
