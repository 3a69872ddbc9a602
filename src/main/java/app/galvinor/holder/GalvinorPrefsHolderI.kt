/*
 * Carries one AppPreferencesStore reference as a public property, with no behaviour.
 */
package app.galvinor.holder

import preference.AppPreferencesStore

class GalvinorPrefsHolderI(val sharedPreferencesUtil: AppPreferencesStore)
