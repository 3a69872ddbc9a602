/*
 * Runs one of many small behaviors chosen by a selector fixed at construction, on the single
 * argument passed to invoke. Some branches only check the argument's type and return Unit, null,
 * -1 or an empty list; some build small objects from list elements; some hand a fixed SQL string
 * and a connection to DAO helpers; three read favorite stops joined with their lines. No state is
 * kept between calls, so a result depends only on the selector and the argument. A non-null
 * argument of the wrong type throws at the first cast of its branch, before any other work.
 */
package app.query

import app.line.ui.ListAccessor
import actions.CardActions
import androidx.compose.ui.input.pointer.h0_2
import androidx.compose.ui.input.pointer.v_2
import be.evletor.mivb.mobile.common.LatLng
import context.ContextElement
import database.CompiledStatement
import database.SupportDatabase
import dispatch.Dispatcher
import dispatch.ExecutorDispatcher
import drawing.DrawingScope
import eu.zensarel.ticketingandroidlibrary.daos.AdjacentZoneDao_Impl
import eu.zensarel.ticketingandroidlibrary.database2.ValidationDaoImpl
import eu.zensarel.ticketingandroidlibrary.startup.StartupInfoDaoImpl
import eu.zensarel.ticketingandroidlibrary.transport.TransportDaoImpl
import app.favorite.stop.FavoriteStopTransformation
import app.favorite.stop.StopItem
import layer.LayerScope
import line.entity.LineEntity
import pager.PageState
import semantics.SemanticsReceiver
import db.sqlite.SqliteConnection
import sqlite.SqliteStatement
import app.util2.CursorUtil

/** Several small lambda bodies in one class; [selector] picks the body that [invoke] runs. */
class QueryDispatcher(@JvmField val selector: Int) : CardActions {
    /**
     * The single entry point: the argument's expected type depends entirely on selector, so a
     * caller must pair each selector with the matching argument type. Types are not checked up
     * front; a mismatch surfaces as a cast exception in the chosen branch.
     */
    override fun invoke(p: Any?): Any? {
        // Every selector from 0 to 28 has its own branch, so the else branch runs only for
        // negative selectors or selectors above 28; for example, selector 29 deletes adjacent
        // zones. The branches appear out of numeric order, which does not matter because each
        // value appears only once.
        when (selector) {
            0 -> {
                // The unchecked cast throws for null or for any other type, so this branch never
                // returns false for a bad argument.
                val change = p as v_2
                // Returns true when the argument's i field differs from h0_2.c, and false when
                // they are equal.
                return change.i != h0_2.c
            }

            1 -> {
                // The cast acts only as a type check: a Float passes and Unit comes back, while
                // null or another type throws.
                p as Float
                return Unit
            }
            // The nullable cast lets null through and throws for any non-null non-ContextElement;
            // the safe cast then gives null when the element is not a Dispatcher. So null, or a
            // ContextElement of another kind, both give null.
            2 -> return (p as ContextElement?) as? Dispatcher
            // Same shape as selector 2, but the result is non-null only when the element is an
            // ExecutorDispatcher.
            3 -> return (p as ContextElement?) as? ExecutorDispatcher
            // Null is allowed here because the cast is nullable, so whatever the helper does with
            // a null connection decides the outcome. The result is the helper's return value,
            // passed back unchanged.
            4 -> return StartupInfoDaoImpl.countStartUpInfo(
                "SELECT COUNT(startupInfoId) FROM  StartUpInfo",
                p as SqliteConnection?
            )

            // Passes the query for every StartUpInfo row to the helper, together with the
            // connection, which may be null.
            5 -> return StartupInfoDaoImpl.getAllStartUpInfo("SELECT * FROM StartUpInfo", p as SqliteConnection?)
            6 -> {
                // A type check only: a LayerScope yields Unit, and anything else throws.
                p as LayerScope
                return Unit
            }
            // Returns whatever executeInsert gives for the compiled statement. The statement is
            // not closed here, so it stays the caller's to manage.
            9 -> return (p as CompiledStatement).executeInsert()
            // Selector 8 runs executeUpdateDelete and returns its result. It differs from selector
            // 9 only in which execute method it calls.
            8 -> return (p as CompiledStatement).executeUpdateDelete()
            10 -> {
                (p as CompiledStatement).execute()
                return Unit
            }
            13 -> {
                // Checks the argument is a non-null Int and returns null no matter which Int it
                // is.
                p as Int
                return null
            }
            14 -> {
                // Expects at least two elements; a shorter list throws IndexOutOfBoundsException,
                // and any elements after the second are ignored.
                val q: List<*> = p as List<*>
                // Each element may be any Number and is truncated by toInt, so the list [3, 7.9]
                // gives c_2(3, 7). A non-numeric element throws at the Number cast.
                return androidx.compose.foundation.lazy.c_2((q[0] as Number).toInt(), (q[1] as Number).toInt())
            }

            // Returns the argument unchanged once it passes as a non-null String; null throws
            // because the cast target is non-nullable.
            15 -> return p as String
            // Asks the transport helper for all Transport rows on the given connection, which may
            // be null.
            16 -> return TransportDaoImpl.getAllTransports("SELECT * FROM Transport", p as SqliteConnection?)
            17 -> {
                // Same reading rule as selector 14: the first two elements, truncated to Int, so
                // [0, 4L] gives b_2(0, 4).
                val q: List<*> = p as List<*>
                return androidx.compose.foundation.lazy.grid.b_2((q[0] as Number).toInt(), (q[1] as Number).toInt())
            }

            18 -> {
                // Any non-null Int yields a fresh empty list; the value itself is never read.
                p as Int
                return emptyList<Any>()
            }
            7 -> {
                // A type check on the database argument; the branch returns null after it passes.
                p as SupportDatabase
                return null
            }
            12 -> {
                // Accepts only a DrawingScope and returns Unit, without drawing anything.
                p as DrawingScope
                return Unit
            }
            11 -> {
                // Accepts a SemanticsReceiver and sets nothing on it before returning Unit.
                p as SemanticsReceiver
                return Unit
            }
            19 -> {
                // Returns the constant -1 for any non-null Int argument.
                p as Int
                return -1
            }
            // Clears every row of SDKFileData through the validation helper and returns that
            // helper's result.
            20 -> return ValidationDaoImpl.deleteFileData("DELETE FROM SDKFileData", p as SqliteConnection?)
            // Counts SDKValidation rows. The count is computed by the helper, and this branch
            // returns its value as is.
            21 -> return ValidationDaoImpl.countValidations("SELECT Count(*) FROM SDKValidation ", p as SqliteConnection?)
            // Removes all SDKDump rows through the validation helper on the given connection.
            22 -> return ValidationDaoImpl.deleteDump("DELETE FROM SDKDump", p as SqliteConnection?)
            24 -> {
                // Unlike the DAO branches, this cast is non-nullable, so a null connection throws
                // before any query is prepared.
                val connection: SqliteConnection = p as SqliteConnection
                // The inner joins keep only favorites whose stopId matches a stop reference and
                // whose lineId matches a line id; any other favorite produces no row. Rows come
                // back in position order, and that order is kept in the result.
                val statement: SqliteStatement = connection.prepare("select *, LineEntity.*, FavoriteStopEntity.direction from StopEntity inner join FavoriteStopEntity on FavoriteStopEntity.stopId = StopEntity.reference join LineEntity on FavoriteStopEntity.lineId = LineEntity.id order by position")
                // Starts empty, so a query that matches no rows returns an empty list rather than
                // null.
                val result: MutableList<FavoriteStopTransformation> = mutableListOf()
                // Everything after prepare sits inside try, so the statement is closed even when a
                // column lookup or a row mapping throws.
                try {
                    // All sixteen column positions are looked up by name once, before the loop, so
                    // each row is then read by index alone.
                    val columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(statement, "reference")
                    val columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(statement, "type")
                    val columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(statement, "name")
                    val columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(statement, "stopAreaId")
                    val columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(statement, "pmr")
                    val columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(statement, "lat")
                    val columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(statement, "lng")
                    // direction is read from the joined result and later travels inside the
                    // LineEntity, not the StopItem.
                    val columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(statement, "direction")
                    // The select lists star plus LineEntity's columns and direction again, so a
                    // name such as id can appear more than once in the result; which copy is read
                    // depends on this lookup.
                    val columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(statement, "id")
                    val columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(statement, "mode")
                    val columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(statement, "terminalA")
                    val columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(statement, "terminalB")
                    val columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(statement, "textColor")
                    val columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(statement, "backgroundColor")
                    // The line's accessibility value is read from the column named line_PMR. It is
                    // kept apart from the stop's pmr column, which goes into the StopItem.
                    val columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(statement, "line_PMR")
                    val columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(statement, "operator")
                    // step advances one row per call and returns false after the last, ending the
                    // loop. Each pass adds exactly one entry to the result.
                    while (statement.step()) {
                        val stop: StopItem?
                        val isStopNull = statement.isNull(columnIndexOrThrow) && statement.isNull(columnIndexOrThrow2) && statement.isNull(
                                columnIndexOrThrow3
                            ) && statement.isNull(columnIndexOrThrow4) && statement.isNull(columnIndexOrThrow5) && statement.isNull(
                                columnIndexOrThrow6
                            ) && statement.isNull(columnIndexOrThrow7)
                        if (isStopNull) stop = null
                        else {
                            val _tmpStopReference: String? =
                                if (statement.isNull(columnIndexOrThrow)) null
                                else statement.getText(columnIndexOrThrow)
                            val _tmpStopType: String? =
                                if (statement.isNull(columnIndexOrThrow2)) null
                                else statement.getText(columnIndexOrThrow2)
                            val _tmpStopName: String? =
                                if (statement.isNull(columnIndexOrThrow3)) null
                                else statement.getText(columnIndexOrThrow3)
                            val _tmpStopStopAreaId: String? =
                                if (statement.isNull(columnIndexOrThrow4)) null
                                else statement.getText(columnIndexOrThrow4)
                            val _tmpStopPmr: String? =
                                if (statement.isNull(columnIndexOrThrow5)) null
                                else statement.getText(columnIndexOrThrow5)
                            // A coordinate is built whenever at least one of lat or lng is
                            // non-null; for example, lat 50.8 with a null lng still calls
                            // getDouble on both columns. Only when both are null is the coordinate
                            // null.
                            val _tmpStopLatLng: LatLng? = if (statement.isNull(columnIndexOrThrow6)
                                && statement.isNull(
                                    columnIndexOrThrow7
                                )
                            ) null
                            else LatLng(
                                statement.getDouble(columnIndexOrThrow6),
                                statement.getDouble(columnIndexOrThrow7)
                            )
                            // The StopItem argument order is reference, type, name, coordinate,
                            // pmr, stopAreaId, which differs from the order the columns were read
                            // in.
                            stop = StopItem(
                                _tmpStopReference,
                                _tmpStopType,
                                _tmpStopName,
                                _tmpStopLatLng,
                                _tmpStopPmr,
                                _tmpStopStopAreaId
                            )
                        }
                        // May be null under the all-null rule above; a row still produces an entry
                        // even then.
                        val favoriteStop: StopItem? = stop
                        // Every line field is read null-safely, so a null column becomes a null
                        // property rather than an exception.
                        val _tmpDirection: String?
                        if (statement.isNull(columnIndexOrThrow8)) _tmpDirection = null
                        else _tmpDirection = statement.getText(columnIndexOrThrow8)
                        val _tmpLineId: String?
                        if (statement.isNull(columnIndexOrThrow9)) _tmpLineId = null
                        else _tmpLineId = statement.getText(columnIndexOrThrow9)
                        val _tmpLineMode: String?
                        if (statement.isNull(columnIndexOrThrow10))
                            _tmpLineMode = null
                        else _tmpLineMode = statement.getText(columnIndexOrThrow10)
                        val _tmpLineTerminalA: String?
                        if (statement.isNull(columnIndexOrThrow11))
                            _tmpLineTerminalA = null
                        else _tmpLineTerminalA = statement.getText(columnIndexOrThrow11)
                        val _tmpLineTerminalB: String?
                        if (statement.isNull(columnIndexOrThrow12))
                            _tmpLineTerminalB = null
                        else _tmpLineTerminalB = statement.getText(columnIndexOrThrow12)
                        val _tmpLineTextColor: String?
                        if (statement.isNull(columnIndexOrThrow13))
                            _tmpLineTextColor = null
                        else _tmpLineTextColor = statement.getText(columnIndexOrThrow13)
                        val _tmpLineBackgroundColor: String?
                        if (statement.isNull(columnIndexOrThrow14))
                            _tmpLineBackgroundColor = null
                        else _tmpLineBackgroundColor = statement.getText(columnIndexOrThrow14)
                        val _tmpLinePmr: String?
                        if (statement.isNull(columnIndexOrThrow15))
                            _tmpLinePmr = null
                        else _tmpLinePmr = statement.getText(columnIndexOrThrow15)
                        val _tmpLineOperator: String?
                        if (statement.isNull(columnIndexOrThrow16))
                            _tmpLineOperator = null
                        else _tmpLineOperator = statement.getText(columnIndexOrThrow16)
                        // LineEntity takes direction in seventh place, after backgroundColor and
                        // before the line's PMR value. A row with a null stop still yields an
                        // entry that pairs that null with the line.
                        result.add(
                            FavoriteStopTransformation(
                                favoriteStop, LineEntity(
                                    _tmpLineId,
                                    _tmpLineMode,
                                    _tmpLineTerminalA,
                                    _tmpLineTerminalB,
                                    _tmpLineTextColor,
                                    _tmpLineBackgroundColor,
                                    _tmpDirection,
                                    _tmpLinePmr,
                                    _tmpLineOperator
                                )
                            )
                        )
                    }
                } finally {
                    // Only the statement is closed; the connection belongs to the caller and is
                    // left open.
                    statement.close()
                }
                // The list is returned after the statement is closed, and by then it holds every
                // mapped row.
                return result
            }

            23 -> {
                // Selector 23 runs the same query and the same row mapping as selector 24. It also
                // needs a non-null connection.
                val connection: SqliteConnection = p as SqliteConnection
                // Same joins and ordering as selector 24, so both selectors return the same list
                // for the same database contents.
                val statement: SqliteStatement = connection.prepare("select *, LineEntity.*, FavoriteStopEntity.direction from StopEntity inner join FavoriteStopEntity on FavoriteStopEntity.stopId = StopEntity.reference join LineEntity on FavoriteStopEntity.lineId = LineEntity.id order by position")
                val result: MutableList<FavoriteStopTransformation> = mutableListOf()
                // As in selector 24, the try guarantees the statement is closed whatever happens
                // while reading rows.
                try {
                    val columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(statement, "reference")
                    val columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(statement, "type")
                    val columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(statement, "name")
                    val columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(statement, "stopAreaId")
                    val columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(statement, "pmr")
                    val columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(statement, "lat")
                    val columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(statement, "lng")
                    val columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(statement, "direction")
                    val columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(statement, "id")
                    val columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(statement, "mode")
                    val columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(statement, "terminalA")
                    val columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(statement, "terminalB")
                    val columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(statement, "textColor")
                    val columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(statement, "backgroundColor")
                    val columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(statement, "line_PMR")
                    val columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(statement, "operator")
                    // Each step produces one FavoriteStopTransformation, so the result size equals
                    // the number of joined rows.
                    while (statement.step()) {
                        val stop: StopItem?
                        val isStopNull = statement.isNull(columnIndexOrThrow) && statement.isNull(columnIndexOrThrow2) && statement.isNull(
                                columnIndexOrThrow3
                            ) && statement.isNull(columnIndexOrThrow4) && statement.isNull(columnIndexOrThrow5) && statement.isNull(
                                columnIndexOrThrow6
                            ) && statement.isNull(columnIndexOrThrow7)
                        if (isStopNull) stop = null
                        else {
                            val _tmpStopReference: String? =
                                if (statement.isNull(columnIndexOrThrow)) null
                                else statement.getText(columnIndexOrThrow)
                            val _tmpStopType: String? =
                                if (statement.isNull(columnIndexOrThrow2)) null
                                else statement.getText(columnIndexOrThrow2)
                            val _tmpStopName: String? =
                                if (statement.isNull(columnIndexOrThrow3)) null
                                else statement.getText(columnIndexOrThrow3)
                            val _tmpStopStopAreaId: String? =
                                if (statement.isNull(columnIndexOrThrow4)) null
                                else statement.getText(columnIndexOrThrow4)
                            val _tmpStopPmr: String? =
                                if (statement.isNull(columnIndexOrThrow5)) null
                                else statement.getText(columnIndexOrThrow5)
                            // The coordinate is null only when both lat and lng are null, as in
                            // selector 24.
                            val _tmpStopLatLng: LatLng? = if (statement.isNull(columnIndexOrThrow6)
                                && statement.isNull(
                                    columnIndexOrThrow7
                                )
                            ) null
                            else LatLng(
                                statement.getDouble(columnIndexOrThrow6),
                                statement.getDouble(columnIndexOrThrow7)
                            )
                            stop = StopItem(
                                _tmpStopReference,
                                _tmpStopType,
                                _tmpStopName,
                                _tmpStopLatLng,
                                _tmpStopPmr,
                                _tmpStopStopAreaId
                            )
                        }
                        // The nullable stop is paired with the line built below; the line itself
                        // is never null.
                        val favoriteStop: StopItem? = stop
                        val _tmpDirection: String?
                        if (statement.isNull(columnIndexOrThrow8)) _tmpDirection = null
                        else _tmpDirection = statement.getText(columnIndexOrThrow8)
                        val _tmpLineId: String?
                        if (statement.isNull(columnIndexOrThrow9)) _tmpLineId = null
                        else _tmpLineId = statement.getText(columnIndexOrThrow9)
                        val _tmpLineMode: String?
                        if (statement.isNull(columnIndexOrThrow10))
                            _tmpLineMode = null
                        else _tmpLineMode = statement.getText(columnIndexOrThrow10)
                        val _tmpLineTerminalA: String?
                        if (statement.isNull(columnIndexOrThrow11))
                            _tmpLineTerminalA = null
                        else _tmpLineTerminalA = statement.getText(columnIndexOrThrow11)
                        val _tmpLineTerminalB: String?
                        if (statement.isNull(columnIndexOrThrow12))
                            _tmpLineTerminalB = null
                        else _tmpLineTerminalB = statement.getText(columnIndexOrThrow12)
                        val _tmpLineTextColor: String?
                        if (statement.isNull(columnIndexOrThrow13))
                            _tmpLineTextColor = null
                        else _tmpLineTextColor = statement.getText(columnIndexOrThrow13)
                        val _tmpLineBackgroundColor: String?
                        if (statement.isNull(columnIndexOrThrow14))
                            _tmpLineBackgroundColor = null
                        else _tmpLineBackgroundColor = statement.getText(columnIndexOrThrow14)
                        val _tmpLinePmr: String?
                        if (statement.isNull(columnIndexOrThrow15))
                            _tmpLinePmr = null
                        else _tmpLinePmr = statement.getText(columnIndexOrThrow15)
                        val _tmpLineOperator: String?
                        if (statement.isNull(columnIndexOrThrow16))
                            _tmpLineOperator = null
                        else _tmpLineOperator = statement.getText(columnIndexOrThrow16)
                        // The nine LineEntity arguments follow the same order as in selector 24,
                        // with direction seventh.
                        result.add(
                            FavoriteStopTransformation(
                                favoriteStop, LineEntity(
                                    _tmpLineId,
                                    _tmpLineMode,
                                    _tmpLineTerminalA,
                                    _tmpLineTerminalB,
                                    _tmpLineTextColor,
                                    _tmpLineBackgroundColor,
                                    _tmpDirection,
                                    _tmpLinePmr,
                                    _tmpLineOperator
                                )
                            )
                        )
                    }
                } finally {
                    // Closing in finally frees the statement on both the normal and the throwing
                    // path.
                    statement.close()
                }
                return result
            }

            25 -> {
                // Selector 25 is a third copy of the favorite-stop read; a null argument throws at
                // this cast.
                val connection: SqliteConnection = p as SqliteConnection
                // Because the SQL text matches selectors 23 and 24, a change to the query or the
                // mapping has to be made in all three copies to keep them in step.
                val statement: SqliteStatement = connection.prepare("select *, LineEntity.*, FavoriteStopEntity.direction from StopEntity inner join FavoriteStopEntity on FavoriteStopEntity.stopId = StopEntity.reference join LineEntity on FavoriteStopEntity.lineId = LineEntity.id order by position")
                val result: MutableList<FavoriteStopTransformation> = mutableListOf()
                try {
                    val columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(statement, "reference")
                    val columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(statement, "type")
                    val columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(statement, "name")
                    val columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(statement, "stopAreaId")
                    val columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(statement, "pmr")
                    val columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(statement, "lat")
                    val columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(statement, "lng")
                    val columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(statement, "direction")
                    val columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(statement, "id")
                    val columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(statement, "mode")
                    val columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(statement, "terminalA")
                    val columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(statement, "terminalB")
                    val columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(statement, "textColor")
                    val columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(statement, "backgroundColor")
                    val columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(statement, "line_PMR")
                    val columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(statement, "operator")
                    while (statement.step()) {
                        val stop: StopItem?
                        val isStopNull = statement.isNull(columnIndexOrThrow) && statement.isNull(columnIndexOrThrow2) && statement.isNull(
                                columnIndexOrThrow3
                            ) && statement.isNull(columnIndexOrThrow4) && statement.isNull(columnIndexOrThrow5) && statement.isNull(
                                columnIndexOrThrow6
                            ) && statement.isNull(columnIndexOrThrow7)
                        // With all seven stop columns null the stop stays null; otherwise a
                        // StopItem is built from whichever values are present.
                        if (isStopNull) stop = null
                        else {
                            val _tmpStopReference: String? =
                                if (statement.isNull(columnIndexOrThrow)) null
                                else statement.getText(columnIndexOrThrow)
                            val _tmpStopType: String? =
                                if (statement.isNull(columnIndexOrThrow2)) null
                                else statement.getText(columnIndexOrThrow2)
                            val _tmpStopName: String? =
                                if (statement.isNull(columnIndexOrThrow3)) null
                                else statement.getText(columnIndexOrThrow3)
                            val _tmpStopStopAreaId: String? =
                                if (statement.isNull(columnIndexOrThrow4)) null
                                else statement.getText(columnIndexOrThrow4)
                            val _tmpStopPmr: String? =
                                if (statement.isNull(columnIndexOrThrow5)) null
                                else statement.getText(columnIndexOrThrow5)
                            // A coordinate is created as soon as either lat or lng has a value;
                            // when both are null it stays null.
                            val _tmpStopLatLng: LatLng? = if (statement.isNull(columnIndexOrThrow6)
                                && statement.isNull(
                                    columnIndexOrThrow7
                                )
                            ) null
                            else LatLng(
                                statement.getDouble(columnIndexOrThrow6),
                                statement.getDouble(columnIndexOrThrow7)
                            )
                            stop = StopItem(
                                _tmpStopReference,
                                _tmpStopType,
                                _tmpStopName,
                                _tmpStopLatLng,
                                _tmpStopPmr,
                                _tmpStopStopAreaId
                            )
                        }
                        val favoriteStop: StopItem? = stop
                        val _tmpDirection: String?
                        if (statement.isNull(columnIndexOrThrow8)) _tmpDirection = null
                        else _tmpDirection = statement.getText(columnIndexOrThrow8)
                        val _tmpLineId: String?
                        if (statement.isNull(columnIndexOrThrow9)) _tmpLineId = null
                        else _tmpLineId = statement.getText(columnIndexOrThrow9)
                        val _tmpLineMode: String?
                        if (statement.isNull(columnIndexOrThrow10))
                            _tmpLineMode = null
                        else _tmpLineMode = statement.getText(columnIndexOrThrow10)
                        val _tmpLineTerminalA: String?
                        if (statement.isNull(columnIndexOrThrow11))
                            _tmpLineTerminalA = null
                        else _tmpLineTerminalA = statement.getText(columnIndexOrThrow11)
                        val _tmpLineTerminalB: String?
                        if (statement.isNull(columnIndexOrThrow12))
                            _tmpLineTerminalB = null
                        else _tmpLineTerminalB = statement.getText(columnIndexOrThrow12)
                        val _tmpLineTextColor: String?
                        if (statement.isNull(columnIndexOrThrow13))
                            _tmpLineTextColor = null
                        else _tmpLineTextColor = statement.getText(columnIndexOrThrow13)
                        val _tmpLineBackgroundColor: String?
                        if (statement.isNull(columnIndexOrThrow14))
                            _tmpLineBackgroundColor = null
                        else _tmpLineBackgroundColor = statement.getText(columnIndexOrThrow14)
                        val _tmpLinePmr: String?
                        if (statement.isNull(columnIndexOrThrow15))
                            _tmpLinePmr = null
                        else _tmpLinePmr = statement.getText(columnIndexOrThrow15)
                        val _tmpLineOperator: String?
                        if (statement.isNull(columnIndexOrThrow16))
                            _tmpLineOperator = null
                        else _tmpLineOperator = statement.getText(columnIndexOrThrow16)
                        // The row's line data, including the favorite's direction, goes into a new
                        // LineEntity next to the stop.
                        result.add(
                            FavoriteStopTransformation(
                                favoriteStop, LineEntity(
                                    _tmpLineId,
                                    _tmpLineMode,
                                    _tmpLineTerminalA,
                                    _tmpLineTerminalB,
                                    _tmpLineTextColor,
                                    _tmpLineBackgroundColor,
                                    _tmpDirection,
                                    _tmpLinePmr,
                                    _tmpLineOperator
                                )
                            )
                        )
                    }
                } finally {
                    // Releases the statement before the list is handed back, even when an
                    // exception is thrown.
                    statement.close()
                }
                return result
            }

            26 -> {
                // The list must hold an Int first and a Float second; a shorter list throws
                // IndexOutOfBoundsException.
                val q: List<*> = (p as List<*>)
                // Unlike selectors 14 and 17, these casts are exact: a Long or Double in either
                // slot throws instead of being converted.
                val intValue = q[0] as Int
                val floatValue = q[1] as Float
                // For the list [2, 0.5f, …], this builds PageState(2, 0.5f, ListAccessor(q, 4)).
                // The list itself goes to ListAccessor along with the constant 4.
                return PageState(intValue, floatValue, ListAccessor(q, 4))
            }

            27 -> {
                // A SemanticsReceiver passes and Unit is returned, with no semantics set.
                p as SemanticsReceiver
                return Unit
            }
            28 -> {
                // Identical in effect to selector 27: only the type is checked before Unit is
                // returned.
                p as SemanticsReceiver
                return Unit
            }
            else -> return AdjacentZoneDao_Impl.deleteAllAdjacentZones("DELETE FROM AdjacentZone", p as SqliteConnection?)
        }
    }
}
