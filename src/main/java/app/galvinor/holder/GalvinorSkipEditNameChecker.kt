/*
 * Reads one stored boolean flag to decide whether the edit-name step is skipped.
 */
package app.galvinor.holder

import preference.AppPreferencesStore

class GalvinorSkipEditNameChecker(val sharedPreferencesUtil: AppPreferencesStore) {
    /**
     * Returns false when the key was never written.
     */
    fun shouldSkipEditName(): Boolean {
        return sharedPreferencesUtil.preferences.getBoolean(KEY_GALVINOR_SKIP_EDIT_NAME, false)
    }
    companion object {
        const val KEY_GALVINOR_SKIP_EDIT_NAME = "KEY_GALVINOR_SKIP_EDIT_NAME"
    }
}
