/*
 * Room query block run on an SQLite connection, in two forms chosen by kind. Kind 0 returns the
 * LineEntity whose id equals lineId, or null. Any other kind returns an ArrayList of every
 * LineEntity whose id matches lineId as a LIKE pattern. LineDaoImpl hands kind 0 to
 * DBUtil.performBlocking for a one-off read and kind 1 to the InvalidationTracker, so one instance
 * may be invoked again each time LineEntity changes. Columns are found by name, so the column
 * order of select * does not matter.
 */
package be.evletor.mivb.mobile.line;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import line.entity.LineEntity;

import java.util.ArrayList;

public final class LineQuery implements Function1<Object, Object> {
    public final String lineId;
    /**
     * Because invoke returns Object, callers must expect a LineEntity or null for kind 0 and an
     * ArrayList of LineEntity for any other value.
     */
    public final int kind;

    public LineQuery(String lineId, int kind) {
        this.kind = kind;
        this.lineId = lineId;
    }

    @Override
    public final Object invoke(Object connection) {
        // Each branch prepares its own statement; the argument must be an SQLiteConnection or the
        // cast throws.
        switch (kind) {
            case 0: {
                final SQLiteStatement statement = ((SQLiteConnection) connection).prepare("select * from LineEntity where id = ?");
                final String currentLineId = this.lineId;
                try {
                    // A null lineId is bound as NULL, and `id = NULL` is never true in SQL, so the
                    // lookup then returns null.
                    if (currentLineId == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, currentLineId);
                    }

                    // Column indices needed for LineEntity's fields
                    int columnId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int columnMode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mode");
                    int columnTerminalA = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "terminalA");
                    int columnTerminalB = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "terminalB");
                    int columnTextColor = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "textColor");
                    int columnBackgroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backgroundColor");
                    int columnDirection = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "direction");
                    int columnPmr = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "line_PMR");
                    int columnOperator = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "operator");

                    // Only the first row is read: if several rows share the id the rest are
                    // ignored, and with none the code falls through to return null.
                    if (statement.step()) {
                        String resId = statement.isNull(columnId) ? null : statement.getText(columnId);
                        String resMode = statement.isNull(columnMode) ? null : statement.getText(columnMode);
                        String resTerminalA = statement.isNull(columnTerminalA) ? null : statement.getText(columnTerminalA);
                        String resTerminalB = statement.isNull(columnTerminalB) ? null : statement.getText(columnTerminalB);
                        String resTextColor = statement.isNull(columnTextColor) ? null : statement.getText(columnTextColor);
                        String resBackColor = statement.isNull(columnBackgroundColor) ? null : statement.getText(columnBackgroundColor);
                        String resDirection = statement.isNull(columnDirection) ? null : statement.getText(columnDirection);
                        // resLineId holds the line_PMR value and resDestination holds the operator
                        // value; they are passed eighth and ninth, matching the order the other
                        // LineEntity readers use.
                        String resLineId = statement.isNull(columnPmr) ? null : statement.getText(columnPmr);
                        String resDestination = statement.isNull(columnOperator) ? null : statement.getText(columnOperator);

                        return new LineEntity(
                                resId, resMode, resTerminalA, resTerminalB,
                                resTextColor, resBackColor, resDirection, resLineId, resDestination
                        );
                    }
                } finally {
                    // Runs before either return, so the statement is closed whether a row was
                    // found, none matched, or a column lookup threw.
                    statement.close();
                }

                return null;
            }
            default: {
                // lineId is used as the LIKE pattern as given, so % and _ act as wildcards. For
                // example, '12' matches only the id 12, while '1%' would also match ids such as 10
                // and 19. A null lineId makes the pattern NULL, and the list comes back empty.
                final SQLiteStatement statement = ((SQLiteConnection) connection).prepare("select * from LineEntity where id like ?");
                final String currentLineId = this.lineId;

                try {
                    if (currentLineId == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, currentLineId);
                    }
                    // Every column is looked up by name before the first step, so a missing column
                    // throws even when no row would match.
                    final int columnId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    final int columnMode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mode");
                    final int columnTerminalA = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "terminalA");
                    final int columnTerminalB = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "terminalB");
                    final int columnTextColor = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "textColor");
                    final int columnBackgroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backgroundColor");
                    final int columnDirection = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "direction");
                    final int columnLine_PMR = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "line_PMR");
                    final int columnOperator = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "operator");

                    final ArrayList<LineEntity> lines = new ArrayList<>();
                    // Collects every matching row; with no match the list is empty, never null.
                    while (statement.step()) {
                        final LineEntity lineEntity = new LineEntity(
                                statement.isNull(columnId) ? null : statement.getText(columnId),
                                statement.isNull(columnMode) ? null : statement.getText(columnMode),
                                statement.isNull(columnTerminalA) ? null : statement.getText(columnTerminalA),
                                statement.isNull(columnTerminalB) ? null : statement.getText(columnTerminalB),
                                statement.isNull(columnTextColor) ? null : statement.getText(columnTextColor),
                                statement.isNull(columnBackgroundColor) ? null : statement.getText(columnBackgroundColor),
                                statement.isNull(columnDirection) ? null : statement.getText(columnDirection),
                                statement.isNull(columnLine_PMR) ? null : statement.getText(columnLine_PMR),
                                statement.isNull(columnOperator) ? null : statement.getText(columnOperator)
                        );
                        lines.add(lineEntity);
                    }
                    return lines;
                } finally {
                    statement.close();
                }
            }
        }
    }
}
