/*
 * Builds timetable requests for one line at one stop on one date. setLine and setDate only store
 * inputs, and getTimetable turns them into four strings, using empty strings for a missing line or
 * date and "TERMINAL_A" for a missing direction. swapDirection changes the direction on the Line
 * object itself, so the caller's Line sees it too. timetableRepository is not set here and must be
 * assigned before getTimetable.
 */
package be.evletor.mivb.mobile.viewmodel.stopdetail;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import be.evletor.mivb.mobile.model.line.Direction;
import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.model.timetable.Timetable;
import be.evletor.mivb.mobile.p.u.TimetableRepository;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.z.DateParser;

import java.util.Date;

public class TimetableViewModel extends AndroidViewModel {

    protected TimetableRepository timetableRepository;

    private Line line;
    private Date date;
    private String stopId;

    private String getFormattedDate() {
        if (date != null) {
            return DateParser.formatDate(date);
        }
        return "";
    }

    /**
     * The TERMINAL_A placeholder here is the same string that swapDirection treats as terminal A.
     */
    private String getDirectionId() {
        if (line != null && line.getDirection() != null) {
            return line.getDirection().getId();
        } else {
            return "TERMINAL_A";
        }
    }

    private String getLineId() {
        if (line != null) {
            return line.getId();
        }
        return "";
    }

    public TimetableViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<Timetable>> getTimetable() {
        return timetableRepository.getTimetable(getLineId(), stopId, getDirectionId(), getFormattedDate());
    }

    public void setLine(Line line, String stopId) {
        this.line = line;
        this.stopId = stopId;
    }

    // Switches the line's direction to the other terminal
    public void swapDirection(String stopId) {
        // A null stopId keeps the stop from setLine or from an earlier swap.
        if (stopId != null) {
            this.stopId = stopId;
        }
        // Requires setLine first. Only a direction whose id is terminal A's id or the TERMINAL_A
        // placeholder moves to terminal B. Any other direction becomes terminal A, or a TERMINAL_B placeholder with an
        // empty name when terminal A is missing.
        if (line.getDirection() != null && line.getTerminalB() != null && (line.getDirection().getId().equals("TERMINAL_A")
                || (line.getTerminalA() != null && line.getDirection().getId().equals(line.getTerminalA().getId())))) {
            // Example with terminal A id A1 and terminal B id B1: direction A1 becomes B1, and B1
            // becomes A1. A line with no direction yet also goes to A1.
            line.setDirection(new Direction(line.getTerminalB().getId(), line.getTerminalB().getName()));
        } else if (line.getTerminalA() != null)
            line.setDirection(new Direction(line.getTerminalA().getId(), line.getTerminalA().getName()));
        else {
            line.setDirection(new Direction("TERMINAL_B", ""));
        }
    }

    /**
     * Takes effect on the next getTimetable call.
     */
    public void setDate(Date date) {
        this.date = date;
    }
}
