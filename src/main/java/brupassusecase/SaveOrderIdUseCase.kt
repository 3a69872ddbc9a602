package brupassusecase

import preferences.UserPreferences

/** The user's stored purchase data; the summary clears the order id through it when a payment is cancelled. */
class SaveOrderIdUseCase(val preferences: UserPreferences)
