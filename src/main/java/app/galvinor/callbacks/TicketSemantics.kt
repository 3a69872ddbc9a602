/*
 * Builds one accessibility text for a ticket and hands it, together with the semantics receiver,
 * to e_2.d. Variant picks the text: the traveller count, the validation date, or the use-before
 * date with an optional warning. The three-argument constructor takes the variant as given, while
 * the two-argument one always sets it to 2. Every branch dereferences both context and ticket with
 * !!, so both must be non-null before invoke runs.
 */
package app.galvinor.callbacks

import android.content.Context
import android.content.res.Resources

import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket

import java.time.LocalDateTime

/** Accessibility descriptions of a ticket: travellers, validation date and use-before date. */
class TicketSemantics : dw.c_2 {
    @JvmField
    val variant: Int
    @JvmField
    val context: Context?
    @JvmField
    val ticket: Ticket?

    constructor(context: Context?, ticket: Ticket?, variant: Int) {
        this.variant = variant
        this.context = context
        this.ticket = ticket
    }

    override fun invoke(receiver: Any?): Any? {
        val variant = this.variant
        val semantics = receiver as e4.p_2
        when (variant) {
            0 -> {
                val resources: Resources = this.context!!.resources
                val ticket = this.ticket!!
                val size = ticket.travellers.size
                // The traveller count selects the plural form and is also passed as its text
                // argument. Example: one traveller picks the singular form filled with "1".
                androidx.compose.ui.semantics.e_2.d(
                    semantics,
                    resources.getQuantityString(R.plurals.ALT_ActiveTraveller, size, ticket.travellers.size.toString())
                )
            }
            1 -> {
                val string = this.context!!.getString(R.string.Gen_ValidedThe)
                val validatedAt: LocalDateTime? = this.ticket!!.validatedAt
                androidx.compose.ui.semantics.e_2.d(
                    semantics,
                    string + " " + (if (validatedAt != null) ma.a_2.a(validatedAt) else "")
                )
            }
            else -> {
                val ticket = this.ticket!!
                val showWarning = ticket.showWarning
                val context = this.context!!
                // When showWarning is false the prefix is empty, so the final text begins with a
                // space before the use-before label.
                val prefix = if (showWarning) {
                    com.google.android.gms.internal.mlkit_vision_barcode.n0_2.l(context.getString(R.string.ALT_Warning), ", ")
                } else {
                    ""
                }
                val string = context.getString(R.string.Wal_MobileTickets_Ticket_UseBefore)
                val useBefore: LocalDateTime? = ticket.useBefore
                // The prefix, label and formatted date are joined with single spaces. A null
                // useBefore leaves a trailing space instead of a date.
                androidx.compose.ui.semantics.e_2.d(
                    semantics,
                    prefix + " " + string + " " + (if (useBefore != null) ma.a_2.a(useBefore) else "")
                )
            }
        }
        // Every branch ends here, after exactly one description has been set.
        return pv.j_2.a
    }

    /**
     * Always sets variant 2, which makes invoke take its use-before branch. Note that this
     * constructor takes the ticket first, while the other one takes the context first.
     */
    constructor(ticket: Ticket?, context: Context?) {
        variant = 2
        this.ticket = ticket
        this.context = context
    }
}
