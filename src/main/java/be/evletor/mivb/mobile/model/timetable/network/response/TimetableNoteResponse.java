/*
 * Gson reads one NOTES entry into these fields, mapping DESCRIPTION and NOTE_INDEX to fields with
 * getters only, which TimetableNote copies.
 */
package be.evletor.mivb.mobile.model.timetable.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimetableNoteResponse {
    @SerializedName("DESCRIPTION")
    @Expose
    private String description;

    @SerializedName("NOTE_INDEX")
    @Expose
    private String noteId;

    public String getDescription() {
        return description;
    }

    public String getNoteId() {
        return noteId;
    }
}
