/*
 * Rebuilds disruption objects from a Parcel and allocates typed arrays for them, with variant
 * choosing Disruption, ItineraryDisruption or LineDetailDisruption. Only the plain Disruption is
 * read field by field here; the other two pass the parcel to their own constructors.
 */
package app.disruption;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.disruption.Disruption;
import be.evletor.mivb.mobile.disruption.ItineraryDisruption;
import be.evletor.mivb.mobile.disruption.LineDetailDisruption;
import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.stop.Stop;

import java.util.ArrayList;

public final class DisruptionCreator implements Parcelable.Creator {
    /**
     * 0 means Disruption, 1 means ItineraryDisruption, and any other value means
     * LineDetailDisruption. createFromParcel and newArray must use the same mapping.
     */
    public final int variant;

    public DisruptionCreator(int variant) {
        this.variant = variant;
    }

    @Override 
    public Object createFromParcel(Parcel parcel) {
        switch (variant) {
            case 0:
                final Disruption disruption = new Disruption(0);
                // The two lists are created first because Parcel.readList adds elements to an
                // existing list rather than returning a new one.
                disruption.stops = new ArrayList();
                disruption.lines = new ArrayList();
                // Fields are read in the fixed order id, subtitle, title, type, startTime,
                // endTime, stops, lines, content, link. This order must match the order in which
                // they were written, or every later field picks up the wrong value.
                disruption.id = parcel.readString();
                disruption.subtitle = parcel.readString();
                disruption.title = parcel.readString();
                disruption.type = parcel.readString();
                disruption.startTime = parcel.readString();
                disruption.endTime = parcel.readString();
                final java.util.List stops = disruption.stops;
                // Each list uses its element class's class loader so that Stop and Line entries
                // can be unparcelled.
                parcel.readList(stops, Stop.class.getClassLoader());
                final java.util.List lines = disruption.lines;
                parcel.readList(lines, Line.class.getClassLoader());
                disruption.content = parcel.readString();
                disruption.link = parcel.readString();
                return disruption;
            case 1:
                return new ItineraryDisruption(parcel);
            default:
                return new LineDetailDisruption(parcel);
        }
    }

    @Override 
    public Object[] newArray(int n) {
        switch (variant) {
            case 0:
                return new Disruption[n];
            case 1:
                return new ItineraryDisruption[n];
            default:
                return new LineDetailDisruption[n];
        }
    }
}
