package app.user.holder

import preference.AppPreferencesStore

/** The language the app is shown in, as its two-letter code (FR, NL, EN). */
class GetAppLanguage(val store: AppPreferencesStore) {
    operator fun invoke(): String = store.getApplicationLanguage()
}
