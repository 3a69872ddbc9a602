/*
 * Groups the parts of a real-time line detail reply: the line itself under LINE, the MESSAGES
 * disruptions, the OCCUPANCY block and further lines under SIMILAR_LINES. Gson fills each field,
 * and any key absent from the reply leaves its getter returning null.
 */
package be.evletor.mivb.mobile.model.line.network.response;

import be.evletor.mivb.mobile.model.disruption.network.response.LineDetailDisruptionResponse;
import be.evletor.mivb.mobile.model.occupency.network.response.OccupancyResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RealTimeLineDetailResponse {

    @Expose
    @SerializedName("LINE")
    private RealTimeLineResponse line;
    @Expose
    @SerializedName("MESSAGES")
    private List<LineDetailDisruptionResponse> lineDetailDisruptions;
    @Expose
    @SerializedName("OCCUPANCY")
    private OccupancyResponse occupancy;
    /**
     * Similar lines reuse RealTimeLineResponse, so each carries its own stops, vehicle positions
     * and waiting times.
     */
    @Expose
    @SerializedName("SIMILAR_LINES")
    private ArrayList<RealTimeLineResponse> similarLines;

    public RealTimeLineResponse getLine() {
        return line;
    }

    public List<LineDetailDisruptionResponse> getLineDetailDisruptions() {
        return lineDetailDisruptions;
    }

    public OccupancyResponse getOccupancy() {
        return occupancy;
    }

    public ArrayList<RealTimeLineResponse> getSimilarLines() {
        return similarLines;
    }

}
