/*
 * Plain holder, not mapped by Gson, that copies the name, theoretical time and delay from a
 * StopOtherOperatorResponse.
 */
package be.evletor.mivb.mobile.model.stop.network.response;

public class StopOtherOperator {
    private String name;
    private String theoreticalTime;
    private String delay;

    public StopOtherOperator(StopOtherOperatorResponse stopOtherOperatorResponse) {
        // A null response leaves all three values null instead of throwing.
        if (stopOtherOperatorResponse != null) {
            this.name = stopOtherOperatorResponse.getName();
            this.theoreticalTime = stopOtherOperatorResponse.getTheoreticalTime();
            this.delay = stopOtherOperatorResponse.getDelay();
        }
    }

    public String getDelay() {
        return delay;
    }

    public String getName() {
        return name;
    }

    public String getTheoreticalTime() {
        return theoreticalTime;
    }
}
