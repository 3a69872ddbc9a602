/*
 * Builds the app's view models on request: a Dagger Provider whose get() switches on an integer id
 * fixed at construction and returns a new instance of one of 54 view model classes, for ids 0 to
 * 53. Dependencies come from two sources. singletonImpl supplies app-wide providers. viewModelImpl
 * supplies per-view-model pieces such as the SavedStateHandle, and its parent supplies
 * repositories, APIs and preferences. Most branches pass dependencies through constructors; the
 * others construct the view model first and then set properties in an apply block, so those
 * properties exist only after the constructor and init blocks have run. Any other id ends in an
 * AssertionError that carries the id.
 */
package app.di2

import android.app.Application
import android.content.Context

import account.DeleteAccountUseCase
import account.GetUserUseCase
import account.IsLoggedInUseCase
import account.InitUserUseCase
import account.LogoutUseCase
import account.ObserveUserUseCase
import account.RefreshUserUseCase
import app.user.holder.GetAppLanguage
import account.ResetPasswordUseCase
import account.UpdateProfileUseCase

import app.core.common.AppModule

import be.evletor.mivb.mobile.galvinor.domain.use_case.GetInspectionData
import be.evletor.mivb.mobile.galvinor.domain.use_case.GetStibQrCode
import be.evletor.mivb.mobile.galvinor.domain.use_case.IsFreeTravelUseCase
import be.evletor.mivb.mobile.galvinor.presentation.AddTravellerViewModel
import be.evletor.mivb.mobile.galvinor.presentation.EditIdentityViewModel
import be.evletor.mivb.mobile.galvinor.presentation.OperatorPickerViewModel
import be.evletor.mivb.mobile.galvinor.presentation.TicketDetailViewModel
import be.evletor.mivb.mobile.galvinor.presentation.WalletViewModel
import be.evletor.mivb.mobile.galvinor.viewmodels.GalvinorNoAccountViewModel
import be.evletor.mivb.mobile.galvinor.viewmodels.PurchaseHistoryViewModel
import be.evletor.mivb.mobile.galvinor.viewmodels.PurchaseSummaryViewModel
import be.evletor.mivb.mobile.galvinor.viewmodels.PurchaseViewModel
import be.evletor.mivb.mobile.common.MainViewModelOld
import be.evletor.mivb.mobile.core.MainViewModel
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateEmail
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateFirstName
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidateLastName
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidatePasswordCase
import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidatePasswordLength
import be.evletor.mivb.mobile.core.presentation.EmailConfirmationViewModel
import be.evletor.mivb.mobile.core.presentation.RationaleModalViewModel
import be.evletor.mivb.mobile.core.presentation.UserViewModel
import be.evletor.mivb.mobile.dashboard.DashboardFragmentViewModel
import be.evletor.mivb.mobile.dashboard.DefaultPanelViewModel
import be.evletor.mivb.mobile.dashboard.mapfilter.presentation.MapFilterViewModel
import be.evletor.mivb.mobile.dashboard.mapfilter.usecases.GetMapFilterPreferencesUseCase
import be.evletor.mivb.mobile.disruption.presentation.DisruptionDelegateImpl
import be.evletor.mivb.mobile.email_validation.presentation.EmailValidationViewModel
import be.evletor.mivb.mobile.favorite.AddFavoriteViewModel
import be.evletor.mivb.mobile.favorite.AddStopFavoriteSelectionViewModel
import be.evletor.mivb.mobile.favorite.FavoritesDetailsViewModel
import be.evletor.mivb.mobile.favorite.FavoritesViewModel
import be.evletor.mivb.mobile.itinerary.StepOverviewViewModel
import be.evletor.mivb.mobile.itinerary.TransportStepFragmentViewModel
import be.evletor.mivb.mobile.itinerary.presentation.ItineraryOptionsViewModel
import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.ItinerarySearchViewModel
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionViewModel
import be.evletor.mivb.mobile.itinerary.presentation.searchplace.SearchPlaceViewModel
import be.evletor.mivb.mobile.itinerary.usecases.GetItinerariesUseCase
import be.evletor.mivb.mobile.line.LineDetailViewModel
import be.evletor.mivb.mobile.line.LineItemViewModel
import be.evletor.mivb.mobile.line.presentation.LinesViewModel
import be.evletor.mivb.mobile.login.presentation.ForgotPasswordViewModel
import be.evletor.mivb.mobile.login.presentation.LoginOptionsViewModel
import be.evletor.mivb.mobile.login.presentation.LoginViewModel
import be.evletor.mivb.mobile.beltefen.domain.use_case.BeltefenValidator
import be.evletor.mivb.mobile.beltefen.presentation.AddPersoCardModalViewModel
import be.evletor.mivb.mobile.beltefen.presentation.MyBeltefenCardsViewModel
import be.evletor.mivb.mobile.multimodal.OtherOperatorsDeparturesViewModel
import be.evletor.mivb.mobile.multimodal.OtherOperatorsLineDetailViewModel
import be.evletor.mivb.mobile.newsletter.domain.use_case.ShouldShowNewsLetterModalUseCase
import be.evletor.mivb.mobile.occupancy.OccupancyDialogFragmentViewModel
import be.evletor.mivb.mobile.onboarding.OnBoardingViewModel
import be.evletor.mivb.mobile.search.FilteredSearchViewModel
import be.evletor.mivb.mobile.setting.PreferencesFragmentViewModel
import be.evletor.mivb.mobile.setting.data.SettingsRepository
import be.evletor.mivb.mobile.setting.presentation.ChangePasswordViewModel
import be.evletor.mivb.mobile.setting.presentation.MyProfileViewModel
import be.evletor.mivb.mobile.setting.presentation.PermissionsViewModel
import be.evletor.mivb.mobile.setting.presentation.SettingsViewModel
import be.evletor.mivb.mobile.signup.presentation.SignupViewModel
import be.evletor.mivb.mobile.stop.AllDeparturesFragmentViewModel
import be.evletor.mivb.mobile.stop.StopDetailViewModel
import be.evletor.mivb.mobile.stop.TimetableViewModel
import be.evletor.mivb.mobile.stop.TimetablesStopSelectionFragmentViewModel
import be.evletor.mivb.mobile.stop.presentation.StopInfoViewModel
import be.evletor.mivb.mobile.stop.presentation.StopsViewModel

import brupassusecase.CreateOrderUseCase
import brupassusecase.GetOrderUseCase
import brupassusecase.GetProductsUseCase
import brupassusecase.GetPurchaseDetailUseCase
import brupassusecase.GetPurchaseHistoryUseCase
import brupassusecase.GetTicketPrefsUseCase
import brupassusecase.GetTicketUseCase
import brupassusecase.GetTicketsUseCase
import brupassusecase.GetTravellersUseCase
import brupassusecase.SaveOrderIdUseCase
import brupassusecase.GetTransactionIdUseCase
import brupassusecase.GetWalletUseCase
import brupassusecase.PayOrderUseCase
import brupassusecase.RefreshWalletUseCase
import brupassusecase.SkipEditNameChecker

import dagger.internal.Preconditions
import dagger.hilt.android.internal.Contexts

import dagger.internal.Provider

import app.line.api.LineCallApi

import app.disruptions.DisruptionsHolder

import domain.UserRepository

import usecase.GetItineraryOptions
import usecase.ItineraryOptionsStateMachine
import usecase.SaveItineraryPreferences

import linesusecase.GetAllLineTabIndexUseCase
import linesusecase.GetAllLinesUseCase
import linesusecase.GetFavoriteLinesUseCase
import linesusecase.GetNewsUseCase
import linesusecase.SaveAllLineTabIndexUseCase

import access.AccessHolder as MapFilterMapper

import app.map.filter.MapFilterPreferencesStore

import mobibusecase.DeleteBeltefen
import mobibusecase.GetMobibs
import mobibusecase.LinkCard
import mobibusecase.BeltefenUseCase
import mobibusecase.RenameBeltefen
import mobibusecase.UpdateBeltefen

import newsletter.NewsletterSettings

import be.evletor.mivb.mobile.core.domain.use_case.validation.ValidatePasswordDigit as PasswordCompositionRule
import validation.ValidatePassword as PasswordValidator

import profile.ChangePasswordUseCase
import app.profile.usecase.UserRepositoryAccess
import app.profile.usecase.UserRepositoryConsumer
import app.profile.usecase.ValidateMyProfileForm

import settingsapi.SettingsApi

import signup.SignupValidator
import signup.UserNameUseCase

import app.stop.StopMapper

import stopsusecase.GetFavoriteStops
import stopsusecase.GetNearbyStops

import timetable.TimetableRepository

import version.VersionChecker

/**
 * Dagger provider that builds the view model selected by [switchId].
 */
class ViewModelFactory(
    val singletonImpl: AppComponentImpl,
    val viewModelImpl: PerViewModelComponent,
    val switchId: Int
) : Provider<Any> {
    /**
     * Each call runs the chosen branch's provider and constructor calls again and returns a newly
     * constructed view model, so any reuse of instances is decided by the caller, not by this
     * class. The return type is Any, so any cast happens in the caller, and an id paired with the
     * wrong expected type is not detected here.
     */
    override fun get(): Any {
        // The when is used as a statement and every branch returns from inside its block. A new
        // branch that falls through without a return makes get() fail to compile rather than
        // return a default. Ids run without gaps from 0 to 53.
        when (switchId) {
            0 -> {
                // Contexts.getApplication resolves the Application from the context held by
                // singletonImpl.applicationWrapper; every branch that passes an Application gets
                // it this way.
                val application = Contexts.getApplication(singletonImpl.applicationWrapper.context)
                // The three properties are assigned inside apply, after the constructor has run,
                // so the view model's init blocks cannot see them yet. The assignments run in the
                // order written, and each right-hand side is evaluated only when its property is
                // set.
                return AddFavoriteViewModel(application).apply {
                    userSession = viewModelImpl.parent.createUserPreferences()
                    favoriteService = viewModelImpl.parent.favoriteApiProvider.get()
                    repository = viewModelImpl.provideLineRepository()
                }
            }
            // Arguments are named, so their order here need not match the constructor's parameter
            // order. Kotlin still evaluates them in the order written, so the two repository
            // lookups run before the tracker lookup.
            1 -> {
                // LinkCard and UpdateBeltefen each use the result of a separate get() call. Whether
                // they hold the same repository depends on that provider's scope.
                return AddPersoCardModalViewModel(
                    linkCard = LinkCard(viewModelImpl.parent.beltefenRepositoryProvider.get()),
                    updateBeltefen = UpdateBeltefen(viewModelImpl.parent.beltefenRepositoryProvider.get()),
                    analyticsTracker = singletonImpl.analyticsTrackerProvider.get()
                )
            }
            // The stop repository and the SavedStateHandle both come from the
            // PerViewModelComponent passed to this factory, so the view model sees that
            // component's state handle.
            2 -> {
                return AddStopFavoriteSelectionViewModel(
                    viewModelImpl.provideStopRepository(),
                    viewModelImpl.savedStateHandle
                )
            }
            3 -> {
                return AddTravellerViewModel(
                    analyticsTracker = singletonImpl.analyticsTrackerProvider.get()
                )
            }
            // The three arguments are positional, so their order must follow the
            // AllDeparturesFragmentViewModel constructor: Application, stop repository, then state
            // handle.
            4 -> {
                val application = Contexts.getApplication(singletonImpl.applicationWrapper.context)
                return AllDeparturesFragmentViewModel(
                    application,
                    viewModelImpl.provideStopRepository(),
                    viewModelImpl.savedStateHandle
                )
            }
            // Branches 5, 10, 11, 21 and 40 each build a view model from the analytics tracker
            // alone. Branch 34 looks similar but uses analyticsGatewayProvider instead.
            5 -> {
                return GalvinorNoAccountViewModel(
                    singletonImpl.analyticsTrackerProvider.get()
                )
            }
            6 -> {
                // The password validator is built from three rules: length, case and the rule
                // imported as PasswordCompositionRule. Branch 43 builds a PasswordValidator from
                // the same three rules by name, so keep the two in step if both screens are to
                // apply the same rules.
                val passwordValidator = PasswordValidator(
                    ValidatePasswordLength(),
                    ValidatePasswordCase(),
                    PasswordCompositionRule()
                )
                // create() on the Retrofit instance returned by the parent's createRetrofit()
                // produces an implementation of the SettingsApi interface; this call runs on every
                // get() for this id.
                val settingsApi = viewModelImpl.parent.createRetrofit().create(SettingsApi::class.java)
                // checkNotNullFromProvides throws a NullPointerException if settingsApi is null,
                // so construction stops here instead of inside SettingsRepository. The returned
                // reference is ignored because settingsApi is known to be non-null after the
                // check.
                Preconditions.checkNotNullFromProvides(settingsApi)
                // The API is wrapped twice, SettingsApi into SettingsRepository into
                // ChangePasswordUseCase, and besides the validator that use case is the view
                // model's only dependency.
                return ChangePasswordViewModel(
                    passwordValidator,
                    ChangePasswordUseCase(SettingsRepository(settingsApi))
                )
            }
            7 -> {
                val application = Contexts.getApplication(singletonImpl.applicationWrapper.context)
                // DashboardFragmentViewModel receives only the Application and the state handle in
                // its constructor; its data sources are set afterwards in apply.
                return DashboardFragmentViewModel(
                    application,
                    viewModelImpl.savedStateHandle
                ).apply {
                    // Only the assigned values are kept; the other calls still run their providers.
                    viewModelImpl.provideUserPreferences()
                    viewModelImpl.parent.userRepositoryProvider.get()
                    // stopSources is built from five inputs: the parent's repositoryModule, the
                    // stops info API, the old stops DAO from the app database, the parent's stops
                    // repository and a new StopMapper. Branch 12 builds detailsRepository from the
                    // same five inputs, so check a change to one against the other.
                    stopSources = AppModule.provideStopsSearch(
                        viewModelImpl.parent.repositoryModule,
                        viewModelImpl.parent.stopsInfoApiProvider.get(),
                        viewModelImpl.appDatabase().stopsDaoOld(),
                        viewModelImpl.parent.createStopsRepository(),
                        StopMapper()
                    )
                    viewModelImpl.provideFavoritesRepository()
                    DisruptionsHolder(viewModelImpl.parent.lineCallApiProvider.get())
                    viewModelImpl.provideLineRepository()
                    // An exception from any earlier call inside apply propagates out of get(). The
                    // partly configured view model is then discarded, and multiModalHolder and
                    // preferenceSyncer are never set.
                    multiModalHolder = viewModelImpl.provideMultiModalRepository()
                    preferenceSyncer = viewModelImpl.providePreferenceRepository()
                }
            }
            8 -> {
                val application = Contexts.getApplication(singletonImpl.applicationWrapper.context)
                // DefaultPanelViewModel takes its favorite, disruption and stop repositories and
                // the tracker straight from singletonImpl providers, not through
                // viewModelImpl.parent, which branches 20 and 47 use for the disruption
                // repository.
                return DefaultPanelViewModel(
                    application,
                    singletonImpl.favoriteRepositoryProvider.get(),
                    singletonImpl.disruptionRepositoryProvider.get(),
                    singletonImpl.stopRepositoryProvider.get(),
                    singletonImpl.analyticsTrackerProvider.get()
                )
            }
            9 -> {
                // Both validators are constructed fresh with no arguments and no repository is
                // involved. Branches 27 and 43 create their own ValidateFirstName and
                // ValidateLastName instances the same way.
                return EditIdentityViewModel(
                    firstNameValidator = ValidateFirstName(),
                    lastNameValidator = ValidateLastName()
                )
            }
            10 -> {
                return EmailConfirmationViewModel(
                    singletonImpl.analyticsTrackerProvider.get()
                )
            }
            11 -> {
                return EmailValidationViewModel(
                    singletonImpl.analyticsTrackerProvider.get()
                )
            }
            12 -> {
                val application = Contexts.getApplication(singletonImpl.applicationWrapper.context)
                return FavoritesDetailsViewModel(application).apply {
                    // detailsRepository is assigned after construction, so
                    // FavoritesDetailsViewModel cannot use it from its constructor or init blocks.
                    detailsRepository = AppModule.provideStopsSearch(
                        viewModelImpl.parent.repositoryModule,
                        viewModelImpl.parent.stopsInfoApiProvider.get(),
                        viewModelImpl.appDatabase().stopsDaoOld(),
                        viewModelImpl.parent.createStopsRepository(),
                        StopMapper()
                    )
                }
            }
            13 -> {
                val application = Contexts.getApplication(singletonImpl.applicationWrapper.context)
                // The named arguments mix sources: the tracker and favorites repository come from
                // singletonImpl, while userRepository receives
                // viewModelImpl.provideUserPreferences(), the call that fills userPreferences
                // properties in branches 23, 29, 36 and 44.
                return FavoritesViewModel(
                    application = application,
                    analyticsTracker = singletonImpl.analyticsTrackerProvider.get(),
                    favoritesRepository = singletonImpl.favoriteRepositoryProvider.get(),
                    userRepository = viewModelImpl.provideUserPreferences()
                )
            }
            14 -> {
                val application = Contexts.getApplication(singletonImpl.applicationWrapper.context)
                // Both properties are filled from viewModelImpl: repository with the line
                // repository and lineFavouriteHandler with the favorites repository.
                return FilteredSearchViewModel(application).apply {
                    repository = viewModelImpl.provideLineRepository()
                    lineFavouriteHandler = viewModelImpl.provideFavoritesRepository()
                }
            }
            15 -> {
                // ResetPasswordUseCase takes the parent's user repository and the parent's user
                // preferences, in that order. The email validator is passed to the view model
                // separately from the use case.
                return ForgotPasswordViewModel(
                    validateEmail = ValidateEmail(),
                    resetPassword = ResetPasswordUseCase(
                        viewModelImpl.parent.userRepositoryProvider.get(),
                        viewModelImpl.parent.createUserPreferences()
                    )
                )
            }
            16 -> {
                // The save and get use cases each wrap the result of their own
                // itineraryRepositoryProvider.get() call. ItineraryOptionsStateMachine is created
                // with no arguments, so each view model from this branch gets a state machine of
                // its own.
                return ItineraryOptionsViewModel(
                    saveItineraryPreferences = SaveItineraryPreferences(viewModelImpl.parent.itineraryRepositoryProvider.get()),
                    getItineraryOptions = GetItineraryOptions(viewModelImpl.parent.itineraryRepositoryProvider.get()),
                    stateMachine = ItineraryOptionsStateMachine(),
                    analyticsTracker = singletonImpl.analyticsTrackerProvider.get()
                )
            }
            17 -> {
                // The preferences repository is looked up twice, from two sources. The one passed
                // to GetItinerariesUseCase comes from viewModelImpl.parent and the view model's
                // own comes from singletonImpl. The itinerary repository comes from viewModelImpl.
                return ItinerarySearchViewModel(
                    getItinerariesUseCase = GetItinerariesUseCase(
                        preferencesRepository = viewModelImpl.parent.preferencesRepositoryProvider.get(),
                        itineraryRepository = viewModelImpl.provideItineraryRepository()
                    ),
                    preferencesRepository = singletonImpl.preferencesRepositoryProvider.get()
                )
            }
            18 -> {
                val application = Contexts.getApplication(singletonImpl.applicationWrapper.context)
                // The line repository here comes from singletonImpl.createLineRepository(),
                // whereas branches 28 and 51 call createLineRepository() on viewModelImpl.parent.
                return LineDetailViewModel(
                    application,
                    singletonImpl.createLineRepository(),
                    viewModelImpl.provideFavoritesRepository()
                )
            }
            19 -> {
                val application = Contexts.getApplication(singletonImpl.applicationWrapper.context)
                // LineItemViewModel needs nothing but the Application, so this branch makes no
                // provider calls besides resolving it.
                return LineItemViewModel(application)
            }
            20 -> {
                // LinesViewModel takes seven positional arguments, so their order must follow its
                // constructor. Five line use cases, each wrapping its own lineRepositoryProvider
                // lookup, surround the tracker in fourth place, and the disruption delegate comes
                // last.
                return LinesViewModel(
                    GetFavoriteLinesUseCase(viewModelImpl.parent.lineRepositoryProvider.get()),
                    GetAllLinesUseCase(viewModelImpl.parent.lineRepositoryProvider.get()),
                    GetNewsUseCase(viewModelImpl.parent.lineRepositoryProvider.get()),
                    singletonImpl.analyticsTrackerProvider.get(),
                    GetAllLineTabIndexUseCase(viewModelImpl.parent.lineRepositoryProvider.get()),
                    SaveAllLineTabIndexUseCase(viewModelImpl.parent.lineRepositoryProvider.get()),
                    DisruptionDelegateImpl(viewModelImpl.parent.disruptionRepositoryProvider.get())
                )
            }
            21 -> {
                return LoginOptionsViewModel(
                    singletonImpl.analyticsTrackerProvider.get()
                )
            }
            22 -> {
                // userPreferences comes from singletonImpl.createUserPreferences() here, while
                // branches such as 15 call createUserPreferences() on the parent.
                return LoginViewModel(
                    validateEmail = ValidateEmail(),
                    analyticsTracker = singletonImpl.analyticsTrackerProvider.get(),
                    userPreferences = singletonImpl.createUserPreferences()
                )
            }
            23 -> {
                val application = Contexts.getApplication(singletonImpl.applicationWrapper.context)
                return MainViewModelOld(application).apply {
                    // The context is read from the parent's applicationWrapper, not from
                    // singletonImpl as the Application above is, and it is checked for null before
                    // VersionChecker receives it.
                    val context: Context = viewModelImpl.parent.applicationWrapper.context
                    Preconditions.checkNotNullFromProvides(context)
                    versionChecker = VersionChecker(
                        context,
                        viewModelImpl.parent.systemInfoApiProvider.get()
                    )
                    // userPreferences and favoritesPreferences each receive the result of a separate
                    // provideUserPreferences() call.
                    userPreferences = viewModelImpl.provideUserPreferences()
                    favoritesPreferences = viewModelImpl.provideUserPreferences()
                    // favoritesRepository and favoriteRepository are two different properties: the
                    // first takes viewModelImpl.provideFavoritesRepository() and the second the
                    // parent's favoriteRepositoryProvider.
                    favoritesRepository = viewModelImpl.provideFavoritesRepository()
                    favoriteRepository = viewModelImpl.parent.favoriteRepositoryProvider.get()
                    // settingsRepository is filled from providePreferenceRepository(), the same
                    // source that branches 7, 36 and 46 use for their preference dependency.
                    settingsRepository = viewModelImpl.providePreferenceRepository()
                }
            }
            24 -> {
                // Two separate get() calls fill userRepository and initUserRepository: one goes to
                // MainViewModel and the other into InitUserUseCase. Whether they are the same
                // object depends on that provider's scope.
                val userRepository = singletonImpl.userRepositoryProvider.get()
                val initUserRepository = singletonImpl.userRepositoryProvider.get()
                val context: Context = singletonImpl.applicationWrapper.context
                // If the context is null, the check throws before InitUserUseCase or MainViewModel
                // is constructed, so no half-built view model escapes.
                Preconditions.checkNotNullFromProvides(context)
                return MainViewModel(
                    userRepository,
                    InitUserUseCase(initUserRepository, context)
                )
            }
            25 -> {
                val application = Contexts.getApplication(singletonImpl.applicationWrapper.context)
                // GetMapFilterPreferencesUseCase and MapFilterPreferencesStore each get their own
                // MapFilterMapper and their own preferencesRepositoryProvider lookup.
                val getMapFilterUseCase = GetMapFilterPreferencesUseCase(
                    viewModelImpl.parent.preferencesRepositoryProvider.get(),
                    MapFilterMapper(),
                    viewModelImpl.parent.createUserPreferences()
                )
                // Unlike the use case above, which also takes the parent's user preferences, the
                // store is built from the preferences repository and a mapper only.
                val mapFilterPreferencesStore = MapFilterPreferencesStore(
                    viewModelImpl.parent.preferencesRepositoryProvider.get(),
                    MapFilterMapper()
                )
                // MapFilterViewModel takes the Application, the use case and the store
                // positionally, in that order.
                return MapFilterViewModel(
                    application,
                    getMapFilterUseCase,
                    mapFilterPreferencesStore
                )
            }
            // The arguments are, in order, a new BeltefenValidator, the BeltefenUseCase bundle,
            // GetAppLanguage built on the parent's user preferences, and the analytics tracker.
            26 -> {
                // BeltefenUseCase bundles five operations, each on its own repository lookup. Its
                // LinkCard and UpdateBeltefen are built the same way as in branch 1.
                return MyBeltefenCardsViewModel(
                    BeltefenValidator(),
                    BeltefenUseCase(
                        GetMobibs(viewModelImpl.parent.beltefenRepositoryProvider.get()),
                        RenameBeltefen(viewModelImpl.parent.beltefenRepositoryProvider.get()),
                        DeleteBeltefen(viewModelImpl.parent.beltefenRepositoryProvider.get()),
                        LinkCard(viewModelImpl.parent.beltefenRepositoryProvider.get()),
                        UpdateBeltefen(viewModelImpl.parent.beltefenRepositoryProvider.get())
                    ),
                    GetAppLanguage(viewModelImpl.parent.createUserPreferences()),
                    singletonImpl.analyticsTrackerProvider.get()
                )
            }
            27 -> {
                // ValidateMyProfileForm receives its email validator as a positional third
                // argument after two named ones, which Kotlin accepts only while it stays in that
                // position. The four user operations, getUser, updateProfile, updateEmail and
                // logIn, each wrap a separate userRepositoryProvider lookup.
                return MyProfileViewModel(
                    validateMyProfileForm = ValidateMyProfileForm(
                        validateFirstName = ValidateFirstName(),
                        validateLastName = ValidateLastName(),
                        ValidateEmail()
                    ),
                    getUser = GetUserUseCase(viewModelImpl.parent.userRepositoryProvider.get()),
                    updateProfile = UpdateProfileUseCase(viewModelImpl.parent.userRepositoryProvider.get()),
                    updateEmail = UserRepositoryConsumer(viewModelImpl.parent.userRepositoryProvider.get()),
                    logIn = UserRepositoryAccess(viewModelImpl.parent.userRepositoryProvider.get()),
                    analyticsTracker = singletonImpl.analyticsTrackerProvider.get()
                )
            }
            28 -> {
                // The Application is resolved inside the constructor call instead of into a local.
                // linesRepository is set afterwards from the parent's createLineRepository().
                return OccupancyDialogFragmentViewModel(
                    Contexts.getApplication(singletonImpl.applicationWrapper.context)
                ).apply {
                    linesRepository = viewModelImpl.parent.createLineRepository()
                }
            }
            29 -> {
                val application = Contexts.getApplication(singletonImpl.applicationWrapper.context)
                // This is the OnBoardingViewModel imported from the onboarding package. Branch 30
                // builds a different class with the same simple name from onboarding.presentation
                // and writes its name out in full to avoid the clash.
                return OnBoardingViewModel(application).apply {
                    userPreferences = viewModelImpl.provideUserPreferences()
                }
            }
            30 -> {
                // The presentation-package OnBoardingViewModel takes no Application; it gets the
                // tracker and the user repository from singletonImpl.
                return be.evletor.mivb.mobile.onboarding.presentation.OnBoardingViewModel(
                    analyticsTracker = singletonImpl.analyticsTrackerProvider.get(),
                    userRepository = singletonImpl.userRepositoryProvider.get()
                )
            }
            31 -> {
                // IsFreeTravelUseCase is built on the parent's createGalvinorRepository(), as in
                // branches 39 and 48, not on galvinorRepositoryProvider.
                return OperatorPickerViewModel(
                    IsFreeTravelUseCase(
                        viewModelImpl.parent.createGalvinorRepository()
                    )
                )
            }
            32 -> {
                val application = Contexts.getApplication(singletonImpl.applicationWrapper.context)
                // repository is set after construction from
                // viewModelImpl.provideMultiModalRepository(). Branch 33 builds
                // OtherOperatorsLineDetailViewModel the same way.
                return OtherOperatorsDeparturesViewModel(application).apply {
                    repository = viewModelImpl.provideMultiModalRepository()
                }
            }
            33 -> {
                val application = Contexts.getApplication(singletonImpl.applicationWrapper.context)
                return OtherOperatorsLineDetailViewModel(application).apply {
                    repository = viewModelImpl.provideMultiModalRepository()
                }
            }
            34 -> {
                // This branch uses analyticsGatewayProvider rather than the
                // analyticsTrackerProvider used by the other tracker-only branches.
                return PermissionsViewModel(
                    singletonImpl.analyticsGatewayProvider.get()
                )
            }
            35 -> {
                // The itinerary repository comes from viewModelImpl.provideItineraryRepository(),
                // the source also used in branches 17, 41 and 44.
                return PlaceSelectionViewModel(
                    viewModelImpl.provideItineraryRepository()
                )
            }
            36 -> {
                val application = Contexts.getApplication(singletonImpl.applicationWrapper.context)
                // The preference repository goes in through the constructor, while userPreferences
                // and favoritesRepository are set in apply, so only the first is available during
                // construction.
                return PreferencesFragmentViewModel(
                    application,
                    viewModelImpl.providePreferenceRepository()
                ).apply {
                    userPreferences = viewModelImpl.provideUserPreferences()
                    favoritesRepository = viewModelImpl.provideFavoritesRepository()
                }
            }
            37 -> {
                // The history and detail use cases each wrap their own galvinorRepositoryProvider
                // lookup.
                return PurchaseHistoryViewModel(
                    GetPurchaseHistoryUseCase(viewModelImpl.parent.galvinorRepositoryProvider.get()),
                    GetPurchaseDetailUseCase(viewModelImpl.parent.galvinorRepositoryProvider.get())
                )
            }
            38 -> {
                // PurchaseSummaryViewModel takes six positional arguments, so their order must
                // follow its constructor. Two use cases sit over separate createUserPreferences()
                // calls on the parent and three order use cases over separate galvinor repository
                // lookups, followed by the batch logger.
                return PurchaseSummaryViewModel(
                    SaveOrderIdUseCase(
                        viewModelImpl.parent.createUserPreferences()
                    ),
                    GetTransactionIdUseCase(
                        viewModelImpl.parent.createUserPreferences()
                    ),
                    CreateOrderUseCase(viewModelImpl.parent.galvinorRepositoryProvider.get()),
                    GetOrderUseCase(viewModelImpl.parent.galvinorRepositoryProvider.get()),
                    PayOrderUseCase(viewModelImpl.parent.galvinorRepositoryProvider.get()),
                    singletonImpl.batchLoggerProvider.get()
                )
            }
            39 -> {
                // IsFreeTravelUseCase uses createGalvinorRepository() while the products and
                // travellers use cases use the provider. The user preferences come from
                // singletonImpl, not from the parent as in branch 38.
                return PurchaseViewModel(
                    GetProductsUseCase(viewModelImpl.parent.galvinorRepositoryProvider.get()),
                    GetTravellersUseCase(viewModelImpl.parent.galvinorRepositoryProvider.get()),
                    IsFreeTravelUseCase(viewModelImpl.parent.createGalvinorRepository()),
                    singletonImpl.batchLoggerProvider.get(),
                    singletonImpl.createUserPreferences()
                )
            }
            40 -> {
                return RationaleModalViewModel(singletonImpl.analyticsTrackerProvider.get())
            }
            41 -> {
                // The itinerary repository comes from viewModelImpl and the favorites repository
                // from the singletonImpl provider.
                return SearchPlaceViewModel(
                    itineraryRepository = viewModelImpl.provideItineraryRepository(),
                    favoritesRepository = singletonImpl.favoriteRepositoryProvider.get()
                )
            }
            42 -> {
                // SettingsViewModel receives the tracker first and the component's
                // SavedStateHandle second.
                return SettingsViewModel(
                    singletonImpl.analyticsTrackerProvider.get(),
                    viewModelImpl.savedStateHandle
                )
            }
            43 -> {
                // SignupValidator checks first name, last name, email and password. The password
                // rules are passed by name as length, case and digit, with digit bound to the
                // class imported as PasswordCompositionRule; branch 6 passes the same three rules
                // positionally.
                return SignupViewModel(
                    signupValidator = SignupValidator(
                        validateFirstName = ValidateFirstName(),
                        validateLastName = ValidateLastName(),
                        validateEmail = ValidateEmail(),
                        validatePassword = PasswordValidator(
                            length = ValidatePasswordLength(),
                            case = ValidatePasswordCase(),
                            digit = PasswordCompositionRule()
                        )
                    ),
                    savedStateHandle = viewModelImpl.savedStateHandle
                )
            }
            44 -> {
                val application = Contexts.getApplication(singletonImpl.applicationWrapper.context)
                // The three properties come from three sources: userPreferences and
                // itineraryRepository from viewModelImpl, and itineraryService from the parent's
                // longTimeoutApiProvider.
                return StepOverviewViewModel(application).apply {
                    userPreferences = viewModelImpl.provideUserPreferences()
                    itineraryRepository = viewModelImpl.provideItineraryRepository()
                    itineraryService = viewModelImpl.parent.longTimeoutApiProvider.get()
                }
            }
            45 -> {
                // DisruptionsHolder is built the same way as in branch 7, from the disruptions
                // service, a LineCallApi.
                return StopDetailViewModel(
                    disruptionsRepositoryOld = DisruptionsHolder(viewModelImpl.parent.lineCallApiProvider.get())
                )
            }
            46 -> {
                // Here the state handle is the first positional argument, unlike branches 2, 4 and
                // 50, where it comes last.
                return StopInfoViewModel(
                    viewModelImpl.savedStateHandle,
                    viewModelImpl.provideStopRepository(),
                    viewModelImpl.providePreferenceRepository()
                )
            }
            47 -> {
                // getFavoriteStops and getNearbyStops each wrap a separate stopsRepositoryProvider
                // lookup. The location tracker and analytics tracker come from singletonImpl, and
                // the disruption delegate is built as in branch 20.
                return StopsViewModel(
                    locationTracker = singletonImpl.locationTrackerProvider.get(),
                    getFavoriteStops = GetFavoriteStops(
                        viewModelImpl.parent.stopsRepositoryProvider.get()
                    ),
                    getNearbyStops = GetNearbyStops(
                        viewModelImpl.parent.stopsRepositoryProvider.get()
                    ),
                    analyticsTracker = singletonImpl.analyticsTrackerProvider.get(),
                    disruptionDelegateImpl = DisruptionDelegateImpl(viewModelImpl.parent.disruptionRepositoryProvider.get())
                )
            }
            // TicketDetailViewModel makes four galvinorRepositoryProvider lookups, for tickets, a
            // single ticket, inspection data and the QR code, plus one createGalvinorRepository()
            // call for IsFreeTravelUseCase.
            48 -> {
                // TicketDetailViewModel and WalletViewModel in branch 53 are built with the same
                // name checker, ticket prefs, tickets use case and activateTicket from
                // buildActivateTicket. Build these the same way in both places.
                return TicketDetailViewModel(
                    savedStateHandle = viewModelImpl.savedStateHandle,
                    analyticsTracker = singletonImpl.analyticsTrackerProvider.get(),
                    skipEditNameChecker = SkipEditNameChecker(viewModelImpl.parent.createUserPreferences()),
                    getTicketPrefsUseCase = GetTicketPrefsUseCase(viewModelImpl.parent.createUserPreferences()),
                    getTicketsUseCase = GetTicketsUseCase(
                        viewModelImpl.parent.galvinorRepositoryProvider.get()
                    ),
                    activateTicket = viewModelImpl.buildActivateTicket(),
                    getTicketUseCase = GetTicketUseCase(
                        viewModelImpl.parent.galvinorRepositoryProvider.get()
                    ),
                    getInspectionData = GetInspectionData(
                        viewModelImpl.parent.galvinorRepositoryProvider.get()
                    ),
                    getStibQrCode = GetStibQrCode(
                        viewModelImpl.parent.galvinorRepositoryProvider.get()
                    ),
                    isFreeTravelUseCase = IsFreeTravelUseCase(viewModelImpl.parent.createGalvinorRepository())
                )
            }
            49 -> {
                val application = Contexts.getApplication(singletonImpl.applicationWrapper.context)
                val api = viewModelImpl.parent.stopsTimesApiProvider.get()
                // TimetableRepository is constructed here from the stops times API instead of
                // being taken from viewModelImpl, so each TimetableViewModel built by this factory
                // gets its own repository instance.
                val repository = TimetableRepository(api)
                return TimetableViewModel(application, repository)
            }
            50 -> {
                val application = Contexts.getApplication(singletonImpl.applicationWrapper.context)
                // The constructor order is the Application, the stop repository, then the state
                // handle, matching branches 2 and 4.
                return TimetablesStopSelectionFragmentViewModel(
                    application,
                    viewModelImpl.provideStopRepository(),
                    viewModelImpl.savedStateHandle
                )
            }
            51 -> {
                val application = Contexts.getApplication(singletonImpl.applicationWrapper.context)

                return TransportStepFragmentViewModel(
                    application,
                    viewModelImpl.savedStateHandle
                ).apply {
                    // routeRepository comes from the parent's createLineRepository(), as
                    // linesRepository does in branch 28; favoritesRepository comes from
                    // viewModelImpl.
                    routeRepository = viewModelImpl.parent.createLineRepository()
                    favoritesRepository = viewModelImpl.provideFavoritesRepository()
                }
            }
            52 -> {
                // UserViewModel takes twelve positional arguments. The singletonImpl user
                // repository and tracker come first, then nine objects that each wrap their own
                // lookup of the parent's userRepositoryProvider, and the singletonImpl user
                // preferences come last.
                return UserViewModel(
                    singletonImpl.userRepositoryProvider.get(),
                    singletonImpl.analyticsTrackerProvider.get(),
                    GetUserUseCase(viewModelImpl.parent.userRepositoryProvider.get()),
                    LogoutUseCase(viewModelImpl.parent.userRepositoryProvider.get()),
                    RefreshUserUseCase(viewModelImpl.parent.userRepositoryProvider.get()),
                    UserNameUseCase(viewModelImpl.parent.userRepositoryProvider.get()),
                    DeleteAccountUseCase(viewModelImpl.parent.userRepositoryProvider.get()),
                    ObserveUserUseCase(viewModelImpl.parent.userRepositoryProvider.get()),
                    NewsletterSettings(viewModelImpl.parent.userRepositoryProvider.get()),
                    ShouldShowNewsLetterModalUseCase(viewModelImpl.parent.userRepositoryProvider.get()),
                    IsLoggedInUseCase(viewModelImpl.parent.userRepositoryProvider.get()),
                    singletonImpl.createUserPreferences()
                )
            }
            53 -> {
                // Beyond the inputs it shares with branch 48, WalletViewModel adds
                // GetWalletUseCase and RefreshWalletUseCase, each on its own galvinor repository
                // lookup.
                return WalletViewModel(
                    analyticsTracker = singletonImpl.analyticsTrackerProvider.get(),
                    savedStateHandle = viewModelImpl.savedStateHandle,
                    getWalletUseCase = GetWalletUseCase(
                        viewModelImpl.parent.galvinorRepositoryProvider.get()
                    ),
                    skipEditNameChecker = SkipEditNameChecker(viewModelImpl.parent.createUserPreferences()),
                    getTicketPrefsUseCase = GetTicketPrefsUseCase(viewModelImpl.parent.createUserPreferences()),
                    getTicketsUseCase = GetTicketsUseCase(
                        viewModelImpl.parent.galvinorRepositoryProvider.get()
                    ),
                    activateTicket = viewModelImpl.buildActivateTicket(),
                    refreshWalletUseCase = RefreshWalletUseCase(
                        viewModelImpl.parent.galvinorRepositoryProvider.get()
                    )
                )
            }
            else -> throw AssertionError(switchId)
        }
    }
}
