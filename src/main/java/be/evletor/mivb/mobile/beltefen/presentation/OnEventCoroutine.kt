package be.evletor.mivb.mobile.beltefen.presentation

import be.evletor.mivb.mobile.beltefen.domain.model.Address
import be.evletor.mivb.mobile.beltefen.domain.model.Beltefen
import be.evletor.mivb.mobile.beltefen.domain.model.Type
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a block that turns the form state into a PERSO copy of beltefen and saves it, passing each
 * result to OnEventCollector.
 */
fun onEventCoroutine(
    beltefen: Beltefen,
    model: AddPersoCardViewModel,
): suspend CoroutineScope.() -> Unit = {
    var updatedBeltefen = beltefen.copy(
        type = Type.PERSO,
        /* header **/
        name = model.formState().name,
        dateOfBirth = model.formState().dateOfBirth,
        language = model.formState().language,
        /* end header **/

        /* Personal address**/
        address = Address(
            street = model.formState().street,
            number = model.formState().number,
            postCode = model.formState().postCode,
            locality = model.formState().cityFr,
            country = model.formState().postalFr,
            box = model.formState().box,
        ),
    )

    if (model.formState().hasBillingAddress) {
        // Set only when the form has a billing address; otherwise the copy keeps whatever billing
        // address beltefen already had.
        updatedBeltefen = updatedBeltefen.copy(
            billingAddress = Address(
                street = model.formState().billingStreet,
                number = model.formState().billingNumber,
                postCode = model.formState().billingPostCode,
                locality = model.formState().cityNl,
                country = model.formState().postalNl,
                box = model.formState().billingBox,
            )
        )
    }
    val save = model.saveBeltefenUseCase.beltefenRepository.save(updatedBeltefen)

    save.collect(
        OnEventCollector(
            model,
        )
    )
}
