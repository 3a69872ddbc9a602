package brupassusecase

import preferences.UserPreferences

/** The user's stored purchase data; the summary reads the payment transaction id through it. */
class GetTransactionIdUseCase(val preferences: UserPreferences)
