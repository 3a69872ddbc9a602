package app.util2

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** Prices come in euro cents and are shown in euros in the device's locale, e.g. 260 -> "€2.60". */
object PriceFormatter {
    @JvmStatic
    fun format(cents: Int): String = NumberFormat.getCurrencyInstance(Locale.getDefault()).run {
        currency = Currency.getInstance("EUR")
        format(cents / 100.0)
    }

    @JvmStatic
    fun formatPrice(cents: Int): String = format(cents)
}
