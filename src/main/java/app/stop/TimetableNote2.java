/*
 * Gson model for a timetable note: a description and its NOTE_INDEX, kept as a string and returned
 * by getNoteId.
 */
package app.stop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimetableNote2 {
    @Expose
    @SerializedName("DESCRIPTION")
    private String description;

    @Expose
    @SerializedName("NOTE_INDEX")
    private String noteId;

    public String getDescription() {
        return description;
    }

    public String getNoteId() {
        return noteId;
    }
}
