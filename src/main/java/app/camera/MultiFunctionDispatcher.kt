/*
 * Runs one of many unrelated actions, chosen by the caseIndex fixed at construction, each time
 * invoke is called. The cases return the shared camera provider, convert between a PackedOffset
 * and an x/y point, set two alignment-line values, write semantics properties into a
 * PropertyReceiver, rebuild objects from saved lists, and read SQLite statements. Any index
 * outside 0 to 28 runs an EnvironmentAndHolder count query on the given connection. Each case
 * casts o to the type it needs, so a mismatched argument throws ClassCastException.
 */
package app.camera

import accessibility.PropertyReceiver
import accessibility.RangeInfo
import accessibility.RoleCodes

import androidx.compose.foundation.text.selection.l0_2
import androidx.compose.material3.eb_2
import androidx.compose.material3.u_2
import androidx.compose.material3.ub_2
import androidx.compose.ui.layout.p1_2
import androidx.compose.ui.layout.z1_2
import androidx.compose.ui.node.LookaheadCapablePlaceable
import androidx.compose.ui.node.m1_2
import androidx.compose.ui.text.a1_2
import androidx.compose.ui.text.input.k0_2
import androidx.compose.ui.text.n0_2

import callbacks.CardActions

import db.sqlite.SqliteConnection
import db.sqlite.SqliteStatement

import eu.zensarel.ticketingandroidlibrary.dao.EnvironmentAndHolderDaoImpl

import geometry.PackedOffset

import points.StagedReshapeSecondary

import results.NoResult

import suppliers.IndexedLambda

/** Lambda redirection dispatcher with explicit case indices. */
class MultiFunctionDispatcher(@JvmField val caseIndex: Int) : CardActions {
    /**
     * Cases 0, 5, 12, 16, 18, 19 and 22 to 24 ignore o and return a constant.
     */
    override fun invoke(o: Any?): Any? = when (caseIndex) {
        0 -> SharedCameraProvider.instance
        1 -> {
            val offset = o as PackedOffset
            val value: Long = offset.packedValue
            // An all-NaN bit pattern marks an unspecified offset
            if ((value and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                // The high 32 bits hold x's raw float bits and the low 32 bits hold y's; for
                // example, 0x3F800000_40000000 yields x = 1.0 and y = 2.0.
                StagedReshapeSecondary(
                    Float.fromBits((value shr 32).toInt()),
                    Float.fromBits((offset.packedValue and 0xffffffffL).toInt())
                )
            } else {
                l0_2.a
            }
        }
        2 -> {
            val point = o as StagedReshapeSecondary
            val x: Float = point.x
            val y: Float = point.y
            val high: Long = x.toRawBits().toLong()
            // This is the inverse of case 1; y is masked to the low half because toLong
            // sign-extends, which would otherwise overwrite x's bits.
            PackedOffset((y.toRawBits().toLong() and 0xffffffffL) or (high shl 32))
        }
        3 -> {
            val scope = o as p1_2
            val line: z1_2 = u_2.b
            val placement = scope as LookaheadCapablePlaceable.b_2
            // The high 32 bits of placement.a().l() go to line u_2.b, and u_2.a is then set to 0.
            placement.b(line, (placement.a().l() shr 32).toInt())
            placement.b(u_2.a, 0.0f)
            NoResult.INSTANCE
        }
        4 -> {
            androidx.compose.ui.semantics.e_2.g(o as PropertyReceiver, 0)
            NoResult.INSTANCE
        }
        5 -> NoResult.INSTANCE
        6 -> {
            androidx.compose.ui.semantics.e_2.c(o as PropertyReceiver)
            NoResult.INSTANCE
        }
        7 -> {
            androidx.compose.ui.semantics.e_2.c(o as PropertyReceiver)
            NoResult.INSTANCE
        }
        // Identity: the argument is returned as an Int.
        8 -> o as Int
        9 -> {
            val receiver = o as PropertyReceiver
            val range = RangeInfo(IndexedLambda(16), IndexedLambda(16))
            androidx.compose.ui.semantics.c_2.t.a(receiver, range)
            NoResult.INSTANCE
        }
        10 -> {
            androidx.compose.ui.semantics.e_2.i(o as PropertyReceiver)
            NoResult.INSTANCE
        }
        11 -> {
            androidx.compose.ui.semantics.e_2.g(o as PropertyReceiver, 0)
            NoResult.INSTANCE
        }
        12 -> true
        13 -> {
            androidx.compose.ui.semantics.e_2.i(o as PropertyReceiver)
            NoResult.INSTANCE
        }
        14 -> {
            val receiver = o as PropertyReceiver
            receiver.put(androidx.compose.ui.semantics.c_2.w, NoResult.INSTANCE)
            NoResult.INSTANCE
        }
        15 -> {
            androidx.compose.ui.semantics.e_2.g(o as PropertyReceiver, RoleCodes.secondaryRole)
            NoResult.INSTANCE
        }
        16 -> true
        17 -> {
            androidx.compose.ui.semantics.e_2.c(o as PropertyReceiver)
            NoResult.INSTANCE
        }
        18 -> NoResult.INSTANCE
        19 -> NoResult.INSTANCE
        20 -> {
            val list = o as List<*>
            // This expects an Int, an Int and a Boolean at indices 0 to 2; a shorter list throws
            // IndexOutOfBoundsException.
            eb_2(list[0] as Int, list[1] as Int, list[2] as Boolean)
        }
        21 -> {
            val list = o as List<*>
            ub_2(
                (list[0] as Number).toFloat(),
                (list[1] as Number).toFloat(),
                (list[2] as Number).toFloat()
            )
        }
        22 -> NoResult.INSTANCE
        23 -> NoResult.INSTANCE
        24 -> true
        25 -> {
            val node = o as androidx.compose.material3.internal.m0_2
            // p is cleared before the node is passed to m1_2.a, and this case always returns
            // false.
            node.p = false
            m1_2.a(node)
            false
        }
        26 -> {
            val list = o as List<Any?>
            val first = list[0]
            // A false or null in slot 0 means no saved text; otherwise the text is restored
            // through n0_2.a.restore, and slot 1 works the same way through n0_2.p.restore.
            val text = if (first == false || first == null) {
                null
            } else {
                (n0_2.a.restore as CardActions).invoke(first) as androidx.compose.ui.text.c_2
            }
            val second = list[1]
            val selection = if (second != false && second != null) {
                (n0_2.p.restore as CardActions).invoke(second) as a1_2
            } else {
                null
            }
            // The !! operators require both restored values, so a false or null slot throws
            // NullPointerException here.
            k0_2(text!!, selection!!)
        }
        27 -> {
            val statement = o as SqliteStatement
            // This steps once and returns step's Boolean result.
            statement.step()
        }
        28 -> {
            val statement = o as SqliteStatement
            // Column 0 of every row is added as an Int until step returns false; duplicates
            // collapse in the set, and toInt keeps only the low 32 bits.
            buildSet {
                while (statement.step()) {
                    add(statement.getLong(0).toInt())
                }
            }
        }
        else -> EnvironmentAndHolderDaoImpl.countWithConnection(
            "SELECT COUNT(envId) FROM  EnvironmentAndHolder",
            o as SqliteConnection
        )
    }
}
