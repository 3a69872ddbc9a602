/*
 * Runs one of several fixed SQL statements on a SQLite connection passed to invoke: queryType
 * picks the statement, and lineId and direction fill its two bound parameters. Types 0 and 4
 * delete rows and return null. Types 1 and 2 return the first matching favorite line or null, and
 * types 3 and 5 return lists of line-stop and favorite-stop rows. Any other type runs a
 * three-table join and returns a stop-and-line pair or null. Each branch prepares its own
 * statement and closes it in a finally block, so a failing bind, column lookup or step still
 * releases it.
 */
package app.favorite;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import be.evletor.mivb.mobile.common.LatLng;
import be.evletor.mivb.mobile.line.LineStopEntity;
import favorites.FavoriteLine;
import favorites.FavoriteStopEntity;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;
import line.entity.LineEntity;
import app.favorite.stop.FavoriteStopTransformation;
import app.favorite.stop.StopItem;

/**
 * Implements the one-argument Kotlin function interface so an instance can be passed where a
 * lambda taking the connection is expected. The argument arrives untyped and is cast in each
 * branch.
 */
public final class FavoriteQueryAction implements Function1 {
    /**
     * Selects the branch in invoke: 0 to 5 are handled explicitly, and every other value falls
     * through to the join query.
     */
    public final int queryType;
    /**
     * Bound as parameter 1 in every branch, and fixed after construction because the field is
     * final.
     */
    public final String lineId;
    /**
     * Bound as parameter 2 in every branch.
     */
    public final String direction;

    /**
     * The arguments come in the order lineId, direction, queryType, which differs from the order
     * the fields are declared in.
     */
    public FavoriteQueryAction(String lineId, String direction, int queryType) {
        this.queryType = queryType;
        this.lineId = lineId;
        this.direction = direction;
    }

    @Override
    public final Object invoke(Object conn) {
        // Every case ends in a return, so no case falls through into the next.
        switch (queryType) {
            case 0:
                // Removes every favorite-line row with this exact line and direction pair. A null
                // parameter matches no row, because SQL equality with NULL is never true, so the
                // delete then removes nothing.
                String sql = "delete from FavoriteLineEntity where (lineId = ? and direction = ?)";

                // The untyped argument must be a SQLiteConnection; anything else fails this cast
                // with a ClassCastException.
                SQLiteConnection _connection = (SQLiteConnection) conn;
                SQLiteStatement stmt = _connection.prepare(sql);
                // Binding and stepping run inside try, so the close in finally runs even when
                // either throws.
                try {
                    String _tmp = this.lineId;
                    // A null field is bound as SQL NULL rather than as text.
                    if (_tmp == null) {
                        stmt.bindNull(1);
                    } else {
                        stmt.bindText(1, _tmp);
                    }


                    String _tmp_1 = this.direction;
                    if (_tmp_1 == null) {
                        stmt.bindNull(2);
                    } else {
                        stmt.bindText(2, _tmp_1);
                    }
                    // A single step runs the delete; it yields no rows, so its return value is
                    // ignored.
                    stmt.step();
                } finally {
                    // Closing releases the prepared statement even if a bind or the step threw.
                    stmt.close();
                }

                return null;
            case 1:
                // Same query as type 2; both fetch at most the first row for the pair.
                final String _sql = "select * from FavoriteLineEntity where (lineId = ? and direction = ?)";
                SQLiteConnection _connection_1 = (SQLiteConnection) conn;
                SQLiteStatement _stmt = _connection_1.prepare(_sql);
                try {

                    // Null fields bind SQL NULL, and since NULL never equals a column value, a
                    // null lineId or direction makes this lookup return null.
                    String _tmp_2 = this.lineId;
                    if (_tmp_2 == null) {
                        _stmt.bindNull(1);
                    } else {
                        _stmt.bindText(1, _tmp_2);
                    }


                    String _tmp_3 = this.direction;
                    if (_tmp_3 == null) {
                        _stmt.bindNull(2);
                    } else {
                        _stmt.bindText(2, _tmp_3);
                    }

                    // Column positions are looked up by name once before any row is read, and a
                    // missing column throws instead of reading a wrong index.
                    final int _columnIndexOfLineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lineId");
                    final int _columnIndexOfDirection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "direction");
                    final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");

                    final FavoriteLine _result;
                    // Only the first row is mapped; any further matches are ignored, and no match
                    // gives null.
                    if (_stmt.step()) {
                        final String _tmpLineId;
                        // Each text column may be NULL and is then mapped to a null string.
                        if (_stmt.isNull(_columnIndexOfLineId)) {
                            _tmpLineId = null;
                        } else {
                            _tmpLineId = _stmt.getText(_columnIndexOfLineId);
                        }
                        final String _tmpDirection;
                        if (_stmt.isNull(_columnIndexOfDirection)) {
                            _tmpDirection = null;
                        } else {
                            _tmpDirection = _stmt.getText(_columnIndexOfDirection);
                        }
                        // Position is read as a 64-bit integer and narrowed to int, and unlike the
                        // text columns it is read without a null check.
                        final int _tmpPosition = (int) (_stmt.getLong(_columnIndexOfPosition));
                        // Built from the three columns in table order: line id, direction,
                        // position.
                        _result = new FavoriteLine(_tmpLineId, _tmpDirection, _tmpPosition);
                    } else {
                        _result = null;
                    }
                    // Returned from inside try; the finally block still closes the statement
                    // before the value leaves invoke.
                    return _result;
                } finally {
                    _stmt.close();
                }
            case 2:
                // Identical to type 1 in SQL, binding and mapping, so the two type codes give the
                // same result.
                final String _sql_1 = "select * from FavoriteLineEntity where (lineId = ? and direction = ?)";
                SQLiteConnection _connection_2 = (SQLiteConnection) conn;
                SQLiteStatement _stmt_1 = _connection_2.prepare(_sql_1);
                try {

                    String _tmp_2 = this.lineId;
                    if (_tmp_2 == null) {
                        _stmt_1.bindNull(1);
                    } else {
                        _stmt_1.bindText(1, _tmp_2);
                    }


                    String _tmp_3 = this.direction;
                    if (_tmp_3 == null) {
                        _stmt_1.bindNull(2);
                    } else {
                        _stmt_1.bindText(2, _tmp_3);
                    }

                    final int _columnIndexOfLineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "lineId");
                    final int _columnIndexOfDirection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "direction");
                    final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "position");

                    final FavoriteLine _result;
                    if (_stmt_1.step()) {
                        final String _tmpLineId;
                        if (_stmt_1.isNull(_columnIndexOfLineId)) {
                            _tmpLineId = null;
                        } else {
                            _tmpLineId = _stmt_1.getText(_columnIndexOfLineId);
                        }
                        final String _tmpDirection;
                        if (_stmt_1.isNull(_columnIndexOfDirection)) {
                            _tmpDirection = null;
                        } else {
                            _tmpDirection = _stmt_1.getText(_columnIndexOfDirection);
                        }
                        final int _tmpPosition = (int) (_stmt_1.getLong(_columnIndexOfPosition));
                        _result = new FavoriteLine(_tmpLineId, _tmpDirection, _tmpPosition);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _stmt_1.close();
                }
            case 3:
                // Lists every stop row of the line in this direction, sorted by ascending position
                // so the list follows the stored stop order.
                final String _sql_2 = "select * from LinesStops where (lineId = ? and direction = ?) ORDER BY position ASC";
                SQLiteConnection _connection_3 = (SQLiteConnection) conn;
                SQLiteStatement _stmt_2 = _connection_3.prepare(_sql_2);
                try {

                    // Both parameters are bound as text directly here, without the null branch the
                    // other statements use.
                    _stmt_2.bindText(1, this.lineId);

                    _stmt_2.bindText(2, this.direction);

                    final int _columnIndexOfLineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "lineId");
                    // The four columns, in constructor order, are line id, stop id, direction and
                    // position.
                    final int _columnIndexOfStopId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "stopId");
                    final int _columnIndexOfDirection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "direction");
                    final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "position");
                    // Starts empty, so when no rows match the list comes back empty, not null.
                    final List<LineStopEntity> _result_1 = new ArrayList<LineStopEntity>();
                    // Each step moves to the next row until the statement reports no more rows.
                    while (_stmt_2.step()) {
                        final String _tmpLineId;
                        if (_stmt_2.isNull(_columnIndexOfLineId)) {
                            _tmpLineId = null;
                        } else {
                            _tmpLineId = _stmt_2.getText(_columnIndexOfLineId);
                        }
                        final String _tmpStopId;
                        if (_stmt_2.isNull(_columnIndexOfStopId)) {
                            _tmpStopId = null;
                        } else {
                            _tmpStopId = _stmt_2.getText(_columnIndexOfStopId);
                        }
                        final String _tmpDirection;
                        if (_stmt_2.isNull(_columnIndexOfDirection)) {
                            _tmpDirection = null;
                        } else {
                            _tmpDirection = _stmt_2.getText(_columnIndexOfDirection);
                        }
                        // Position is read as a long and narrowed to int, without a null check.
                        final int _tmpPosition = (int) (_stmt_2.getLong(_columnIndexOfPosition));
                        // Rows are appended in ORDER BY order, so each list index follows
                        // position.
                        _result_1.add(new LineStopEntity(_tmpLineId, _tmpStopId, _tmpDirection, _tmpPosition));
                    }
                    return _result_1;
                } finally {
                    _stmt_2.close();
                }
            case 4:
                // Removes all stop rows of this line and direction, from the LinesStops table
                // rather than the favorite table that type 0 changes.
                final String _sql_3 = "delete from LinesStops where (lineId = ? and direction = ?)";
                SQLiteConnection _connection_4 = (SQLiteConnection) conn;
                SQLiteStatement _stmt_3 = _connection_4.prepare(_sql_3);
                try {

                    _stmt_3.bindText(1, this.lineId);

                    _stmt_3.bindText(2, this.direction);
                    // One step runs the delete; nothing is read back, and the branch returns null.
                    _stmt_3.step();
                } finally {
                    _stmt_3.close();
                }

                return null;
            case 5:
                // Lists the favorite stops of this line and direction; there is no ORDER BY, so
                // row order is whatever SQLite returns.
                final String _sql_4 = "select * from FavoriteStopEntity where lineId = ? and direction = ?";
                SQLiteConnection _connection_5 = (SQLiteConnection) conn;
                SQLiteStatement _stmt_4 = _connection_5.prepare(_sql_4);
                try {

                    // Null fields bind SQL NULL here, so a null lineId or direction yields an
                    // empty list.
                    String _tmp_10 = this.lineId;
                    if (_tmp_10 == null) {
                        _stmt_4.bindNull(1);
                    } else {
                        _stmt_4.bindText(1, _tmp_10);
                    }


                    String _tmp_11 = this.direction;
                    if (_tmp_11 == null) {
                        _stmt_4.bindNull(2);
                    } else {
                        _stmt_4.bindText(2, _tmp_11);
                    }

                    final int _columnIndexOfLineId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "lineId");
                    final int _columnIndexOfStopId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "stopId");
                    final int _columnIndexOfDirection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "direction");
                    final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_4, "position");
                    final List<FavoriteStopEntity> _result_2 = new ArrayList<FavoriteStopEntity>();
                    // Every row is mapped, giving an empty list when nothing matches.
                    while (_stmt_4.step()) {
                        final String _tmpLineId;
                        if (_stmt_4.isNull(_columnIndexOfLineId)) {
                            _tmpLineId = null;
                        } else {
                            _tmpLineId = _stmt_4.getText(_columnIndexOfLineId);
                        }
                        final String _tmpStopId;
                        if (_stmt_4.isNull(_columnIndexOfStopId)) {
                            _tmpStopId = null;
                        } else {
                            _tmpStopId = _stmt_4.getText(_columnIndexOfStopId);
                        }
                        final String _tmpDirection;
                        if (_stmt_4.isNull(_columnIndexOfDirection)) {
                            _tmpDirection = null;
                        } else {
                            _tmpDirection = _stmt_4.getText(_columnIndexOfDirection);
                        }
                        final int _tmpPosition = (int) (_stmt_4.getLong(_columnIndexOfPosition));
                        // Built with the same field order as the line-stop rows of type 3, but as
                        // a favorite-stop entity.
                        _result_2.add(new FavoriteStopEntity(_tmpLineId, _tmpStopId, _tmpDirection, _tmpPosition));
                    }
                    return _result_2;
                } finally {
                    _stmt_4.close();
                }
            default:
                // Here lineId carries the stop reference and direction carries the line id.
                final String _sql_5 = "select *, LineEntity.id,LineEntity.mode,LineEntity.terminalA,LineEntity.terminalB,LineEntity.textColor,LineEntity.backgroundColor,FavoriteStopEntity.direction,LineEntity.Line_PMR,LineEntity.operator from StopEntity inner join FavoriteStopEntity on FavoriteStopEntity.stopId = StopEntity.reference join LineEntity on FavoriteStopEntity.lineId = LineEntity.id where reference = ? and LineEntity.id = ?";
                SQLiteConnection _connection_6 = (SQLiteConnection) conn;
                SQLiteStatement _stmt_5 = _connection_6.prepare(_sql_5);
                try {

                    // Bound to the reference placeholder; a null binds SQL NULL and the query then
                    // returns null.
                    String _tmp_14 = this.lineId;
                    if (_tmp_14 == null) {
                        _stmt_5.bindNull(1);
                    } else {
                        _stmt_5.bindText(1, _tmp_14);
                    }


                    // Bound to the LineEntity.id placeholder.
                    String _tmp_15 = this.direction;
                    if (_tmp_15 == null) {
                        _stmt_5.bindNull(2);
                    } else {
                        _stmt_5.bindText(2, _tmp_15);
                    }

                    // Sixteen column positions are resolved by name up front, and any name missing
                    // from the joined result throws before a row is read.
                    final int _columnIndexOfReference = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "reference");
                    final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "type");
                    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "name");
                    final int _columnIndexOfStopAreaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "stopAreaId");
                    final int _columnIndexOfPmr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "pmr");
                    final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "lat");
                    final int _columnIndexOfLng = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "lng");
                    final int _columnIndexOfDirection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "direction");
                    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "id");
                    final int _columnIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "mode");
                    final int _columnIndexOfTerminalA = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "terminalA");
                    final int _columnIndexOfTerminalB = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "terminalB");
                    final int _columnIndexOfTextColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "textColor");
                    final int _columnIndexOfBackgroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "backgroundColor");
                    final int _columnIndexOfPmr_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "line_PMR");
                    final int _columnIndexOfOperator = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "operator");

                    final FavoriteStopTransformation _result_3;
                    // Only the first joined row is used, so any further matches for the pair are
                    // ignored.
                    if (_stmt_5.step()) {
                        final StopItem _tmpStopItem;
                        // The stop object is left null only when all seven stop columns are null.
                        // If at least one holds a value, a StopItem is created, and its other
                        // fields may still be null.
                        if (_stmt_5.isNull(_columnIndexOfReference) && _stmt_5.isNull(_columnIndexOfType) && _stmt_5.isNull(_columnIndexOfName) && _stmt_5.isNull(_columnIndexOfStopAreaId) && _stmt_5.isNull(_columnIndexOfPmr) && _stmt_5.isNull(_columnIndexOfLat) && _stmt_5.isNull(_columnIndexOfLng)) {
                            _tmpStopItem = null;
                        } else {
                            final String _tmpReference;
                            if (_stmt_5.isNull(_columnIndexOfReference)) {
                                _tmpReference = null;
                            } else {
                                _tmpReference = _stmt_5.getText(_columnIndexOfReference);
                            }
                            final String _tmpType;
                            if (_stmt_5.isNull(_columnIndexOfType)) {
                                _tmpType = null;
                            } else {
                                _tmpType = _stmt_5.getText(_columnIndexOfType);
                            }
                            final String _tmpName;
                            if (_stmt_5.isNull(_columnIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _stmt_5.getText(_columnIndexOfName);
                            }
                            final String _tmpStopAreaId;
                            if (_stmt_5.isNull(_columnIndexOfStopAreaId)) {
                                _tmpStopAreaId = null;
                            } else {
                                _tmpStopAreaId = _stmt_5.getText(_columnIndexOfStopAreaId);
                            }
                            final String _tmpPmr;
                            if (_stmt_5.isNull(_columnIndexOfPmr)) {
                                _tmpPmr = null;
                            } else {
                                _tmpPmr = _stmt_5.getText(_columnIndexOfPmr);
                            }
                            final LatLng _tmpLatLng;
                            // Coordinates become null only when both are null; if either one is
                            // present, both are read as doubles and paired.
                            if (_stmt_5.isNull(_columnIndexOfLat) && _stmt_5.isNull(_columnIndexOfLng)) {
                                _tmpLatLng = null;
                            } else {
                                final double _tmpLat = _stmt_5.getDouble(_columnIndexOfLat);
                                final double _tmpLng = _stmt_5.getDouble(_columnIndexOfLng);
                                _tmpLatLng = new LatLng(_tmpLat, _tmpLng);
                            }
                            // Constructor order differs from column order: reference, type, name,
                            // coordinates, pmr, then stop area id.
                            _tmpStopItem = new StopItem(_tmpReference, _tmpType, _tmpName, _tmpLatLng, _tmpPmr, _tmpStopAreaId);
                        }
                        final String _tmpDirection;
                        if (_stmt_5.isNull(_columnIndexOfDirection)) {
                            _tmpDirection = null;
                        } else {
                            // Read from the column named direction in the joined row and passed on
                            // to the line entity below.
                            _tmpDirection = _stmt_5.getText(_columnIndexOfDirection);
                        }
                        final String _tmpId;
                        if (_stmt_5.isNull(_columnIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _stmt_5.getText(_columnIndexOfId);
                        }
                        final String _tmpMode;
                        if (_stmt_5.isNull(_columnIndexOfMode)) {
                            _tmpMode = null;
                        } else {
                            _tmpMode = _stmt_5.getText(_columnIndexOfMode);
                        }
                        final String _tmpTerminalA;
                        if (_stmt_5.isNull(_columnIndexOfTerminalA)) {
                            _tmpTerminalA = null;
                        } else {
                            _tmpTerminalA = _stmt_5.getText(_columnIndexOfTerminalA);
                        }
                        final String _tmpTerminalB;
                        if (_stmt_5.isNull(_columnIndexOfTerminalB)) {
                            _tmpTerminalB = null;
                        } else {
                            _tmpTerminalB = _stmt_5.getText(_columnIndexOfTerminalB);
                        }
                        final String _tmpTextColor;
                        if (_stmt_5.isNull(_columnIndexOfTextColor)) {
                            _tmpTextColor = null;
                        } else {
                            _tmpTextColor = _stmt_5.getText(_columnIndexOfTextColor);
                        }
                        final String _tmpBackgroundColor;
                        if (_stmt_5.isNull(_columnIndexOfBackgroundColor)) {
                            _tmpBackgroundColor = null;
                        } else {
                            _tmpBackgroundColor = _stmt_5.getText(_columnIndexOfBackgroundColor);
                        }
                        // Read from line_PMR, separate from the stop's pmr column read above.
                        final String _tmpPmr_1;
                        if (_stmt_5.isNull(_columnIndexOfPmr_1)) {
                            _tmpPmr_1 = null;
                        } else {
                            _tmpPmr_1 = _stmt_5.getText(_columnIndexOfPmr_1);
                        }
                        final String _tmpOperator;
                        if (_stmt_5.isNull(_columnIndexOfOperator)) {
                            _tmpOperator = null;
                        } else {
                            _tmpOperator = _stmt_5.getText(_columnIndexOfOperator);
                        }
                        // The line entity is built from the joined row, with the direction value
                        // placed between the colors and the line_PMR value, following its
                        // constructor order.
                        final LineEntity _tmpLineEntity = new LineEntity(_tmpId, _tmpMode, _tmpTerminalA, _tmpTerminalB, _tmpTextColor, _tmpBackgroundColor, _tmpDirection, _tmpPmr_1, _tmpOperator);
                        // Pairs the possibly null stop with the line; once a row exists, the line
                        // entity itself is never null.
                        _result_3 = new FavoriteStopTransformation(_tmpStopItem, _tmpLineEntity);
                    } else {
                        _result_3 = null;
                    }
                    return _result_3;
                } finally {
                    // Closed in every outcome, including an empty join and a thrown exception.
                    _stmt_5.close();
                }
        }
    }
}
