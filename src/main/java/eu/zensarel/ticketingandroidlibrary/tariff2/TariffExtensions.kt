/*
 * Turns an SDKTariff into the shared Tariff entity and answers whether a line or zone number is
 * listed in the tariff's authorized or forbidden semicolon-separated lists. The four list checks
 * share one method: strip the leading zeros from the input, split the list on ";" and look for an
 * exact match. Each check reads only its own list, so a number can be both authorized and
 * forbidden at once.
 */
package eu.zensarel.ticketingandroidlibrary.tariff2

import eu.zensarel.ticketingandroidlibrary.article2.toArticle
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.Article
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.Tariff
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import java.util.ArrayList

/**
 * Copies every field across, converting each article with toArticle and dropping null validation
 * modes; if anything throws, the exception is logged and the partly filled tariff is still
 * returned.
 */
fun SDKTariff.toTariff(): Tariff {
    val tariff = Tariff()
    try {

        tariff.name = name
        tariff.tariffId = tariffId
        tariff.tariffIdIsMultiOperator = tariffIdIsMultiOperator
        tariff.tariffDescription = tariffDescription
        tariff.alert = alert
        tariff.tariffPaperId = tariffPaperId
        tariff.duration = duration
        tariff.displayPriority = displayPriority
        tariff.available = available
        tariff.rebuildable = rebuildable
        tariff.certificate = certificate
        tariff.type = type
        tariff.typeLabel = typeLabel
        tariff.authorizedLines = authorizedLines
        tariff.forbiddenLines = forbiddenLines
        tariff.authorizedZones = authorizedZones
        tariff.forbiddenZones = forbiddenZones
        tariff.connectionDuration = connectionDuration
        tariff.travelDuration = travelDuration
        tariff.usageDuration = usageDuration
        // Sized to the article count so the list never has to grow while the articles are added.
        val l = ArrayList<Article>(articles.size)
        articles.forEach { article ->
            l.add(article.toArticle())
        }
        tariff.articles = l.toTypedArray()
        tariff.multiTraveler = multiTraveler
        tariff.contractTariffProvider = contractTariffProvider
        // Nulls from the JSON array are dropped, so [1, null, 3] becomes [1, 3].
        tariff.validationModes = validationModes.filterNotNull().toTypedArray()
        return tariff

    } catch (e: Exception) {
        // Fields assigned before the failure keep their copied values, and the remaining ones keep
        // the defaults of a new Tariff.
        ErrorUtils.logException(e)
    }

    return tariff
}

/**
 * Leading zeros are dropped but inner and trailing zeros are kept, so "0042" becomes "42" and
 * "0400" becomes "400".
 */
fun SDKTariff.isLineAuthorized(lineNumber: String): Boolean {

    // Clean up control line
    var controlLine = ""
    var firstNumFound = false
    for (aChar in lineNumber.toCharArray()) {
        if (aChar == '0') {
            if (firstNumFound) {
                controlLine += aChar
            }
        } else {
            controlLine += aChar
            firstNumFound = true
        }
    }

    // Entries are compared exactly, without trimming or zero stripping, so "12; 42" does not match
    // "42" because of the space, and an entry "042" never matches. A null list returns false.
    val authorized = authorizedLines?.split(";")
    if (authorized != null) {
        for (line in authorized) {
            if (line == controlLine) {
                return true
            }
        }
    }

    return false
}

/**
 * Same zero stripping and exact match as isLineAuthorized, checked against forbiddenLines.
 */
fun SDKTariff.isLineForbidden(lineNumber: String): Boolean {

    // Clean up control line
    var controlLine = ""
    var firstNumFound = false
    for (aChar in lineNumber.toCharArray()) {
        if (aChar == '0') {
            if (firstNumFound) {
                controlLine += aChar
            }
        } else {
            controlLine += aChar
            firstNumFound = true
        }
    }

    val forbidden = forbiddenLines?.split(";")
    if (forbidden != null) {
        for (line in forbidden) {
            if (line == controlLine) {
                return true
            }
        }
    }

    return false
}

/**
 * Same steps against authorizedZones: "007" becomes "7" and must appear as an entry exactly.
 */
fun SDKTariff.isZoneAuthorized(zoneNumber: String): Boolean {

    // Clean up control zone
    var controlZone = ""
    var firstNumFound = false
    for (aChar in zoneNumber.toCharArray()) {
        if (aChar == '0') {
            if (firstNumFound) {
                controlZone += aChar
            }
        } else {
            controlZone += aChar
            firstNumFound = true
        }
    }

    val authorized = authorizedZones?.split(";")
    if (authorized != null) {
        for (zone in authorized) {
            if (zone == controlZone) {
                return true
            }
        }
    }

    return false
}

/**
 * Same steps against forbiddenZones; a null list returns false.
 */
fun SDKTariff.isZoneForbidden(zoneNumber: String): Boolean {

    // Clean up control zone
    var controlZone = ""
    var firstNumFound = false
    for (aChar in zoneNumber.toCharArray()) {
        if (aChar == '0') {
            if (firstNumFound) {
                controlZone += aChar
            }
        } else {
            controlZone += aChar
            firstNumFound = true
        }
    }

    val forbidden = forbiddenZones?.split(";")
    if (forbidden != null) {
        for (zone in forbidden) {
            if (zone == controlZone) {
                return true
            }
        }
    }

    return false
}
