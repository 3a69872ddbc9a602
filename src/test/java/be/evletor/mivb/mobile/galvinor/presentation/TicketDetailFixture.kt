/*
 * Builds test doubles for the ticket detail screen. sdkAnswering turns pairs of method names and
 * lambdas into a GalvinorRepository dynamic proxy. ticketDetailViewModel then wires a
 * TicketDetailViewModel whose use cases all sit on that proxy. Calls are matched by method name
 * alone, so arguments are ignored and overloads share one answer. The lambda runs on every call,
 * so each call gets a value built fresh.
 */
package be.evletor.mivb.mobile.galvinor.presentation

import analytics.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.account.user.AnalyticsEvent
import app.galvinor.holder.GalvinorRepositoryHolderP
import be.evletor.mivb.mobile.galvinor.domain.use_case.ActivateTicket
import be.evletor.mivb.mobile.galvinor.domain.use_case.EncryptUserNames
import be.evletor.mivb.mobile.galvinor.domain.use_case.GetInspectionData
import be.evletor.mivb.mobile.galvinor.domain.use_case.GetStibQrCode
import be.evletor.mivb.mobile.galvinor.domain.use_case.IsFreeTravelUseCase
import brupassusecase.GetTicketPrefsUseCase
import brupassusecase.GetTicketUseCase
import brupassusecase.GetTicketsUseCase
import brupassusecase.SkipEditNameChecker
import domain.UserRepository
import galvinor.GalvinorRepository
import java.lang.reflect.Proxy
import preference.AppPreferencesStore

/** Test helper: the SDK repository answering its calls by method name (any other call fails). */
fun sdkAnswering(vararg answers: Pair<String, () -> Any>): GalvinorRepository {
    // If a name is given twice, toMap keeps the last answer.
    val byName = answers.toMap()
    // Java proxies also send toString, equals and hashCode through this handler. Any method with
    // no answer throws IllegalStateException carrying its name, which shows the test which SDK
    // call the double was not given.
    return Proxy.newProxyInstance(GalvinorRepository::class.java.classLoader, arrayOf(GalvinorRepository::class.java)) { _, method, _ ->
        (byName[method.name] ?: error(method.name))()
    } as GalvinorRepository
}

/** Test helper: a ticket's detail view model on [sdk], opened with the wallet's arguments. */
fun ticketDetailViewModel(serialNumber: String, provider: String, sdk: GalvinorRepository): TicketDetailViewModel {
    val context = ApplicationProvider.getApplicationContext<Context>()
    // Preferences come from a private SharedPreferences file named test in the Robolectric
    // application context.
    val prefs = AppPreferencesStore(context, context.getSharedPreferences("test", Context.MODE_PRIVATE))
    // The user repository answers nothing: any call on it throws with the method's name.
    val users = Proxy.newProxyInstance(UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)) { _, m, _ -> error(m.name) } as UserRepository
    // The SavedStateHandle carries serialNumber and provider the way the wallet passes them.
    return TicketDetailViewModel(
        SavedStateHandle(mapOf("serialNumber" to serialNumber, "provider" to provider)),
        object : AnalyticsTracker { override fun track(event: AnalyticsEvent) = Unit },
        SkipEditNameChecker(prefs), GetTicketPrefsUseCase(prefs), GetTicketsUseCase(sdk),
        ActivateTicket(EncryptUserNames(users, sdk), GalvinorRepositoryHolderP(sdk)),
        GetTicketUseCase(sdk), GetInspectionData(sdk), GetStibQrCode(sdk), IsFreeTravelUseCase(sdk)
    )
}
