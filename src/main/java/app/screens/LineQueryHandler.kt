/*
 * Acts as one function object that switches on kind among unrelated jobs: offset arithmetic on a
 * packed text selection, small list and style transforms, a lookup of text-processing activities,
 * and SQL reads and deletes on the line and favorite tables. Each database kind takes the
 * connection argument, prepares one statement, steps it with x0 and closes it in finally, so the
 * statement is released even when reading a row throws. The kind is fixed at construction, so
 * every call on one instance does the same job. Kinds without an explicit return fall through and
 * yield Unit.
 */
package app.screens

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.text.LinkAnnotation
import be.evletor.mivb.mobile.favorite.AddFavoriteFragment
import be.evletor.mivb.mobile.favorite.LineFavorite
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.line.LineRepository
import favorites.FavoriteLine
import line.entity.LineEntity

class LineQueryHandler(
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Uses kind 15, the mapping from LineEntity rows to Line objects; the repository argument is
     * not kept.
     */
    constructor(repository: LineRepository) : this(15)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                androidx.compose.foundation.text.a_2.a
            }
            // Does nothing and yields Unit; TextFieldController uses an instance of this kind as
            // its default change callback.
            1 -> {
            }
            2 -> {
                val selection = p1 as androidx.compose.foundation.text.selection.v0_2
                val text = selection.g.b
                // The lower 32 bits of the packed selection hold its end offset.
                val offset = (selection.f and 0xffffffffL).toInt()
                // t is where the step back from the end offset lands: the iterator's b result for
                // offset - 1 when it is not negative, otherwise one code point before offset, and
                // -1 when offset is 0 or less.
                val t = if (offset > 0) {
                    val breakIterator = b2.v0_2.g()
                    if (breakIterator != null) {
                        val precedingIndex = breakIterator.b(text, offset - 1)
                        if (precedingIndex < 0) {
                            if (offset <= 0) {
                                -1
                            } else {
                                // The iterator gave a negative index, so fall back to stepping
                                // back one code point.
                                Character.offsetByCodePoints(text, offset, -1)
                            }
                        } else {
                            precedingIndex
                        }
                    } else if (offset > 0) {
                        // With no iterator, step back by code point: for text "ab" plus one emoji
                        // stored as two UTF-16 units and offset 4, this gives 2, so the surrogate
                        // pair counts as one step.
                        Character.offsetByCodePoints(text, offset, -1)
                    } else {
                        -1
                    }
                } else {
                    -1
                }
                if (t == -1) {
                    return null
                }
                // The backward distance goes in the first argument and 0 in the second; offset 4
                // and t 2 give e_2(2, 0).
                val index = (selection.f and 0xffffffffL).toInt() - t
                return androidx.compose.ui.text.input.e_2(index, 0)
            }
            3 -> {
                val selection = p1 as androidx.compose.foundation.text.selection.v0_2
                val text = selection.g.b
                val offset = (selection.f and 0xffffffffL).toInt()
                val t = b2.v0_2.c(offset, text)
                // A -1 from c gives null; otherwise the forward distance goes in the second
                // argument, so offset 3 and t 7 give e_2(0, 4).
                if (t == -1) {
                    return null
                }
                val index = t - (selection.f and 0xffffffffL).toInt()
                return androidx.compose.ui.text.input.e_2(0, index)
            }
            4 -> {
                val selection = p1 as androidx.compose.foundation.text.selection.v0_2
                // Kinds 4 to 7 share one shape: a nullable position from the selection is turned
                // into a distance from the end offset, and a null position makes the whole result
                // null.
                return selection.d()?.toInt()?.let {
                    // Backward distance into the first argument: offset 10 and position 6 give
                    // e_2(4, 0); kind 6 does the same with b().
                    val index = (selection.f and 0xffffffffL).toInt() - it
                    androidx.compose.ui.text.input.e_2(index, 0)
                }
            }
            5 -> {
                val selection = p1 as androidx.compose.foundation.text.selection.v0_2
                return selection.c()?.toInt()?.let {
                    // Forward distance into the second argument: position 15 and offset 10 give
                    // e_2(0, 5); kind 7 does the same with a().
                    val index = it - (selection.f and 0xffffffffL).toInt()
                    androidx.compose.ui.text.input.e_2(0, index)
                }
            }
            6 -> {
                val selection = p1 as androidx.compose.foundation.text.selection.v0_2
                return selection.b()?.toInt()?.let {
                    val index = (selection.f and 0xffffffffL).toInt() - it
                    androidx.compose.ui.text.input.e_2(index, 0)
                }
            }
            7 -> {
                val selection = p1 as androidx.compose.foundation.text.selection.v0_2
                return selection.a()?.toInt()?.let {
                    val index = it - (selection.f and 0xffffffffL).toInt()
                    androidx.compose.ui.text.input.e_2(0, index)
                }
            }
            8 -> {
                // Expects at least two items, a Float at index 0 and a Boolean at index 1; [12f,
                // true] gives o_2(Vertical, 12f), while a shorter list or other types throw.
                val values = p1 as List<*>
                val orientation = if (values[1] as Boolean) Orientation.Vertical else Orientation.Horizontal
                val offset = values[0] as Float
                return androidx.compose.foundation.text.o_2(orientation, offset)
            }
            9 -> {
                val range = p1 as androidx.compose.ui.text.c_2.c_3<*>
                val item = range.a
                // Only a LinkAnnotation with at least one of its four style fields set gains a
                // second range; any other item comes back alone in a one-item list.
                if (item is LinkAnnotation) {
                    val styles = item.a()
                    if (styles != null && (styles.a != null || styles.b != null || styles.c != null || styles.d != null)) {
                        val link = range.a as LinkAnnotation
                        val style = link.a()?.a ?: androidx.compose.ui.text.p0_2()
                        // The new range covers the same b to c span as the original, so both
                        // entries of the result line up on the same text.
                        val mergedSpanStyle = androidx.compose.ui.text.c_2.c_3(style, range.b, range.c)
                        return listOf(range, mergedSpanStyle)
                    }
                }
                return listOf(range)
            }
            // Kinds 10 and 11 differ only in the key passed to g along with Unit; both yield Unit.
            10 -> {
                (p1 as e4.p_2).g(androidx.compose.ui.semantics.c_2.z, Unit)
            }
            11 -> {
                (p1 as e4.p_2).g(androidx.compose.ui.semantics.c_2.h, Unit)
            }
            12 -> {
            }
            13 -> {
                // Joins each favorite row to its line by lineId and sorts by position; as an inner
                // join it leaves out lines with no favorite row and repeats a line once per
                // matching favorite row.
                val statement = (p1 as y7.a_2).G0("select LineEntity.id,LineEntity.mode,LineEntity.terminalA,LineEntity.terminalB,LineEntity.textColor,LineEntity.backgroundColor,FavoriteLineEntity.direction,LineEntity.Line_PMR,LineEntity.operator from LineEntity, FavoriteLineEntity where (FavoriteLineEntity.lineId = LineEntity.id)  order by position")
                try {
                    val result = ArrayList<LineEntity>()
                    while (statement.x0()) {
                        // Columns are read by position 0 to 8 to match the select list, where
                        // direction is taken from FavoriteLineEntity; a null column becomes a null
                        // field rather than an error.
                        val id = if (statement.isNull(0)) null else statement.f0(0)
                        val mode = if (statement.isNull(1)) null else statement.f0(1)
                        val terminalA = if (statement.isNull(2)) null else statement.f0(2)
                        val terminalB = if (statement.isNull(3)) null else statement.f0(3)
                        val textColor = if (statement.isNull(4)) null else statement.f0(4)
                        val backgroundColor = if (statement.isNull(5)) null else statement.f0(5)
                        val direction = if (statement.isNull(6)) null else statement.f0(6)
                        val linePmr = if (statement.isNull(7)) null else statement.f0(7)
                        val operator = if (statement.isNull(8)) null else statement.f0(8)
                        result.add(LineEntity(id, mode, terminalA, terminalB, textColor, backgroundColor, direction, linePmr, operator))
                    }
                    return result
                } finally {
                    // Runs on both the normal return and any exception thrown while reading rows.
                    statement.close()
                }
            }
            14 -> {
                // Same query and row mapping as kind 13, and kind 26 repeats it too, so a change
                // to the select list has to be made in all three.
                val statement = (p1 as y7.a_2).G0("select LineEntity.id,LineEntity.mode,LineEntity.terminalA,LineEntity.terminalB,LineEntity.textColor,LineEntity.backgroundColor,FavoriteLineEntity.direction,LineEntity.Line_PMR,LineEntity.operator from LineEntity, FavoriteLineEntity where (FavoriteLineEntity.lineId = LineEntity.id) order by position")
                try {
                    val result = ArrayList<LineEntity>()
                    while (statement.x0()) {
                        val id = if (statement.isNull(0)) null else statement.f0(0)
                        val mode = if (statement.isNull(1)) null else statement.f0(1)
                        val terminalA = if (statement.isNull(2)) null else statement.f0(2)
                        val terminalB = if (statement.isNull(3)) null else statement.f0(3)
                        val textColor = if (statement.isNull(4)) null else statement.f0(4)
                        val backgroundColor = if (statement.isNull(5)) null else statement.f0(5)
                        val direction = if (statement.isNull(6)) null else statement.f0(6)
                        val linePmr = if (statement.isNull(7)) null else statement.f0(7)
                        val operator = if (statement.isNull(8)) null else statement.f0(8)
                        result.add(LineEntity(id, mode, terminalA, terminalB, textColor, backgroundColor, direction, linePmr, operator))
                    }
                    return result
                } finally {
                    statement.close()
                }
            }
            15 -> {
                // A null list gives an empty Line list, not null; each LineEntity becomes one Line
                // in the same order.
                val entities = p1 as List<LineEntity>?
                val liveData = androidx.lifecycle.k0_2<List<Line>>()
                val lines = ArrayList<Line>()
                if (entities != null) {
                    for (entity in entities) {
                        lines.add(Line(entity))
                    }
                }
                // The list is set on the holder through m before the holder is returned.
                liveData.m(lines)
                return liveData
            }
            16 -> {
                androidx.compose.ui.semantics.e_2.i(p1 as e4.p_2)
            }
            17 -> {
                androidx.compose.ui.semantics.e_2.j(p1 as e4.p_2, 1f)
            }
            18 -> {
                val context = p1 as Context
                // Lists the activities that accept ACTION_PROCESS_TEXT for plain text, then keeps
                // only those this app may start.
                return context.packageManager
                    .queryIntentActivities(
                        Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain"),
                        0,
                    ).filter { info ->
                        info.activityInfo.let {
                            // An activity stays if it belongs to this app, or if it is exported
                            // and needs either no permission or one this app holds; an exported
                            // activity guarded by a permission the app lacks is dropped.
                            it.packageName == context.packageName || (it.exported && (it.permission == null || context.checkSelfPermission(
                                it.permission
                            ) == PackageManager.PERMISSION_GRANTED))
                        }
                    }
            }
            19 -> {
                AddFavoriteFragment.DEFAULT_MODE
            }
            20 -> {
                val statement = (p1 as y7.a_2).G0("select * from FavoriteLineEntity order by position")
                try {
                    // Column positions are looked up by name once before the loop and reused for
                    // every row, so select * works whatever order the table's columns are in.
                    val lineIdIndex = jj.n8_2.c(statement, "lineId")
                    val directionIndex = jj.n8_2.c(statement, "direction")
                    val positionIndex = jj.n8_2.c(statement, "position")
                    val result = ArrayList<FavoriteLine>()
                    while (statement.x0()) {
                        val lineId = if (statement.isNull(lineIdIndex)) null else statement.f0(lineIdIndex)
                        val direction = if (statement.isNull(directionIndex)) null else statement.f0(directionIndex)
                        // position is read as a Long with no null check and narrowed to Int.
                        val position = statement.getLong(positionIndex).toInt()
                        result.add(FavoriteLine(lineId, direction, position))
                    }
                    return result
                } finally {
                    statement.close()
                }
            }
            21 -> {
                val statement = (p1 as y7.a_2).G0("select COUNT(*) from FavoriteLineEntity")
                try {
                    // An empty result gives 0; otherwise the Long count is narrowed to Int.
                    return if (statement.x0()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }
            22 -> {
                // Adds the two row counts, so 3 favorite lines and 2 favorite stops give 5; null
                // comes back only when no row is stepped or the sum is null.
                val statement = (p1 as y7.a_2).G0("SELECT SUM(row_count) FROM (SELECT COUNT(*) as row_count FROM FavoriteLineEntity UNION ALL SELECT COUNT(*) as row_count FROM FavoriteStopEntity)")
                try {
                    return if (statement.x0() && !statement.isNull(0)) statement.getLong(0).toInt() else null
                } finally {
                    statement.close()
                }
            }
            23 -> {
                val statement = (p1 as y7.a_2).G0("DELETE FROM FavoriteLineEntity")
                try {
                    // Stepping once runs the delete; there are no rows to read.
                    statement.x0()
                } finally {
                    statement.close()
                }
                // Returns null, while kinds 25 and 27 fall through to Unit.
                return null
            }
            24 -> {
                val entity = p1 as FavoriteLine?
                val liveData = androidx.lifecycle.k0_2<LineFavorite?>()
                // A null FavoriteLine gives a holder set to null; otherwise only lineId and
                // direction are copied and position is dropped.
                val favorite = if (entity == null) {
                    null
                } else {
                    LineFavorite(
                        entity.lineId,
                        entity.direction,
                    )
                }
                liveData.m(favorite)
                return liveData
            }
            25 -> {
                val statement = (p1 as y7.a_2).G0("DELETE FROM FavoriteLineEntity")
                try {
                    statement.x0()
                } finally {
                    statement.close()
                }
            }
            26 -> {
                val statement = (p1 as y7.a_2).G0("select LineEntity.id,LineEntity.mode,LineEntity.terminalA,LineEntity.terminalB,LineEntity.textColor,LineEntity.backgroundColor,FavoriteLineEntity.direction,LineEntity.Line_PMR,LineEntity.operator from LineEntity, FavoriteLineEntity where (FavoriteLineEntity.lineId = LineEntity.id) order by position")
                try {
                    val result = ArrayList<LineEntity>()
                    while (statement.x0()) {
                        val id = if (statement.isNull(0)) null else statement.f0(0)
                        val mode = if (statement.isNull(1)) null else statement.f0(1)
                        val terminalA = if (statement.isNull(2)) null else statement.f0(2)
                        val terminalB = if (statement.isNull(3)) null else statement.f0(3)
                        val textColor = if (statement.isNull(4)) null else statement.f0(4)
                        val backgroundColor = if (statement.isNull(5)) null else statement.f0(5)
                        val direction = if (statement.isNull(6)) null else statement.f0(6)
                        val linePmr = if (statement.isNull(7)) null else statement.f0(7)
                        val operator = if (statement.isNull(8)) null else statement.f0(8)
                        result.add(LineEntity(id, mode, terminalA, terminalB, textColor, backgroundColor, direction, linePmr, operator))
                    }
                    return result
                } finally {
                    statement.close()
                }
            }
            27 -> {
                val statement = (p1 as y7.a_2).G0("DELETE FROM LineEntity")
                try {
                    statement.x0()
                } finally {
                    statement.close()
                }
            }
            28 -> {
                // No order by clause, so rows come back in whatever order the database gives.
                val statement = (p1 as y7.a_2).G0("select * from LineEntity")
                try {
                    val idIndex = jj.n8_2.c(statement, "id")
                    val modeIndex = jj.n8_2.c(statement, "mode")
                    val terminalAIndex = jj.n8_2.c(statement, "terminalA")
                    val terminalBIndex = jj.n8_2.c(statement, "terminalB")
                    val textColorIndex = jj.n8_2.c(statement, "textColor")
                    val backgroundColorIndex = jj.n8_2.c(statement, "backgroundColor")
                    val directionIndex = jj.n8_2.c(statement, "direction")
                    val linePmrIndex = jj.n8_2.c(statement, "line_PMR")
                    val operatorIndex = jj.n8_2.c(statement, "operator")
                    val result = ArrayList<LineEntity>()
                    while (statement.x0()) {
                        val id = if (statement.isNull(idIndex)) null else statement.f0(idIndex)
                        val mode = if (statement.isNull(modeIndex)) null else statement.f0(modeIndex)
                        val terminalA = if (statement.isNull(terminalAIndex)) null else statement.f0(terminalAIndex)
                        val terminalB = if (statement.isNull(terminalBIndex)) null else statement.f0(terminalBIndex)
                        val textColor = if (statement.isNull(textColorIndex)) null else statement.f0(textColorIndex)
                        val backgroundColor = if (statement.isNull(backgroundColorIndex)) null else statement.f0(backgroundColorIndex)
                        val direction = if (statement.isNull(directionIndex)) null else statement.f0(directionIndex)
                        val linePmr = if (statement.isNull(linePmrIndex)) null else statement.f0(linePmrIndex)
                        val operator = if (statement.isNull(operatorIndex)) null else statement.f0(operatorIndex)
                        result.add(LineEntity(id, mode, terminalA, terminalB, textColor, backgroundColor, direction, linePmr, operator))
                    }
                    return result
                } finally {
                    statement.close()
                }
            }
        }
        // Kinds 0, 1, 10 to 12, 16, 17, 19, 25 and 27, and any kind outside 0 to 28, end here with
        // Unit.
        return Unit
    }

}
