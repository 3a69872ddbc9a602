/*
 * Holds the data of a line detail: the live line, similar lines, disruptions and occupancy,
 * converted from a RealTimeLineDetailResponse. updateRealtimeLineData merges a fresher detail into
 * this one. It takes the newer vehicle positions and pushes the newer per-stop next departures
 * onto the existing stops, so the existing stop objects are kept and only changed.
 */
package be.evletor.mivb.mobile.model.line;

import be.evletor.mivb.mobile.model.disruption.LineDetailDisruption;
import be.evletor.mivb.mobile.model.disruption.network.response.LineDetailDisruptionResponse;
import be.evletor.mivb.mobile.model.line.network.response.RealTimeLineDetailResponse;
import be.evletor.mivb.mobile.model.line.network.response.RealTimeLineResponse;
import be.evletor.mivb.mobile.model.occupency.Occupancy;
import be.evletor.mivb.mobile.model.stop.Stop;
import be.evletor.mivb.mobile.model.stop.network.StopNextDeparture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealTimeLineDetail {

    private RealTimeLine line;
    private ArrayList<RealTimeLine> similarLines;
    private final ArrayList<LineDetailDisruption> lineDetailDisruptions = new ArrayList<>();

    protected Occupancy occupancy;

    public RealTimeLineDetail() {
    }

    /**
     * Maps each waiting-time reference to its departures, then matches stops by id. For example, a
     * waiting time with reference "123" updates the stop whose id is "123". Stops without a match
     * keep their old departures, and when two waiting times share a reference the later one wins.
     */
    private void updateRealtimeLine(RealTimeLine realtimeLine, RealTimeLine newData) {
        Map<String, List<StopNextDeparture>> map = new HashMap<>();
        for (WaitingTime next : newData.getWaitingTimes()) {
            map.put(next.getReference(), next.getNextDepartures());
        }

        if (realtimeLine.getStops() != null) {
            for (Stop stop : realtimeLine.getStops()) {
                if (map.get(stop.getId()) != null)
                    stop.setNextDepartures(map.get(stop.getId()));
            }
        }
    }

    public RealTimeLine getLine() {
        return this.line;
    }

    public ArrayList<LineDetailDisruption> getLineDetailDisruptions() {
        return this.lineDetailDisruptions;
    }

    public Occupancy getOccupancy() {
        return this.occupancy;
    }

    public ArrayList<RealTimeLine> getSimilarLines() {
        return this.similarLines;
    }

    public void setLine(RealTimeLine line) {
        this.line = line;
    }

    /**
     * Does nothing unless both this detail and the given one have a line. Positions are replaced
     * outright, even by null, before the departures are merged.
     */
    public void updateRealtimeLineData(RealTimeLineDetail realtimeLineDetail) {
        if (realtimeLineDetail.getLine() != null && this.line != null) {
            this.line.setPositionVehicle(realtimeLineDetail.getLine().getPositionVehicle());
            this.updateRealtimeLine(this.line, realtimeLineDetail.getLine());
        }
    }

    /**
     * With null data, line and similarLines stay null while the disruption list stays empty. With
     * data, similarLines is always a list, possibly empty.
     */
    public RealTimeLineDetail(RealTimeLineDetailResponse data) {
        if (data != null) {
            this.line = new RealTimeLine(data.getLine());
            this.similarLines = new ArrayList<>();
            if (data.getSimilarLines() != null)
                for (RealTimeLineResponse line : data.getSimilarLines()) {
                    this.similarLines.add(new RealTimeLine(line));
                }

            if (data.getLineDetailDisruptions() != null)
                for (LineDetailDisruptionResponse disruption : data.getLineDetailDisruptions()) {
                    this.lineDetailDisruptions.add(new LineDetailDisruption(disruption));
                }

            // Occupancy is created even when the response has none.
            this.occupancy = new Occupancy(data.getOccupancy());

        }
    }
}
