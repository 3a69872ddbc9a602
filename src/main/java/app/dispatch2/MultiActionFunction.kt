/*
 * Bundles several unrelated one-argument operations into a single function object and picks one by
 * the opcode fixed at construction. Each branch casts the argument to the type that operation
 * needs, so an argument of the wrong type throws ClassCastException. Opcodes 0 and 1, and any
 * value outside 0 to 13, run SQL against a passed SqliteConnection; the others build objects, read
 * ids or values, or notify observers.
 */
package app.dispatch2

import android.content.Context
import be.evletor.mivb.mobile.disruption.DisruptionHighPriorityView
import be.evletor.mivb.mobile.itinerary.Itinerary
import be.evletor.mivb.mobile.itinerary.Place
import db.sqlite.SqliteConnection
import eu.zensarel.ticketingandroidlibrary.contract2.ContractDaoImpl
import eu.zensarel.ticketingandroidlibrary.daos.ZoneDao_Impl
import repository.AddressRepository
import semantics.SemanticsReceiver
import snapshot.SnapshotObservers
import ui.savedstate.BundleSavedStateHolder

class MultiActionFunction(val opcode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (opcode) {
        0 -> ZoneDao_Impl.selectAllOnConnection("SELECT * FROM Zone", p1 as SqliteConnection)
        1 -> ZoneDao_Impl.executeStatement("DELETE FROM Zone", p1 as SqliteConnection)
        2 -> {
            @Suppress("UNCHECKED_CAST")
            BundleSavedStateHolder(p1 as MutableMap<Any, Map<String, List<Any>>>)
        }
        // returns the argument unchanged
        3 -> p1
        4 -> {
            val p = p1 as Itinerary
            p.id
        }
        5, 6 -> {
            p1 as SemanticsReceiver
            Unit
        }
        7 -> {
            val p = p1 as SemanticsReceiver
            p.set(androidx.compose.ui.semantics.c_2.e, Unit)
            Unit
        }
        8 -> {
            // The lock is held for the whole loop, so code that also synchronizes on it cannot
            // change the observer collection mid-notification; each observer gets the same
            // argument.
            synchronized(SnapshotObservers.lock) {
                SnapshotObservers.observers.forEach { it.invoke(p1) }
            }
            Unit
        }
        9 -> {
            p1 as androidx.compose.runtime.snapshots.a_2
            Unit
        }
        10 -> {
            val p = p1 as Context
            DisruptionHighPriorityView(p)
        }
        11 -> {
            val p = p1 as Place
            p.id
        }
        12 -> {
            val p = p1 as Place
            p.id
        }
        13 -> {
            val p = p1 as AddressRepository
            p.value
        }
        else -> {
            // Any unmatched opcode lands here, negative values included.
            ContractDaoImpl.queryContracts("SELECT * FROM Contract", p1 as SqliteConnection)
        }
    }
}
