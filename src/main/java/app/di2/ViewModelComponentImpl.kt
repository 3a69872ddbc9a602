/*
 * Per-activity component. It fills MainActivity's injected fields from the app component, and it
 * gives Hilt the view-model class names plus a ViewModelComponentBuilder, so view models can be
 * made for this activity and its fragments. Shared objects come from appComponent's provider
 * fields, while preferences and screen helpers are built fresh on each call. Fragment components
 * are ScopedComponent instances built from the same app component, activityModule and this
 * component.
 */
package app.di2

import android.app.Activity
import com.google.common.collect.ImmutableMap
import dagger.internal.LazyClassKeyMap
import androidx.fragment.app.Fragment
import app.core.common.AppModule
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import viewmodels.ViewModelComponentBuilder
import app.core.common.ScreenController
import be.evletor.mivb.mobile.MainActivity
import preference.PreferenceSyncer

/**
 * appComponent supplies every shared binding. activityModule and this instance are passed
 * unchanged to each fragment's ScopedComponent.
 */
class ViewModelComponentImpl(
    val appComponent: AppComponentImpl,
    val activityModule: FeatureComponent,
    val activity: Activity
) : AppBaseActivity(
), HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
    val selfComponent: ViewModelComponentImpl = this

    /**
     * Each call builds a new ScreenController around the activity given at construction.
     */
    fun getActivityHelper(): ScreenController {
        return ScreenController(activity)
    }

    /** The @Inject fields of MainActivity; each call builds new instances. */
    override fun injectMainActivity(activity: MainActivity) {
        // userPreferences receives AppModule.provideUserRepository's result, built from
        // repositoryModule, the cached id-0 EmailApi and a fresh UserPreferences.
        activity.userPreferences = AppModule.provideUserRepository(
            appComponent.repositoryModule,
            appComponent.emailApiProvider.get(),
            appComponent.createUserPreferences(),
        )
        // Pairs a fresh UserPreferences with the cached id-4 PreferenceService, as
        // createPreferenceManager does.
        activity.preferencesRepositoryOld =
            PreferenceSyncer(appComponent.createUserPreferences(), appComponent.preferenceServiceProvider.get())
        // getActivityHelper wraps this component's activity field, not the MainActivity passed to
        // this method.
        activity.connectionStateMonitor = getActivityHelper()
    }

    // Keys are the class names of the view models that can be created for this activity.
    fun getViewModelFactoryMap(): Map<Class<*>, Boolean> = LazyClassKeyMap.of(viewModelNames())

    // Hilt's entry point for the view-model factories made from the activity (hiltViewModel in the screens).
    override fun getViewModelKeys(): Map<Class<*>, Boolean> = getViewModelFactoryMap()

    /**
     * Each call returns a new builder tied to this component.
     */
    override fun getViewModelComponentBuilder(): dagger.hilt.android.internal.builders.ViewModelComponentBuilder =
        ViewModelComponentBuilder(this)

    /** Hilt's view-model factory for this activity and its fragments. */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelFactoryMap(), ViewModelComponentBuilder(this))

    /** Builds the component of a fragment of this activity. */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        // The fragment is not stored, so every fragment gets a component built from the same three
        // inputs. Each build() creates a new ScopedComponent.
        override fun fragment(fragment: Fragment): FragmentComponentBuilder = this
        override fun build(): FragmentComponent = ScopedComponent(appComponent, activityModule, this@ViewModelComponentImpl)
    }

    companion object {
    /**
     * Maps the full class name of every view model this activity can create to true, and the map
     * is rebuilt on each call. LazyClassKeyMap lets lookups by Class match these names. Because
     * keys are full names, the two OnBoardingViewModel classes in different packages do not
     * collide, while a repeated name would make build() throw. The expected size, 54, equals the
     * number of entries.
     */
    fun viewModelNames(): ImmutableMap<String, Boolean> =
            ImmutableMap.builderWithExpectedSize<String, Boolean>(54)
                .put("be.evletor.mivb.mobile.favorite.AddFavoriteViewModel", true)
                .put("be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardModalViewModel", true)
                .put("be.evletor.mivb.mobile.favorite.AddStopFavoriteSelectionViewModel", true)
                .put("be.evletor.mivb.mobile.galvinor.presentation.AddTravellerViewModel", true)
                .put("be.evletor.mivb.mobile.stop.AllDeparturesFragmentViewModel", true)
                .put("be.evletor.mivb.mobile.galvinor.viewmodels.GalvinorNoAccountViewModel", true)
                .put("be.evletor.mivb.mobile.setting.presentation.ChangePasswordViewModel", true)
                .put("be.evletor.mivb.mobile.dashboard.DashboardFragmentViewModel", true)
                .put("be.evletor.mivb.mobile.dashboard.DefaultPanelViewModel", true)
                .put("be.evletor.mivb.mobile.galvinor.presentation.EditIdentityViewModel", true)
                .put("be.evletor.mivb.mobile.core.presentation.EmailConfirmationViewModel", true)
                .put("be.evletor.mivb.mobile.email_validation.presentation.EmailValidationViewModel", true)
                .put("be.evletor.mivb.mobile.favorite.FavoritesDetailsViewModel", true)
                .put("be.evletor.mivb.mobile.favorite.FavoritesViewModel", true)
                .put("be.evletor.mivb.mobile.search.FilteredSearchViewModel", true)
                .put("be.evletor.mivb.mobile.login.presentation.ForgotPasswordViewModel", true)
                .put("be.evletor.mivb.mobile.itinerary.presentation.ItineraryOptionsViewModel", true)
                .put("be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.ItinerarySearchViewModel", true)
                .put("be.evletor.mivb.mobile.line.LineDetailViewModel", true)
                .put("be.evletor.mivb.mobile.line.LineItemViewModel", true)
                .put("be.evletor.mivb.mobile.line.presentation.LinesViewModel", true)
                .put("be.evletor.mivb.mobile.login.presentation.LoginOptionsViewModel", true)
                .put("be.evletor.mivb.mobile.login.presentation.LoginViewModel", true)
                .put("be.evletor.mivb.mobile.common.MainViewModelOld", true)
                .put("be.evletor.mivb.mobile.core.MainViewModel", true)
                .put("be.evletor.mivb.mobile.dashboard.mapfilter.presentation.MapFilterViewModel", true)
                .put("be.evletor.mivb.mobile.beltefen.presentation.MyBeltefenCardsViewModel", true)
                .put("be.evletor.mivb.mobile.setting.presentation.MyProfileViewModel", true)
                .put("be.evletor.mivb.mobile.occupancy.OccupancyDialogFragmentViewModel", true)
                .put("be.evletor.mivb.mobile.onboarding.OnBoardingViewModel", true)
                .put("be.evletor.mivb.mobile.onboarding.presentation.OnBoardingViewModel", true)
                .put("be.evletor.mivb.mobile.galvinor.presentation.OperatorPickerViewModel", true)
                .put("be.evletor.mivb.mobile.multimodal.OtherOperatorsDeparturesViewModel", true)
                .put("be.evletor.mivb.mobile.multimodal.OtherOperatorsLineDetailViewModel", true)
                .put("be.evletor.mivb.mobile.setting.presentation.PermissionsViewModel", true)
                .put("be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionViewModel", true)
                .put("be.evletor.mivb.mobile.setting.PreferencesFragmentViewModel", true)
                .put("be.evletor.mivb.mobile.galvinor.viewmodels.PurchaseHistoryViewModel", true)
                .put("be.evletor.mivb.mobile.galvinor.viewmodels.PurchaseSummaryViewModel", true)
                .put("be.evletor.mivb.mobile.galvinor.viewmodels.PurchaseViewModel", true)
                .put("be.evletor.mivb.mobile.core.presentation.RationaleModalViewModel", true)
                .put("be.evletor.mivb.mobile.itinerary.presentation.searchplace.SearchPlaceViewModel", true)
                .put("be.evletor.mivb.mobile.setting.presentation.SettingsViewModel", true)
                .put("be.evletor.mivb.mobile.signup.presentation.SignupViewModel", true)
                .put("be.evletor.mivb.mobile.itinerary.StepOverviewViewModel", true)
                .put("be.evletor.mivb.mobile.stop.StopDetailViewModel", true)
                .put("be.evletor.mivb.mobile.stop.presentation.StopInfoViewModel", true)
                .put("be.evletor.mivb.mobile.stop.presentation.StopsViewModel", true)
                .put("be.evletor.mivb.mobile.galvinor.presentation.TicketDetailViewModel", true)
                .put("be.evletor.mivb.mobile.stop.TimetableViewModel", true)
                .put("be.evletor.mivb.mobile.stop.TimetablesStopSelectionFragmentViewModel", true)
                .put("be.evletor.mivb.mobile.itinerary.TransportStepFragmentViewModel", true)
                .put("be.evletor.mivb.mobile.core.presentation.UserViewModel", true)
                .put("be.evletor.mivb.mobile.galvinor.presentation.WalletViewModel", true)
                .build()
    }
}
