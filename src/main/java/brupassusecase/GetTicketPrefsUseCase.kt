package brupassusecase

import preferences.UserPreferences

/** The wallet's own preferences (the traveller's "never ask again" choice for the names). */
class GetTicketPrefsUseCase(val preferences: UserPreferences)
