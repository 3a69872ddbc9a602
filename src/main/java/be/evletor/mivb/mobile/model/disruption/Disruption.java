/*
 * Turns a network DisruptionResponse into an app-side disruption that can be passed through
 * Android Parcels. The response constructor copies the text fields and converts each nested
 * StopResponse and LineResponse into Stop and Line objects held in ParcelableLists. writeToParcel
 * and the Parcel constructor move the same data in one fixed field order, and CREATOR lets Android
 * rebuild instances from a Parcel. Apart from setTitle, fields are set only during construction.
 */
package be.evletor.mivb.mobile.model.disruption;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.disruption.network.DisruptionResponse;
import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.model.line.network.response.LineResponse;
import be.evletor.mivb.mobile.model.stop.Stop;
import be.evletor.mivb.mobile.model.stop.network.response.StopResponse;
import be.evletor.mivb.mobile.util.list.ParcelableList;

public class Disruption implements Parcelable {

    /**
     * Stays null when the response had no related-stop list, while an empty list in the response
     * gives an empty ParcelableList.
     */
    private ParcelableList<Stop> relatedStops;
    private ParcelableList<Line> lines;
    private String id;
    private String hashId;
    private String title;
    private String type;
    private String messageText;
    private String messageHTML;
    private String from;
    private String to;

    public Disruption() {
    }

    public String getFrom() {
        return from;
    }

    public ParcelableList<Line> getLines() {
        return lines;
    }

    public String getMessageHTML() {
        return messageHTML;
    }

    public String getMessageText() {
        return messageText;
    }

    public ParcelableList<Stop> getRelatedStops() {
        return relatedStops;
    }

    public String getTitle() {
        return title;
    }

    public String getTo() {
        return to;
    }

    public String getType() {
        return type;
    }


    /**
     * The only setter. It replaces the title taken from the response, and writeToParcel then sends
     * the new value.
     */
    public void setTitle(String message) {
        title = message;
    }

    public static final Parcelable.Creator<Disruption> CREATOR = new Parcelable.Creator<Disruption>() {
		public Disruption createFromParcel(Parcel in) {
			return new Disruption(in);
		}

		public Disruption[] newArray(int size) {
			return new Disruption[size];
		}
	};

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Field order here must match the Parcel constructor exactly, because a Parcel holds
        // values by position. Swapping two writeString calls would, for example, read the title
        // into type.
        parcel.writeString(id);
        parcel.writeString(hashId);
        parcel.writeString(title);
        parcel.writeString(type);
        parcel.writeString(messageText);
        parcel.writeString(messageHTML);
        parcel.writeParcelable(relatedStops, i);
        parcel.writeParcelable(lines, i);
        parcel.writeString(from);
        parcel.writeString(to);

    }

    protected Disruption(Parcel in) {
        id = in.readString();
        hashId = in.readString();
        title = in.readString();
        type = in.readString();
        messageText = in.readString();
        messageHTML = in.readString();
        // A null list written by writeParcelable reads back as null, so a disruption without stops
        // keeps null after a round trip.
        relatedStops = in.readParcelable(Stop.class.getClassLoader());
        lines = in.readParcelable(Line.class.getClassLoader());
        from = in.readString();
        to = in.readString();
    }

    public Disruption(DisruptionResponse disruption) {
        id = disruption.getId();
        hashId = disruption.getHashId();
        title = disruption.getTitle();
        type = disruption.getType();
        messageText = disruption.getMessageText();
        messageHTML = disruption.getMessageHTML();
        // Each list is converted element by element, so a response with two stops gives a
        // relatedStops list of two Stop objects in the same order.
        if (disruption.getRelatedStops() != null) {
            relatedStops = new ParcelableList<>();
            for (StopResponse stop : disruption.getRelatedStops()) {
                relatedStops.add(new Stop(stop));
            }
        }
        if (disruption.getLines() != null) {
            lines = new ParcelableList<>();
            for (LineResponse line : disruption.getLines()) {
                lines.add(new Line(line));
            }
        }

        from = disruption.getFrom();
        to = disruption.getTo();
    }
}
