/*
 * Looks up and stores add-on keys per network id in a SavedAddOnKeys list that is read from and
 * written back to AppPreferences. Lookup searches the list it is called on, while saving reads the
 * stored list, drops every entry for the network, appends the new key and writes the list back.
 * Exceptions are reported to CrashReportHelper instead of being thrown.
 */
package eu.zensarel.ticketingandroidlibrary.addonkeys

import eu.zensarel.ticketingandroidlibrary.addons.common.apicalls.domain.entities.AddOnKey
import eu.zensarel.ticketingandroidlibrary.utils.CrashReportHelper
import eu.zensarel.ticketingandroidlibrary.utils.writeLog

/**
 * Returns the key of the first entry whose networkId matches, or null if none matches or the
 * search throws.
 */
fun SavedAddOnKeys.findAddOnKey(networkId: Int): AddOnKey? {
    try {
        writeLog("DÉMARRAGE DE LA MÉTHODE getAddOnKeyFor POUR LE NETWORK ID $networkId avec ${savedAddOnKeys.size} networks sauvegardés")
    } catch (exception: Exception) {
        // A failed start log does not stop the lookup; null is returned early only if reporting
        // that failure also throws.
        try {
            CrashReportHelper.logException(exception = exception)
        } catch (exception: Exception) {
            CrashReportHelper.logException(exception = exception)
            return null
        }
    }

    try {
        return savedAddOnKeys.find {
            it.networkId == networkId
        }?.addOnKey?.also {
            writeLog("PRÉSENCE D'UNE CLÉ POUR LE NETWORK ID $networkId")
        }
    } catch (exception: Exception) {
        CrashReportHelper.logException(exception = exception)
    }

    return null
}

/**
 * Example: with keys stored for networks 1 and 2, saving for 2 leaves [key for 1, new key for 2].
 */
fun saveAddOnKey(addOnKey: AddOnKey, networkId: Int) {
    try {
        writeLog("DÉMARRAGE DE LA MÉTHODE onApplicationAskedFor FOR NETWORK ID $networkId")

        val currentProperties = AppPreferences.getInstance().getAddOnKeysForNetworks()

        writeLog("RÉCUPÉRATION DES CLÉS ENREGISTRÉES DANS LES PREFÉRENCES ${currentProperties.savedAddOnKeys.size}")

        val networkAddOnKey = NetworkAddOnKey(addOnKey, networkId)

        // Drop any key already stored for this network before adding the new one
        currentProperties.savedAddOnKeys.filter {
            it.networkId != networkId
        }.toMutableList().let {
            // Replaces the list with a new ArrayList of the kept entries so the add below goes
            // into that list.
            currentProperties.savedAddOnKeys = ArrayList(it)

            writeLog("FILTRAGE DES CLÉS ENREGISTRÉES DANS LES PREFÉRENCES ${currentProperties.savedAddOnKeys.size}")
        }

        currentProperties.savedAddOnKeys.add(networkAddOnKey)

        writeLog("MISE À JOUR DES CLÉS ENREGISTRÉES DANS LES PREFÉRENCES ${currentProperties.savedAddOnKeys.size}")

        // The preferences are written only here, so an exception in any earlier step leaves the
        // stored keys unchanged.
        AppPreferences.getInstance().setAddOnKeys(currentProperties)
    } catch (exception: Exception) {
        CrashReportHelper.logException(exception = exception)
    }
}
