/*
 * Converts a network response into lists of Line and News objects. The constructor first creates
 * three empty lists, so the getters never return null, and then fills them from the response. A
 * null response leaves all three lists empty.
 */
package be.evletor.mivb.mobile.model.network;

import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.model.line.network.response.LineResponse;
import be.evletor.mivb.mobile.model.network.network.response.AllNetworkResponse;
import be.evletor.mivb.mobile.model.network.network.response.NewsResponse;

import java.util.ArrayList;

public class AllLines {
    private final ArrayList<Line> frequentedLines;
    private ArrayList<Line> lines;
    private final ArrayList<News> news;

    public AllLines(final AllNetworkResponse response) {

        frequentedLines = new ArrayList<>();
        lines = new ArrayList<>();
        news = new ArrayList<>();

        if (response == null) {
            return;
        }

        if (response.getFrequentedLines() != null) {
            for (LineResponse line : response.getFrequentedLines()) {

                frequentedLines.add(new Line(line));
            }
        }

        // No null check guards this loop as it does the other two lists, so a response without
        // LINES throws NullPointerException here.
        for (LineResponse line : response.getLines()) {

            lines.add(new Line(line));
        }

        if (response.getNews() != null) {

            for (NewsResponse responseNews : response.getNews()) {

                news.add(new News(responseNews));
            }
        }
    }

    public ArrayList<Line> getFrequentedLines() {
        return frequentedLines;
    }

    public ArrayList<Line> getLines() {
        return lines;
    }

    public ArrayList<News> getNews() {
        return news;
    }

    /**
     * A null argument is ignored and the current list is kept, which keeps lines non-null.
     */
    public void setLines(final ArrayList<Line> lines) {

        if (lines != null) {
            this.lines = lines;
        }
    }
}
