/*
 * Holds one disruption message as plain public fields, filled from a DisruptionResponse, from
 * explicit values, or left empty, and written to a Parcel for passing between Android components.
 * The response constructor copies the scalar values and converts the related stops and lines one
 * element at a time. CREATOR, supplied by DisruptionCreator, reads instances back, so its read
 * order must follow writeToParcel.
 */
package be.evletor.mivb.mobile.disruption;

import android.os.Parcel;
import android.os.Parcelable;

import api.LineMappersKt;
import api.LineResponse;

import app.disruption.DisruptionCreator;
import app.disruption2.DisruptionResponse;

import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.stop.Stop;

import java.util.ArrayList;
import java.util.List;

import response.model.StopResponse;

public class Disruption implements Parcelable {


    public String id;
    public String subtitle;
    public String title;
    public String type;
    public String startTime;
    public String endTime;
    public List<Stop> stops;
    public List<Line> lines;
    public String content;
    public String link;

    public final static Creator<Disruption> CREATOR = new DisruptionCreator(0);

    public Disruption() {
    }

    public Disruption(DisruptionResponse disruptionResponse) {
        // A null response leaves every field null, as the no-argument constructor does.
        if (disruptionResponse != null) {
            this.id = disruptionResponse.getId();
            // Fields take differently named response values: subtitle comes from the hash id,
            // startTime from the message text, endTime from the message HTML, content from "from"
            // and link from "to".
            this.subtitle = disruptionResponse.getHashId();
            this.title =  disruptionResponse.getTitle();
            this.type =  disruptionResponse.getType();
            this.startTime =  disruptionResponse.getMessageText();
            this.endTime =  disruptionResponse.getMessageHTML();
            // stops and lines stay null, not empty, when the response has no list; an empty
            // response list gives an empty list.
            if (disruptionResponse.getRelatedStops() != null) {
                stops = new ArrayList<>();
                for (StopResponse stopResponse :  disruptionResponse.getRelatedStops()){
                    stops.add(new Stop(stopResponse));
                }
            }
            if (disruptionResponse.getLines() != null) {
                lines = new ArrayList<>();
                for (LineResponse lineResponse :  disruptionResponse.getLines()){
                    lines.add(LineMappersKt.toLineDetail(lineResponse));
                }
            }
            this.content =  disruptionResponse.getFrom();
            this.link = disruptionResponse.getTo();
        }
    }


    public Disruption(String id, String subtitle, String title, String type, String startTime, String endTime, List<Stop> stops, List<Line> lines, String content, String link) {
        this.id = id;
        this.subtitle = subtitle;
        this.title = title;
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.stops = stops;
        this.lines = lines;
        this.content = content;
        this.link = link;
    }

    /**
     * The int argument is ignored, and all fields stay null.
     */
    public Disruption(int i) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Ten values go out in a fixed order: six strings, the stop and line lists, then content
        // and link. The reader behind CREATOR must consume them in the same order, so adding a
        // field means changing both sides.
        dest.writeString(id);
        dest.writeString(subtitle);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeList(stops);
        dest.writeList(lines);
        dest.writeString(content);
        dest.writeString(link);

    }
}
