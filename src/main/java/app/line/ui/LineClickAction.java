/*
 * Callback whose constructor fixes one of two targets and sets kind to match. A NavController with
 * a list and an index opens the detail screen for the Line at that index. An Http2Connection with
 * an index and a list is handed to Http2Connection.C. invoke branches on kind.
 */
package app.line.ui;

import androidx.navigation.NavController;

import be.evletor.mivb.mobile.line.domain.Line;

import core.Unit;

import functions.ActionCallback;

import java.util.List;

import okhttp3.internal.http2.Http2Connection;

public final class LineClickAction implements ActionCallback {
    public final Object target;
    public final int index;
    public final List lines;
    public final int kind;

    public LineClickAction(NavController navController, List lines, int index) {
        this.kind = 0;
        this.target = navController;
        this.lines = lines;
        this.index = index;
    }

    public LineClickAction(Http2Connection connection, int index, List lines) {
        this.kind = 1;
        this.target = connection;
        this.index = index;
        this.lines = lines;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                NavController navController = (NavController) this.target;
                List lines = this.lines;
                int index = this.index;
                // A get call throws if index is outside the list. The cast fails if that element
                // is not a Line.
                Line line = (Line) lines.get(index);
                navController.navigate(new LinesToLineDetailDirections(line));
                return Unit.INSTANCE;
            default:
                Http2Connection connection = (Http2Connection) this.target;
                int index2 = this.index;
                List list = this.lines;
                // Unlike the navigation branch, which returns Unit, this branch returns whatever C
                // returns.
                return Http2Connection.C(connection, index2, list);
        }
    }
}
