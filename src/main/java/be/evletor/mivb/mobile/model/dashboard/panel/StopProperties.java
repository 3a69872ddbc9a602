/*
 * Describes a stop: area and stop ids, the alphaFr and alphaNl labels, operator, type, served
 * lines, map position and transport modes. The two constructors differ only in whether lineId and
 * direction are supplied; without them both stay null. getLineId and getStopId turn a null into an
 * empty string, while the other getters return fields as stored.
 */
package be.evletor.mivb.mobile.model.dashboard.panel;

import be.evletor.mivb.mobile.model.mapbox.LineFromFeature;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

public class StopProperties {
    private final String stopAreaId;
    private final String stopId;
    private String lineId;
    private String direction;

    protected final String alphaFr;
    protected final String alphaNl;
    protected final String operator;
    protected final String type;
    protected final List<LineFromFeature> lines;
    protected final LatLng latLng;
    private final String transportModes;

    /**
     * All values are stored as given. The lines list is kept by reference, so later changes made
     * through the caller's list show up here.
     */
    public StopProperties(String stopAreaId, String stopId, String lineId, String direction, String alphaFr, String alphaNl, String operator, String type, List<LineFromFeature> lines, LatLng latLng, String transportModes) {
        this.stopAreaId = stopAreaId;
        this.stopId = stopId;
        this.lineId = lineId;
        this.direction = direction;
        this.alphaFr = alphaFr;
        this.alphaNl = alphaNl;
        this.operator = operator;
        this.type = type;
        this.lines = lines;
        this.latLng = latLng;
        this.transportModes = transportModes;
    }

    public String getAlphaFr() {
        return alphaFr;
    }

    public String getAlphaNl() {
        return alphaNl;
    }

    public String getDirection() {
        return direction;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    /**
     * A null lineId, as left by the nine-argument constructor, comes back as "" so callers can
     * compare or concatenate without a null check.
     */
    public String getLineId() {
        return lineId == null ? "" : lineId;
    }

    public List<LineFromFeature> getLines() {
        return lines;
    }

    public String getOperator() {
        return operator;
    }

    public String getStopAreaId() {
        return stopAreaId;
    }

    public String getStopId() {
        return stopId == null ? "" : stopId;
    }

    public String getTransportModes() {
        return transportModes;
    }

    public String getType() {
        return type;
    }

    /**
     * Leaves lineId and direction null, so getLineId then gives "" but getDirection gives null.
     */
    public StopProperties(String stopAreaId, String stopId, String alphaFr, String alphaNl, String operator, String type, List<LineFromFeature> lines, LatLng latLng, String transportModes) {
        this.stopAreaId = stopAreaId;
        this.stopId = stopId;
        this.alphaFr = alphaFr;
        this.alphaNl = alphaNl;
        this.operator = operator;
        this.type = type;
        this.lines = lines;
        this.latLng = latLng;
        this.transportModes = transportModes;
    }
}
